/*
 * Checks the native-ad screens FullScreenActivity and NativeInterstitialActivity, and the in-feed
 * CampaignView, all fed one campaign. The loader records "url@viewId" instead of fetching images,
 * so the tests can see which image went into which view and in what order. launch returns false
 * and starts nothing if the campaign, loader or handler is null. open checks which activity the
 * next started intent targets and builds it from that intent. Clicks and media life cycle are
 * observed through the log lines under the MtgNativeHandler and MTGMediaView tags.
 */
package com.landalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NativeAdScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> loaded = new ArrayList<>();
    /**
     * Records each request as "url@viewId" in call order.
     */
    private final CampaignView.ImageLoader loader = (url, view) -> loaded.add(url + "@" + view.getId());
    private final MtgNativeHandler handler = new MtgNativeHandler();
    private final Campaign campaign = new Campaign();

    {
        // Runs for every test instance. The rating of 4.7 shows up as 4 stars below, one per whole
        // point.
        campaign.setAppName("Puzzle");
        campaign.setAppDesc("Fun");
        campaign.setAdCall("Install");
        campaign.setIconUrl("icon");
        campaign.setImageUrl("image");
        campaign.setRating(4.7);
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Building from the captured intent carries its extras into the new activity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void fullScreenShowsCampaignWithCallToActionClickable() {
        // A null loader, campaign or handler each make launch return false.
        assertFalse(FullScreenActivity.launch(app, campaign, null, handler));
        assertFalse(FullScreenActivity.launch(app, null, loader, handler));
        assertFalse(FullScreenActivity.launch(app, campaign, loader, null));
        assertNull(shadowOf(app).getNextStartedActivity());

        assertTrue(FullScreenActivity.launch(app, campaign, loader, handler));
        FullScreenActivity screen = open(FullScreenActivity.class);
        assertEquals("Puzzle Fun Install", text(screen, R.id.mintegral_full_screen_iv_app_name) + " "
                + text(screen, R.id.mintegral_full_screen_tv_app_desc) + " " + text(screen, R.id.mintegral_full_screen_tv_cta));
        // 4.7 gives 4 stars, so the fraction is dropped.
        assertEquals(4, ((ViewGroup) screen.findViewById(R.id.mintegral_full_screen_star)).getChildCount());
        // The icon is requested before the image, each for its own view.
        assertEquals(List.of("icon@" + R.id.mintegral_full_screen_iv_icon, "image@" + R.id.mintegral_full_screen_iv_image), loaded);
        // In the full-screen layout only the call-to-action is clickable, not the root.
        assertTrue(screen.findViewById(R.id.mintegral_full_screen_tv_cta).hasOnClickListeners());
        assertFalse(screen.findViewById(R.id.mintegral_full_screen_ll_root).hasOnClickListeners());

        screen.findViewById(R.id.mintegral_full_screen_rl_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void interstitialRegistersWholeRootOnSplashBackground() {
        assertTrue(NativeInterstitialActivity.launch(app, campaign, loader, handler));
        NativeInterstitialActivity screen = open(NativeInterstitialActivity.class);
        assertEquals("Install", text(screen, R.id.mintegral_interstitial_tv_cta));
        assertEquals(4, ((ViewGroup) screen.findViewById(R.id.mintegral_interstitial_star)).getChildCount());
        assertEquals(2, loaded.size());
        View root = screen.findViewById(R.id.mintegral_interstitial_ll_root);
        // The interstitial makes its whole root clickable and gives it a background.
        assertTrue(root.hasOnClickListeners());
        assertNotNull(root.getBackground());
        screen.findViewById(R.id.mintegral_interstitial_rl_close).performClick();
        assertTrue(screen.isFinishing());

        // Opened with no campaign cached (the last one is cleared on destroy), it closes at once.
        Robolectric.buildActivity(NativeInterstitialActivity.class).setup().destroy();
        // Destroying a screen clears the cached campaign, so a screen opened afterwards finishes
        // at once.
        assertTrue(Robolectric.buildActivity(NativeInterstitialActivity.class).setup().get().isFinishing());
    }

    @Test
    public void campaignViewBindsAndDestroysMediaOnDetach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CampaignView view = new CampaignView(activity, campaign, handler, loader);
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        // Attaching the view to a window is what lets its detach callback run when it is removed.
        host.addView(view);

        assertEquals("Puzzle", ((TextView) view.findViewById(R.id.mintegral_feeds_app_name)).getText().toString());
        assertEquals(4, ((ViewGroup) view.findViewById(R.id.mintegral_feeds_star)).getChildCount());
        // Unlike the full-screen screens, the feed view loads only the icon.
        assertEquals(List.of("icon@" + R.id.mintegral_feeds_icon), loaded);
        view.performClick();
        // A click on the view reaches the handler, which logs the app name.
        assertEquals("click Puzzle", ShadowLog.getLogsForTag("MtgNativeHandler").get(0).msg);
        assertEquals("media of Puzzle", ShadowLog.getLogsForTag("MTGMediaView").get(0).msg);

        host.addView(new CampaignView(activity, campaign, handler, loader));
        host.removeView(view);
        List<ShadowLog.LogItem> media = ShadowLog.getLogsForTag("MTGMediaView");
        // The second view adds entry 1, "media of Puzzle"; removing the first view adds entry 2,
        // the destroy line.
        assertEquals("destroyed media of Puzzle", media.get(2).msg);
        assertEquals(3, media.size());
    }
}
