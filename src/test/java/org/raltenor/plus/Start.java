package org.raltenor.plus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalnevex.RatingActivity;
import com.landalor.CampaignView;
import com.landalor.FullScreenActivity;
import com.landalor.NativeInterstitialActivity;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raltenor.plus.util.AppModeManager.RegionModeManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the Application from the manifest, then each screen the
 * app holds through its own show or launch call. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getPackageName() + ": new special player "
                + RegionModeManager.isNewSpecialPlayer() + ", player bg " + RegionModeManager.isPlayerBgEnabled()
                + ", normal app " + RegionModeManager.isNormalApp());

        RatingActivity.show(app, null, null);
        Activity rating = open(app);
        System.out.println("Rating screen: " + ((TextView) rating.findViewById(com.jalnevex.R.id.title_tv)).getText());

        Campaign campaign = new Campaign();
        campaign.setAppName("Sample app");
        campaign.setAppDesc("A sample campaign");
        campaign.setAdCall("Install");
        campaign.setIconUrl("icon.png");
        campaign.setImageUrl("image.png");
        campaign.setRating(4.5);
        CampaignView.ImageLoader loader = (url, view) -> System.out.println("Image asked for: " + url);
        FullScreenActivity.launch(app, campaign, loader, new MtgNativeHandler());
        Activity fullScreen = open(app);
        System.out.println("Full-screen ad: " + ((TextView) fullScreen.findViewById(com.landalor.R.id.mintegral_full_screen_iv_app_name)).getText());
        NativeInterstitialActivity.launch(app, campaign, loader, new MtgNativeHandler());
        Activity interstitial = open(app);
        System.out.println("Interstitial ad: " + ((TextView) interstitial.findViewById(com.landalor.R.id.mintegral_interstitial_tv_cta)).getText());
        CampaignView view = new CampaignView(interstitial, campaign, new MtgNativeHandler(), loader);
        System.out.println("Campaign view: " + ((TextView) view.findViewById(com.landalor.R.id.mintegral_feeds_app_name)).getText());
    }

    /** Opens the screen that the last show or launch call started, as the system would. */
    private static Activity open(App app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
