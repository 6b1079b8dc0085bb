package org.raltenor.plus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.adapters.datamodels.AdCard;
import com.facebook.ads.internal.adapters.datamodels.AdColors;
import com.facebook.ads.internal.adapters.datamodels.ColorSet;
import com.facebook.ads.internal.adapters.datamodels.InterstitialAdData;
import com.facebook.ads.internal.adapters.datamodels.InterstitialCard;
import com.facebook.ads.internal.adapters.datamodels.RewardInfo;
import com.facebook.ads.internal.adapters.datamodels.RewardedAdData;
import com.facebook.ads.internal.adapters.datamodels.RewardedContent;
import com.facebook.ads.internal.adapters.datamodels.WebContent;
import com.facebook.ads.internal.events.AdEventManager;
import com.facebook.ads.internal.nativead.NativeAdTheme;
import com.facebook.ads.internal.placement.Placement;
import com.facebook.ads.internal.view.AutofitTextView;
import com.facebook.ads.internal.view.FullScreenAdLayout;
import com.facebook.ads.internal.view.FullScreenAdView;
import com.facebook.ads.internal.view.FullScreenVideoView;
import com.facebook.ads.internal.view.RewardedVideoView;
import com.facebook.ads.internal.view.TextViews;
import com.facebook.ads.internal.view.video.events.CompleteEvent;

