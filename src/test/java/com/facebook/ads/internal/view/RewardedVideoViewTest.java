/*
 * Drives RewardedVideoView inside AudienceNetworkActivity through its whole life cycle. playToEnd
 * checks that the screen locks to portrait, that back is ignored until the end, the order of
 * events, the report logged under the AdEventManager tag, and the fifth event, which carries the
 * reward server's answer. A local HTTP server answers 200 for /granted and 403 for any other path,
 * so both reward results can be produced. Tearing down a view that was never shown must produce
 * neither events nor a report.
 */
package com.facebook.ads.internal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.adapters.datamodels.RewardInfo;
import com.facebook.ads.internal.adapters.datamodels.RewardedAdData;
import com.facebook.ads.internal.adapters.datamodels.RewardedContent;
import com.facebook.ads.internal.adapters.datamodels.WebContent;
import com.facebook.ads.internal.events.AdEventManager;
import com.facebook.ads.internal.view.video.events.RewardedVideoEvent;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoViewTest {

    /**
     * Filled by AdViewsTest.recorder; cleared between the two runs in
     * completionAsksTheRewardServer.
     */
    private final List<String> heard = new ArrayList<>();

    /** Plays a rewarded ad to its end in AudienceNetworkActivity; returns what the listener heard last. */
    private String playToEnd(String rewardServerUrl) throws Exception {
        AudienceNetworkActivity activity = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().get();
        RewardedAdData ad = new RewardedAdData(new RewardedContent(new WebContent("<html/>")), AdViewsTest.colors(), "Install", "ad-1",
                new RewardInfo(rewardServerUrl));
        RewardedVideoView view = new RewardedVideoView(activity, new AdEventManager(),
                AdViewsTest.recorder(heard), ad);
        activity.setContentView(view);
        // No saved state is passed; the view then requests portrait orientation.
        view.onActivityCreate(activity.getIntent(), null, activity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // A back press before completion does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        view.onShown(true);
        view.onCompleted();
        // onShown and onCompleted produce four events at once: view, ad click, complete, and ad
        // click again.
        assertEquals(List.of("view", RewardedVideoEvent.REWARDED_VIDEO_AD_CLICK.getEventName(), RewardedVideoEvent.REWARDED_VIDEO_COMPLETE.getEventName(),
                RewardedVideoEvent.REWARDED_VIDEO_AD_CLICK.getEventName()), heard);
        // The fifth event follows the reward server request and arrives on the main looper, so
        // this polls for up to 250 × 20 ms, about 5 s, idling the looper each round.
        for (int wait = 0; wait < 250 && heard.size() < 5; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // teardown puts orientation back to unspecified and logs a report that starts with the ad
        // id and includes viewable= and touch= fields.
        view.teardown();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("AdEventManager");
        String report = reports.get(reports.size() - 1).msg;
        assertTrue(report, report.startsWith("ad-1 ") && report.contains("viewable=") && report.contains("touch="));
        // Only after onEndActivity does a back press finish the activity.
        view.onEndActivity();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(5, heard.size());
        return heard.get(4);
    }

    @Test
    public void teardownBeforeShowingReportsNothing() {
        AudienceNetworkActivity activity = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().get();
        // A null reward server URL, since this view is torn down before it is ever shown.
        RewardedAdData ad = new RewardedAdData(new RewardedContent(new WebContent("<html/>")), AdViewsTest.colors(), "Install", "ad-1",
                new RewardInfo(null));
        new RewardedVideoView(activity, new AdEventManager(), AdViewsTest.recorder(heard), ad)
                .teardown();
        assertTrue(heard.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AdEventManager").isEmpty());
    }

    @Test
    public void completionAsksTheRewardServer() throws Exception {
        // Port 0 lets the system pick a free port; the actual port is read back when the base URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/granted") ? 200 : 403, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals(RewardedVideoEvent.REWARD_SERVER_SUCCESS.getEventName(), playToEnd(base + "/granted"));
            // Cleared so the second run again expects exactly five events.
            heard.clear();
            assertEquals(RewardedVideoEvent.REWARD_SERVER_FAILED.getEventName(), playToEnd(base + "/refused"));
        } finally {
            // Stopped in finally, so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}
