/*
 * Checks RatingActivity: how many times show actually opens the screen depending on the saved
 * total count, the staged star and handle animation, and what the buttons, dismiss and back do.
 * The show helper installs a callback that records into calls, lets RatingActivity.show decide
 * whether to start the screen, and then builds the activity from the captured intent. A null
 * result therefore means show decided to start nothing. saveTotalCount is used between showings to
 * set the counter the decision depends on.
 */
package com.jalnevex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /** Shows the screen as an app does; returns it opened, or null when show started nothing. */
    private RatingActivity show(String title) {
        // Installed again before every showing; it records feedback and rate in the order they
        // happen.
        RatingActivity.setRatingCallback(new RatingActivity.RatingCallback() {
            public void onFeedback() { calls.add("feedback"); }
            public void onRate() { calls.add("rate"); }
        });
        RatingActivity.show(app, title, "Tell us");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // show started no activity, so there is no screen to build.
        if (intent == null) return null;
        ActivityController<RatingActivity> controller = Robolectric.buildActivity(RatingActivity.class, intent);
        return controller.setup().get();
    }

    @Test
    public void showingIsCounted() {
        RatingActivity screen = show("Rate us");
        assertEquals("Rate us", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("Tell us", ((TextView) screen.findViewById(R.id.description_tv)).getText().toString());
        // From a fresh start, only one showing is allowed before show starts nothing.
        assertNull(show("Rate us"));

        // With the count set to 3, two more showings open and the third starts nothing.
        RatingActivity.saveTotalCount(app, 3);
        screen = show("");
        // An empty title falls back to the default question.
        assertEquals("Do you like Raltenor Plus?", ((TextView) screen.findViewById(R.id.title_tv)).getText().toString());
        show("");
        assertNull(show(""));
    }

    @Test
    public void handleFliesAndStarsPopInTurn() {
        // With the choreographer paused, animation frames advance only as the looper clock is
        // moved forward below.
        ShadowChoreographer.setPaused(true);
        RatingActivity screen = show(null);
        final int[] points = new int[1];
        // Counts drawPoint calls; a star counts as drawn when one pass draws exactly 5 points.
        Canvas recorder = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPoint(float x, float y, Paint paint) { points[0]++; }
        };
        int[] firstDrawn = {-1, -1, -1, -1, -1};
        // 80 ticks of 40 ms step through 3.2 s of animation.
        for (int tick = 0; tick < 80; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            for (int star = 0; star < 5; star++) {
                points[0] = 0;
                screen.findViewById(new int[]{R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5}[star]).draw(recorder);
                if (points[0] == 5 && firstDrawn[star] < 0) firstDrawn[star] = tick;
            }
        }
        // Each star must first appear strictly after the one before it, and star1 must appear at
        // all.
        for (int star = 1; star < 5; star++) assertTrue(firstDrawn[star - 1] >= 0 && firstDrawn[star] > firstDrawn[star - 1]);
        View handle = screen.findViewById(R.id.handle_icon_iv);
        int[] target = new int[2];
        int[] landed = new int[2];
        screen.findViewById(R.id.star_iv5).getLocationInWindow(target);
        handle.getLocationInWindow(landed);
        // The handle ends over star_iv5's window position and fully transparent, within half a
        // pixel.
        assertArrayEquals(new float[]{target[0], target[1], 0}, new float[]{landed[0], landed[1], handle.getAlpha()}, 0.5f);
    }

    @Test
    public void buttonsCallBackAndClose() {
        RatingActivity screen = show("a");
        // The 1-to-4 rating button closes the screen.
        screen.onRatingButton1to4Clicked(null);
        assertTrue(screen.isFinishing());

        // Setting the count to 5 lets the next three showings open.
        RatingActivity.saveTotalCount(app, 5);
        screen = show("a");
        screen.onDismissButtonClicked(null);
        assertTrue(screen.isFinishing());
        screen = show("a");
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());

        // With the store app, its market page opens, and later showings stop.
        screen = show("a");
        screen.onRatingButtonClicked(null);
        assertTrue(screen.isFinishing());
        assertEquals("market://details?id=org.raltenor.plus", shadowOf(screen).getNextStartedActivity().getDataString());
        // Across the four closes in this test, the only callbacks were feedback and then rate.
        assertEquals(List.of("feedback", "rate"), calls);
        // Once the rating button has been used, show starts nothing.
        assertNull(show("a"));

        // No store app: the web page opens.
        RatingActivity.saveTotalCount(app, 10);
        // With checkActivities on, starting an intent nothing resolves throws; only the web intent
        // gets a resolver, so the store intent fails and the web page is opened instead.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=org.raltenor.plus"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        screen = show("a");
        screen.onRatingButtonClicked(null);
        // Only the data URI is compared, since the resolved component belongs to the fake browser.
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }
}
