/*
 * Robolectric checks for the SDK's ad views: autofit text shrinking, title and body styling,
 * placement and teardown of full-screen ad content, and how a full-screen video hands off to
 * AudienceNetworkActivity. AdLayout makes showContent callable from the tests and stubs out the
 * lifecycle hooks. The recorder listener writes each callback into the heard list so the order of
 * calls can be asserted. colors() builds the palette that RewardedVideoViewTest reuses. JUnit
 * makes a new instance for each test method, so heard and activity start fresh every time.
 */
package com.facebook.ads.internal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.adapters.datamodels.AdCard;
import com.facebook.ads.internal.adapters.datamodels.AdColors;
import com.facebook.ads.internal.adapters.datamodels.ColorSet;
import com.facebook.ads.internal.adapters.datamodels.InterstitialAdData;
import com.facebook.ads.internal.adapters.datamodels.InterstitialCard;
import com.facebook.ads.internal.events.AdEventManager;
import com.facebook.ads.internal.nativead.NativeAdDataModel;
import com.facebook.ads.internal.nativead.NativeAdTheme;
import com.facebook.ads.internal.settings.AdViewType;
import com.facebook.ads.internal.view.video.events.CompleteEvent;
import com.facebook.ads.internal.view.video.events.PlayEvent;
import com.facebook.ads.internal.view.video.events.ProgressEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    /**
     * A plain activity, used only as the context for the views built here.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();

    @Test
    public void autofitShrinksTallTextDownToMinimum() {
        AutofitTextView tall = new AutofitTextView(activity, 2);
        tall.setTextSize(40);
        tall.setMinTextSize(30);
        tall.setText("A long advertising title that cannot fit in two short lines at all");
        // A 200 by 40 box is too small for this text at size 40, so the view has to shrink it, but
        // never below the minimum of 30.
        tall.layout(0, 0, 200, 40);
        float density = activity.getResources().getDisplayMetrics().density;
        // getTextSize returns pixels while setTextSize takes scaled units, so both bounds are
        // multiplied by density; 29.5 leaves half a unit of slack under the minimum, giving the
        // range [29.5, 40) at density 1.
        assertTrue(tall.getTextSize() < 40 * density && tall.getTextSize() >= 29.5f * density);

        AutofitTextView fits = new AutofitTextView(activity, 2);
        fits.setTextSize(14);
        fits.setText("Hi");
        // Short text in a roomy 400 by 200 box keeps exactly the size that was set.
        fits.layout(0, 0, 400, 200);
        assertEquals(14 * density, fits.getTextSize(), 0.01);
    }

    @Test
    public void textViewsStyleTitleAndBody() {
        // From the assertions below: typeface, title color, title size, body color, body size.
        NativeAdTheme theme = new NativeAdTheme(Typeface.SERIF, Color.RED, 20, Color.BLUE, 12);
        LinearLayout layout = TextViews.createTitleLayout(activity, new NativeAdDataModel("Great game"), theme);
        // The title TextView is the layout's first child.
        TextView title = (TextView) layout.getChildAt(0);
        assertEquals("Great game", title.getText().toString());
        assertEquals(Color.RED, title.getCurrentTextColor());
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(20 * density, title.getTextSize(), 0.01);
        // The title comes out bold even though the theme gives only a plain serif typeface.
        assertEquals(Typeface.BOLD, title.getTypeface().getStyle());

        // Restyling the title view shows that styleBody overwrites color and size on a view that
        // was already styled.
        TextViews.styleBody(title, theme);
        assertEquals(Color.BLUE, title.getCurrentTextColor());
        assertEquals(12 * density, title.getTextSize(), 0.01);
    }

    /**
     * Gives the tests a way to call showContent and leaves every lifecycle hook empty, so only
     * layout behavior is exercised.
     */
    static class AdLayout extends FullScreenAdLayout {
        AdLayout(Activity context, Listener listener) {
            super(context, new AdEventManager(), listener);
        }

        void show(View child, boolean fullScreen, int colorMode) {
            showContent(child, fullScreen, colorMode);
        }

        public void onActivityCreate(Intent intent, Bundle state, AudienceNetworkActivity activity) { }
        public void saveInstanceState(Bundle bundle) { }
        public void pause(boolean preferApi1) { }
        public void resume(boolean preferApi1) { }
    }

    /** The SDK's listener, recording what it hears. */
    static FullScreenAdView.Listener recorder(final List<String> heard) {
        // Each callback adds a label (the event name, "view", or "view <index>") so call order and
        // indexes can be compared as one list.
        return new FullScreenAdView.Listener() {
            public void onEvent(String event) { heard.add(event); }
            public void onEvent(String event, CompleteEvent data) { heard.add(event); }
            public void showView(View view) { heard.add("view"); }
            public void showView(View view, int index) { heard.add("view " + index); }
        };
    }

    static AdColors colors() {
        return new AdColors(new ColorSet(Color.WHITE, Color.BLACK),
                new ColorSet(Color.GRAY, Color.DKGRAY));
    }

    @Test
    public void fullScreenAdLayoutShowsContentUnderToolbar() {
        // The host has to be an AudienceNetworkActivity: bindActivity takes one, and the close
        // button later finishes it.
        AudienceNetworkActivity host = Robolectric.buildActivity(AudienceNetworkActivity.class).setup().get();
        AdLayout layout = new AdLayout(host, recorder(heard));
        List<InterstitialCard> cards = List.of(new InterstitialCard(new AdCard("page")));
        // The activity and ad data are bound before any content is shown.
        layout.bindActivity(host, new InterstitialAdData("Sponsored", colors(), "token", cards));
        View child = new View(activity);
        // Not full screen, color mode 1: the child sits one FULL_SCREEN_PADDING_PX below the
        // toolbar, the toolbar is child 1 pinned to the top, and both backgrounds take WHITE from
        // colors().
        layout.show(child, false, 1);
        assertEquals(FullScreenAdLayout.FULL_SCREEN_PADDING_PX, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin);
        assertEquals(layout.toolbar, layout.getChildAt(1));
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) layout.toolbar.getLayoutParams())
                .getRule(RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(Color.WHITE, ((ColorDrawable) layout.getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) layout.toolbar.getBackground()).getColor());
        // showView(view, 0) is heard exactly once.
        assertEquals(List.of("view 0"), heard);

        // Showing the same child again, full screen in mode 2: the child count stays 2, the top
        // margin drops to 0, the background turns DKGRAY and the window gains FLAG_FULLSCREEN.
        layout.show(child, true, 2);
        assertEquals(2, layout.getChildCount());
        assertEquals(0, ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).topMargin);
        assertEquals(Color.DKGRAY, ((ColorDrawable) layout.getBackground()).getColor());
        assertTrue((host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The toolbar's first child works as the close button and finishes the host.
        layout.toolbar.getChildAt(0).performClick();
        assertTrue(host.isFinishing());
        // teardown removes every child, clears the background and takes FLAG_FULLSCREEN back off
        // the window.
        layout.teardown();
        assertEquals(0, layout.getChildCount());
        assertNull(layout.getBackground());
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void fullScreenVideoViewOpensActivityWithExtras() {
        FullScreenVideoView video = new FullScreenVideoView(activity);
        // Without an AdEventManager, both openFullScreen and setVideoURI throw
        // IllegalStateException; the AssertionError fails the test if either call goes through.
        try {
            video.openFullScreen();
            throw new AssertionError();
        } catch (IllegalStateException expected) {
        }
        try {
            video.setVideoURI(Uri.parse("http://ads/v.mp4"));
            throw new AssertionError();
        } catch (IllegalStateException expected) {
        }
        // The calls that failed started no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Order matters here: the manager first, then the report URI and token, then the video
        // URI.
        video.setAdEventManager(new AdEventManager());
        video.setVideoReportUri("http://ads/report", "token-1");
        video.setVideoURI(Uri.parse("http://ads/v.mp4"));
        video.openFullScreen();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudienceNetworkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://ads/v.mp4", intent.getStringExtra("videoURL"));
        assertEquals("token-1", intent.getStringExtra("clientToken"));
        // The default of -1 makes a missing extra show up as different from a seek time of 0.
        assertEquals(0, intent.getIntExtra("videoSeekTime", -1));
        assertEquals(video.getUniqueId(), intent.getStringExtra("uniqueId"));
        assertEquals(AdViewType.FULL_SCREEN_VIDEO, intent.getSerializableExtra("viewType"));
        // After handing off, the inline view is hidden.
        assertEquals(View.GONE, video.getVisibility());

        // A listener set after opening still gets events: each one published on the view's event
        // bus reaches the matching callback, in order.
        video.setListener(new VideoListener() {
            public void onPlay() { heard.add("play"); }
            public void onProgress() { heard.add("progress"); }
            public void onComplete() { heard.add("complete"); }
        });
        video.getEventBus().publish(new PlayEvent());
        video.getEventBus().publish(new ProgressEvent());
        video.getEventBus().publish(new CompleteEvent(5, 5));
        assertEquals(List.of("play", "progress", "complete"), heard);
    }
}