import com.jalnevex.RatingActivity;
import com.landalor.CampaignView;
import com.landalor.FullScreenActivity;
import com.landalor.NativeInterstitialActivity;
import com.mintegral.msdk.base.db.DatabaseHelper;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.out.Campaign;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.mintegral.msdk.out.VideoFeedsListener;
import com.mintegral.msdk.videocommon.cache.CampaignCache;
import com.mintegral.msdk.videocommon.download.CampaignDownloadTask;
import com.mintegral.msdk.videofeeds.playback.FeedsListenerAdapter;
import com.mintegral.msdk.videofeeds.playback.PlaybackTracker;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raltenor.plus.util.AppModeManager.RegionModeManager;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the Application from the manifest, then each screen the
 * app holds through its own show or launch call; then the two SDK parts, doing their hosts' part (the
 * Mintegral feed player, the Audience Network activity). Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getPackageName() + ": new special player "
                + RegionModeManager.isNewSpecialPlayer() + ", player bg " + RegionModeManager.isPlayerBgEnabled()
                + ", normal app " + RegionModeManager.isNormalApp());

        // show only starts the screen, and open then builds it from the started intent, so each
        // show or launch call must come before its open.
        RatingActivity.show(app, null, null);
        show("Rating screen", open(app, RatingActivity.class), com.jalnevex.R.id.title_tv);

        Campaign campaign = new Campaign();
        campaign.setAppName("Sample app");
        campaign.setAdCall("Install");
        campaign.setIconUrl("icon.png");
        campaign.setRating(4.5);
        // The loader only prints the URL it is asked for, so no image is ever fetched.
        CampaignView.ImageLoader loader = (url, view) -> System.out.println("Image asked for: " + url);
        FullScreenActivity.launch(app, campaign, loader, new MtgNativeHandler());
        show("Full-screen ad", open(app, FullScreenActivity.class), com.landalor.R.id.mintegral_full_screen_iv_app_name);
        NativeInterstitialActivity.launch(app, campaign, loader, new MtgNativeHandler());
        Activity interstitial = open(app, NativeInterstitialActivity.class);
        show("Interstitial ad", interstitial, com.landalor.R.id.mintegral_interstitial_tv_cta);
        // The interstitial's content is replaced by a bare CampaignView, so the next lookup finds
        // the feed layout's app name in the same activity.
        interstitial.setContentView(new CampaignView(interstitial, campaign, new MtgNativeHandler(), loader));
        show("Campaign view", interstitial, com.landalor.R.id.mintegral_feeds_app_name);

        // Mintegral: the feed player plays a cached campaign through the tracker.
        CampaignEx video = new CampaignEx();
        video.setId("campaign-1");
        video.setTImp(2);
        video.setImpressionURL("http://127.0.0.1/impression");
        video.setClickURL("http://127.0.0.1/click");
        // Seconds 1 and 3 carry extra impression URLs, and the progress loop below passes both of
        // them.
        video.setAdvImpList(new HashMap<>(Map.of(1, "http://127.0.0.1/second-1", 3, "http://127.0.0.1/second-3")));
        // The campaign is cached under the same unit id that the tracker and the listener are
        // given.
        CampaignCache.getInstance().add("unit-1", 1, video);
        PlaybackTracker tracker = new PlaybackTracker(new CampaignDownloadTask(), app, video, "unit-1",
                new FeedsListenerAdapter("unit-1", new VideoFeedsListener() {
                    public void onShowFail(String message) { System.out.println("Feed listener: show failed, " + message); }
                    public void onAdClicked() { System.out.println("Feed listener: clicked"); }
                    public void onAdShowSuccess(int count) { System.out.println("Feed listener: shown, " + count + " cached"); }
                }));
        // This reports seconds 1 to 4 of a 4-second play, one call per second.
        for (int second = 1; second <= 4; second++) tracker.onPlayProgress(second, 4);
        tracker.onPlayCompleted();
        tracker.onPlayError("decoder lost");
        SQLiteDatabase store = DatabaseHelper.getInstance(app).getReadableDatabase();
        // It waits at most 50 × 20 ms = 1 s for the first impression row. The loop stops early
        // once a row is there, and carries on without failing if none arrives.
        for (int wait = 0; wait < 50 && DatabaseUtils.queryNumEntries(store, "impression") == 0; wait++) {
            Thread.sleep(20); // the impression is stored on its own thread
        }
        for (String table : new String[]{"impression", "report"}) {
            // A query with all nulls reads every column of every row.
            try (Cursor rows = store.query(table, null, null, null, null, null, null)) {
                while (rows.moveToNext()) {
                    List<String> row = new ArrayList<>();
                    for (int column = 0; column < rows.getColumnCount(); column++) row.add(rows.getString(column));
                    System.out.println("Stored " + table + ": " + row);
                }
            }
        }

        // Audience Network: its activity shows a rewarded video that asks a reward server on this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200, and a length of -1 tells HttpServer that no body follows.
        server.createContext("/", exchange -> {
            System.out.println("Reward server asked: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        List<String> events = new ArrayList<>();
        FullScreenAdView.Listener listener = new FullScreenAdView.Listener() {
            public void onEvent(String event) { events.add(event); System.out.println("Ad event: " + event); }
            // Both overloads forward to the single-argument ones, so every event is collected in
            // events and every view is printed.
            public void onEvent(String event, CompleteEvent data) { onEvent(event); }
            public void showView(View view) { System.out.println("Ad view shown: " + view.getClass().getName()); }
            public void showView(View view, int index) { showView(view); }
        };
        AdColors colors = new AdColors(
                new ColorSet(Color.WHITE, Color.BLACK), new ColorSet(Color.LTGRAY, Color.DKGRAY));
        // setup takes the activity through create, start and resume, so it is ready to hold a
        // view.
        AudienceNetworkActivity host = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().get();
        // The server was bound to port 0, so the system picked a free port, and the reward URL
        // reads that port back.
        RewardedVideoView rewarded = new RewardedVideoView(host, new AdEventManager(), listener,
                new RewardedAdData(new RewardedContent(new WebContent("<html/>")), colors, "Install", "ad-1",
                        new RewardInfo("http://127.0.0.1:" + server.getAddress().getPort() + "/reward")));
        host.setContentView(rewarded);
        rewarded.onActivityCreate(host.getIntent(), null, host);
        rewarded.load(new Placement("placement-1"), null);
        rewarded.onCompleted();
        // It waits up to 250 × 20 ms = 5 s for an event that names reward_server. Each round idles
        // the main looper so that work posted to it can run.
        for (int wait = 0; wait < 250 && events.stream().noneMatch(event -> event.contains("reward_server")); wait++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The server is stopped whether or not the event came, and 0 means open exchanges are not
        // waited for.
        server.stop(0);
        rewarded.teardown();

        FullScreenVideoView inline = new FullScreenVideoView(host);
        inline.setAdEventManager(new AdEventManager());
        inline.setVideoReportUri("http://127.0.0.1/video-report", "token-1");
        inline.setVideoURI(Uri.parse("http://127.0.0.1/video.mp4"));
        inline.openFullScreen();
        // getNextStartedActivity gives null if openFullScreen started nothing, and this line would
        // then throw NullPointerException.
        Bundle extras = shadowOf(host).getNextStartedActivity().getExtras();
        System.out.println("Full-screen video extras: " + extras);

        // onActivityCreate is overridden to show a plain view as content, while state saving,
        // pause and resume are left empty.
        FullScreenAdLayout layout = new FullScreenAdLayout(host, new AdEventManager(), listener) {
            public void onActivityCreate(Intent intent, Bundle state, AudienceNetworkActivity activity) {
                showContent(new View(activity), false, 1);
            }
            public void saveInstanceState(Bundle bundle) { }
            public void pause(boolean preferApi1) { }
            public void resume(boolean preferApi1) { }
        };
        layout.bindActivity(host, new InterstitialAdData("Sponsored", colors, "token-1", List.of(new InterstitialCard(new AdCard("Sample page")))));
        layout.onActivityCreate(host.getIntent(), null, host);
        // The casts rely on FullScreenAdLayout's child order, with the toolbar's text at child 1
        // of child 1.
        System.out.println("Ad layout toolbar: " + ((TextView) ((ViewGroup) layout.getChildAt(1)).getChildAt(1)).getText());

        // The size is printed before and after a 240 × 40 px layout, to show whether laying out
        // changes it.
        AutofitTextView title = new AutofitTextView(host, 2);
        TextViews.styleTitle(title, new NativeAdTheme(Typeface.SERIF, Color.BLACK, 40, Color.GRAY, 14));
        title.setText("A long advertising title that has to shrink to fit in two short lines");
        System.out.println("Autofit title size: " + title.getTextSize());
        title.layout(0, 0, 240, 40);
        System.out.println("Autofit title size in 240 x 40 px: " + title.getTextSize());
    }

    /** Opens the screen that the last show or launch call started, as the system would. */
    private static <T extends Activity> T open(App app, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so successive opens take the
        // started screens in order.
        return Robolectric.buildActivity(screen, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private static void show(String what, Activity screen, int textId) {
        // This throws if the id is not a TextView in the screen's layout.
        System.out.println(what + ": " + ((TextView) screen.findViewById(textId)).getText());
    }
}
