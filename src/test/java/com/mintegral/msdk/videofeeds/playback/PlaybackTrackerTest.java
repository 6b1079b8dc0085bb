/*
 * Checks PlaybackTracker's handling of progress, completion, errors and buffering, and checks
 * FeedsListenerAdapter's forwarding. tracker() builds a CampaignEx with impression,
 * only-impression, per-key advertiser, ad and click URLs, stores it in CampaignCache, and stubs
 * the download task so setVideoPlayed is recorded. Effects are read from log tags (each message
 * reduced to its last word), from the listener's heard list, from the static maps in
 * FeedsController, and from database tables that rows() polls because impressions are written on
 * another thread.
 */
package com.mintegral.msdk.videofeeds.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.mintegral.msdk.base.db.DatabaseHelper;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.out.VideoFeedsListener;
import com.mintegral.msdk.videocommon.cache.CampaignCache;
import com.mintegral.msdk.videocommon.download.CampaignDownloadTask;
import com.mintegral.msdk.videofeeds.controller.FeedsController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();
    /**
     * A one-element array so the anonymous task subclass can write to it.
     */
    private final boolean[] played = new boolean[1];
    /**
     * Set to the campaign built most recently, so a test can change it after the tracker exists.
     */
    private CampaignEx campaign;
    private final VideoFeedsListener listener = new VideoFeedsListener() {
        public void onShowFail(String message) { heard.add("fail:" + message); }
        public void onAdClicked() { heard.add("click"); }
        public void onAdShowSuccess(int campaignCount) { heard.add("shown:" + campaignCount); }
    };

    private PlaybackTracker tracker(String id, int tImp) {
        campaign = new CampaignEx();
        campaign.setId(id);
        campaign.setTImp(tImp);
        campaign.setImpressionURL("http://imp");
        campaign.setOnlyImpressionURL("http://only/" + id);
        campaign.setAdvImpList(new HashMap<>(Map.of(2, "http://s2", 4, "http://s4")));
        campaign.setAdUrlList(List.of("http://ad"));
        campaign.setClickURL("http://click");
        // Cached so the adapter can count campaigns under this id; the test of the adapter shows
        // shown:1 here and shown:0 for an id that was never cached.
        CampaignCache.getInstance().add(id, 1, campaign);
        CampaignDownloadTask task = new CampaignDownloadTask() {
            @Override
            public void setVideoPlayed(boolean videoPlayed) { played[0] = videoPlayed; }
        };
        return new PlaybackTracker(task, context, campaign, id, new FeedsListenerAdapter(id, listener));
    }

    private static List<String> logged(String tag) {
        List<String> tail = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            tail.add(item.msg.substring(item.msg.lastIndexOf(' ') + 1));
        }
        return tail;
    }

    /** The rows once there are the given number (an impression is stored on its own thread). */
    private List<String> rows(String sql, int count) throws InterruptedException {
        // Up to 50 tries: the first reads at once, the rest wait 20 ms each, about 1 s in all; the
        // rows are read again from scratch on every try.
        List<String> rows = new ArrayList<>();
        for (int wait = 0; wait < 50 && rows.size() < count; wait++) {
            Thread.sleep(wait == 0 ? 0 : 20);
            rows.clear();
            try (Cursor cursor = DatabaseHelper.getInstance(context).getReadableDatabase().rawQuery(sql, null)) {
                while (cursor.moveToNext()) rows.add(cursor.getString(0));
            }
        }
        return rows;
    }

    @Test
    public void progressSendsImpressionAndUrlsOnce() throws Exception {
        PlaybackTracker tracker = tracker("c1", 3);
        // Seconds 1 to 6 of a 5-second video, then a jump back to 2, check that each URL is sent
        // only once.
        for (int second = 1; second <= 6; second++) tracker.onPlayProgress(second, 5);
        tracker.onPlayProgress(2, 5);

        // With tImp 3, the impression and only-impression URLs come after s2 and before s4; the ad
        // URL comes last.
        assertEquals(List.of("http://s2", "http://imp", "http://only/c1", "http://s4", "http://ad"), logged("UrlTracker"));
        // The reporter logs stage 1 once for the whole run.
        assertEquals(List.of("1"), logged("PlaybackReporter"));
        assertEquals(List.of("shown:1"), heard);
        assertTrue(FeedsController.onlyImpressionTimes.containsKey("http://only/c1"));
        assertTrue(FeedsController.shownCampaigns.get("c1").contains("c1"));
        assertTrue(played[0]);

        // With tImp 0 the impression goes out on the first progress call: entry 5 is the
        // impression URL and entry 6 the only-impression URL.
        tracker("c2", 0).onPlayProgress(1, 5);
        assertEquals(List.of("c1", "c2"), rows("SELECT id FROM impression ORDER BY id", 2));
        // The second tracker reports shown:1 too, counting its own cached campaign.
        assertEquals(List.of("shown:1", "shown:1"), heard);
        assertEquals("http://only/c2", logged("UrlTracker").get(6));
    }

    @Test
    public void completionAndReplayReportStages() {
        PlaybackTracker tracker = tracker("c3", 1);
        tracker.onPlayProgress(1, 5);
        tracker.onPlayCompleted();
        // The number of URLs sent by the first playback; the replay must not add any.
        int sent = logged("UrlTracker").size();
        tracker.onPlayProgress(1, 5);
        tracker.onPlayProgress(2, 5);
        tracker.onPlayCompleted();
        // The replay calls add only stages 3 and 4, and the repeated completion adds nothing.
        tracker.onPlayCompleted();
        // A tracker without a campaign sends nothing but still reports its stages.
        PlaybackTracker empty = new PlaybackTracker(new CampaignDownloadTask(), context, null, "c6", new FeedsListenerAdapter("c6", listener));
        // A null campaign still reports stages 1 and 2 but sends no URL and tells the listener
        // nothing.
        empty.onPlayProgress(1, 5);
        empty.onPlayCompleted();
        assertEquals(List.of("1", "2", "3", "4", "1", "2"), logged("PlaybackReporter"));
        assertEquals(sent, logged("UrlTracker").size());
        assertEquals(List.of("shown:1"), heard);
    }

    @Test
    public void errorsFailTheShowAndAreStored() throws Exception {
        PlaybackTracker tracker = tracker("c4", 3);
        // Only the first error reaches the listener, but every error is stored in the report
        // table, first with the click URL, then with the notice URL once one is set.
        tracker.onPlayError("decode failed");
        campaign.setNoticeUrl("http://notice");
        tracker.onPlayError("decode failed");
        assertEquals(List.of("fail:decode failed"), heard);
        assertTrue(played[0]);
        assertEquals(List.of("2000024 http://click decode failed", "2000024 http://notice decode failed"),
                rows("SELECT code || ' ' || url || ' ' || reason FROM report", 2));

        // Each buffering start is reported as a show failure, even after an error and even when
        // repeated.
        tracker.OnBufferingStart("slow");
        tracker.OnBufferingStart("slow");
        assertEquals(List.of("fail:decode failed", "fail:player buffer timeout", "fail:player buffer timeout"), heard);
    }

    @Test
    public void adapterForwardsToListenerOnly() {
        // No campaign is cached under this id, so the success count is 0.
        FeedsListenerAdapter adapter = new FeedsListenerAdapter("no-cache", listener);
        adapter.onShowFail("x");
        adapter.onAdClicked();
        adapter.onAdShowSuccess();
        assertEquals(List.of("fail:x", "click", "shown:0"), heard);

        // With a null listener, all three calls do nothing and nothing is added to heard.
        FeedsListenerAdapter silent = new FeedsListenerAdapter("c5", null);
        silent.onShowFail("x");
        silent.onAdClicked();
        silent.onAdShowSuccess();
        assertEquals(3, heard.size());
    }
}
