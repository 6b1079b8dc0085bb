package com.facebook.ads.internal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.O00000Oo.O000000o.O0000o;
import com.facebook.ads.internal.O00000Oo.O000000o.O0000o0;
import com.facebook.ads.internal.O00000Oo.O000000o.RewardInfo;
import com.facebook.ads.internal.O00000Oo.O000000o.RewardedContent;
import com.facebook.ads.internal.view.O0000O0o.O00000Oo.O000o00;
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

    private final List<String> heard = new ArrayList<>();

    /** Plays a rewarded ad to its end in AudienceNetworkActivity; returns what the listener heard last. */
    private String playToEnd(String rewardServerUrl) throws Exception {
        AudienceNetworkActivity activity = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().get();
        O0000o ad = new O0000o(new RewardedContent(new O0000o0("<html/>")), AdViewsTest.colors(), "Install", "ad-1",
                new RewardInfo(rewardServerUrl));
        RewardedVideoView view = new RewardedVideoView(activity, new com.facebook.ads.internal.O0000o0o.O0000Oo(),
                AdViewsTest.recorder(heard), ad);
        activity.setContentView(view);
        view.O000000o(activity.getIntent(), null, activity);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        view.O00000o0(true);
        view.O000000o();
        assertEquals(List.of("view", O000o00.REWARDED_VIDEO_AD_CLICK.O000000o(), O000o00.REWARDED_VIDEO_COMPLETE.O000000o(),
                O000o00.REWARDED_VIDEO_AD_CLICK.O000000o()), heard);
        for (int wait = 0; wait < 250 && heard.size() < 5; wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        view.O00000oO();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("AdEventManager");
        String report = reports.get(reports.size() - 1).msg;
        assertTrue(report, report.startsWith("ad-1 ") && report.contains("viewable=") && report.contains("touch="));
        view.O00000Oo();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(5, heard.size());
        return heard.get(4);
    }

    @Test
    public void teardownBeforeShowingReportsNothing() {
        AudienceNetworkActivity activity = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().get();
        O0000o ad = new O0000o(new RewardedContent(new O0000o0("<html/>")), AdViewsTest.colors(), "Install", "ad-1",
                new RewardInfo(null));
        new RewardedVideoView(activity, new com.facebook.ads.internal.O0000o0o.O0000Oo(), AdViewsTest.recorder(heard), ad)
                .O00000oO();
        assertTrue(heard.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("AdEventManager").isEmpty());
    }

    @Test
    public void completionAsksTheRewardServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/granted") ? 200 : 403, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals(O000o00.REWARD_SERVER_SUCCESS.O000000o(), playToEnd(base + "/granted"));
            heard.clear();
            assertEquals(O000o00.REWARD_SERVER_FAILED.O000000o(), playToEnd(base + "/refused"));
        } finally {
            server.stop(0);
        }
    }
}
