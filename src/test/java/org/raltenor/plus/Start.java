package org.raltenor.plus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
        show("Rating screen", open(app, RatingActivity.class), com.jalnevex.R.id.title_tv);

        Campaign campaign = new Campaign();
        campaign.setAppName("Sample app");
        campaign.setAdCall("Install");
        campaign.setIconUrl("icon.png");
        campaign.setRating(4.5);
        CampaignView.ImageLoader loader = (url, view) -> System.out.println("Image asked for: " + url);
        FullScreenActivity.launch(app, campaign, loader, new MtgNativeHandler());
        show("Full-screen ad", open(app, FullScreenActivity.class), com.landalor.R.id.mintegral_full_screen_iv_app_name);
        NativeInterstitialActivity.launch(app, campaign, loader, new MtgNativeHandler());
        Activity interstitial = open(app, NativeInterstitialActivity.class);
        show("Interstitial ad", interstitial, com.landalor.R.id.mintegral_interstitial_tv_cta);
        interstitial.setContentView(new CampaignView(interstitial, campaign, new MtgNativeHandler(), loader));
        show("Campaign view", interstitial, com.landalor.R.id.mintegral_feeds_app_name);
    }

    /** Opens the screen that the last show or launch call started, as the system would. */
    private static <T extends Activity> T open(App app, Class<T> screen) {
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void show(String what, Activity screen, int textId) {
        System.out.println(what + ": " + ((TextView) screen.findViewById(textId)).getText());
    }
}
