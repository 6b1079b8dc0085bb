/*
 * Shows a rating prompt only while a show count kept in the default shared preferences stays below
 * a stored total, and lets the user send feedback, rate in the store or dismiss. show() asks
 * shouldShow(), which raises the stored count, and then starts the activity with an optional title
 * and description. After the first layout, a handle icon flies to the fifth star, and the five
 * StarPointContainer views then pop their stars one after another. The static callback is told
 * which button was pressed and is cleared in onDestroy, so it has to be set again before each
 * showing.
 */
package com.jalnevex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Activity to display Rating page.
 */
public class RatingActivity extends Activity {

    /**
     * Static, so it is set before show() starts the activity, and it outlives any single instance
     * until onDestroy nulls it.
     */
    private static RatingCallback ratingCallback;

    /**
     * When true, shouldShow() returns true without reading or raising the stored count;
     * saveTotalCount() resets it to false.
     */
    private static boolean skipRecommend = false;
    /**
     * Cached by shouldShow() and used again by openStore(), so it holds the total read at the last
     * check.
     */
    private static int recommendTotal;

    private AnimatorSet animationSet;

    /**
     * Parallel to starContainers: index i pairs a star image with the container that draws its
     * points.
     */
    private ImageView[] starViews = new ImageView[5];
    private StarPointContainer[] starContainers = new StarPointContainer[5];
    /**
     * Index of the star whose animation runs next, from 0 to 4; it goes back to 0 after the fifth.
     */
    private int currentStar = 0;

    protected int closeEnterAnim;
    protected int closeExitAnim;

    /**
     * When false, finish() keeps the default transition instead of the theme's close animations.
     */
    private boolean animateExit = true;

    private String title;
    private String description;

    public interface RatingCallback {
        void onFeedback();
        void onRate();
    }

    /**
     * Only the total is stored; the show count is left as it is, so a raised total lets the prompt
     * appear again.
     */
    public static void saveTotalCount(Context context, int count) {
        skipRecommend = false;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("recommend_total_count", count);
        editor.apply();
    }

    private static int loadRecommendCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt("recommend_count", 0);
    }

    private static int loadTotalCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing total defaults to 1, so with no saved total the prompt can show once.
        return preferences.getInt("recommend_total_count", 1);
    }

    static private void saveRecommendCount(int count, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Stores count + 1, so callers pass the current count and the stored value moves one step
        // ahead.
        editor.putInt("recommend_count", count+1);
        editor.apply();
    }

    public static void setRatingCallback(RatingCallback callback) {
        ratingCallback = callback;
    }

    /**
     * Starts the activity only when shouldShow() allows it. NEW_TASK is added because the context
     * may not be an Activity. Any Throwable is printed and never reaches the caller.
     */
    public static void show(Context context, String title, String description) {
        try {
            if (RatingActivity.shouldShow(context)) {
                Intent intent = new Intent(context, RatingActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("description", description);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Example with no saved values: count 0 < total 1, so 1 is stored and the result is true; on
     * the next call 1 < 1 fails and it returns false.
     */
    private static boolean shouldShow(Context context) {
        if (skipRecommend) {
            return true;
        }

        int recommendCount = loadRecommendCount(context);
        recommendTotal = loadTotalCount(context);

        if (recommendCount < recommendTotal) {
            // The count is raised when the prompt is allowed, before the activity is started, so a
            // failed start still uses up one showing.
            saveRecommendCount(recommendCount, context);
            return true;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        loadAnimationStyle();
        // Must run after setContentView, since it looks up views from the inflated layout.
        initViews();
    }
    private void initViews() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            description = getIntent().getStringExtra("description");
        }

        TextView titleText = findViewById(R.id.title_tv);
        // With no title extra, the title comes from the rating_title format filled with the app
        // name.
        if (TextUtils.isEmpty(title)) {
            String format = getString(R.string.rating_title);
            String appName = getString(R.string.app_name);
            String text = String.format(format, appName);
            titleText.setText(text);
        } else {
            titleText.setText(title);
        }

        TextView descriptionText = findViewById(R.id.description_tv);
        // With no description extra, the layout's own text is kept.
        if (!TextUtils.isEmpty(description)) {
            descriptionText.setText(description);
        }

        final ImageView starIcon1 = findViewById(R.id.star_iv1);
        starViews[0] = starIcon1;
        starContainers[0] = findViewById(R.id.star1);
        starViews[1] = findViewById(R.id.star_iv2);
        starContainers[1] = findViewById(R.id.star2);
        starViews[2] = findViewById(R.id.star_iv3);
        starContainers[2] = findViewById(R.id.star3);
        starViews[3] = findViewById(R.id.star_iv4);
        starContainers[3] = findViewById(R.id.star4);
        final ImageView starIcon5 = findViewById(R.id.star_iv5);
        starViews[4] = starIcon5;
        starContainers[4] = findViewById(R.id.star5);

        final ImageView handleIcon = findViewById(R.id.handle_icon_iv);

        // get view bounds after layout, and then fly it to some position
        starIcon1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so the fly and star sequence starts only after the
                // first layout pass.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    starIcon1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    starIcon1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // fly it
                starIcon1.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flyToTarget(handleIcon, starIcon5, new Runnable() {
                            @Override
                            public void run() {
                                animateStars();
                            }
                        });
                    }
                }, 600);// wait layout complete
            }
        });
    }
    /**
     * Moves the view to the target's window position in 200 ms; the fade starts after a 200 ms
     * delay, so it runs once the move is over and the whole set takes about 400 ms before done
     * runs.
     */
    private void flyToTarget(final ImageView from, View target, final Runnable done) {
        int[] location = new int[2];
        target.getLocationInWindow(location);

        // getX()/getY() are read when the animation is built, so the flight starts from the view's
        // laid-out position.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(from, "x", new float[]{from.getX(), location[0]});
        moveX.setDuration(200);
        ObjectAnimator moveY = ObjectAnimator.ofFloat(from, "y", new float[]{from.getY(), location[1]});
        moveY.setDuration(200);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(from, "alpha", new float[]{1, 0});
        fadeOut.setDuration(200);
        fadeOut.setStartDelay(200);

        // Kept in a field so onDestroy can stop it before the star animations begin.
        animationSet = new AnimatorSet();
        animationSet.playTogether(moveX, moveY, fadeOut);
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (done != null) {
                    done.run();
                }
            }
        });
        animationSet.start();
    }

    /**
     * Starts the first star and passes a callback that plays the next one with the same callback,
     * so the five stars pop one after another; after the fifth, currentStar goes back to 0.
     */
    private void animateStars() {
        starContainers[currentStar].playStarAnimation(starViews[currentStar], new Runnable() {
            @Override
            public void run() {
                currentStar++;
                if (currentStar < 5) {
                    starContainers[currentStar].playStarAnimation(starViews[currentStar], this);
                } else {
                    currentStar = 0;
                }
            }
        });
    }

    // stop star animations and reset the star images
    private void resetStars() {
        // Every container's animation is cancelled before the images are reset, so no running
        // animation changes a star after the reset.
        for (StarPointContainer container : starContainers) {
            container.stopAnimation();
        }
        for (ImageView image : starViews) {
            image.setImageResource(R.drawable.ic_rating_star);
        }
    }
    private void loadAnimationStyle() {
        // The first lookup finds the theme's window animation style; the second reads the
        // close-enter and close-exit animations from that style, and either comes back as 0 when
        // the attribute is missing.
        TypedArray a = getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowAnimationStyle });
        int windowAnimationStyleResId = a.getResourceId(0, 0);
        a.recycle();

        a = getTheme().obtainStyledAttributes(windowAnimationStyleResId, new int[] { android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation });
        closeEnterAnim = a.getResourceId(0, 0);
        closeExitAnim = a.getResourceId(1, 0);
        a.recycle();
    }

    /**
     * Feedback button clicked.
     */
    public void onRatingButton1to4Clicked(View view) {
        if (null != ratingCallback) {
            ratingCallback.onFeedback();
        }
        // The feedback path closes without the theme's close animation, unlike back and dismiss.
        animateExit = false;
        finish();
    }
    /**
     * Rate button clicked.
     */
    public void onRatingButtonClicked(View view) {
        if (null != ratingCallback) {
            ratingCallback.onRate();
        }
        animateExit = false;
        finish();
        // openStore() is called after finish(); it starts the store with the activity's own
        // context and then stores the skip count.
        openStore();
    }

    @Override
    public void finish() {
        super.finish();

        if (animateExit) {
            // Applied right after super.finish() so the theme's close animations run when back or
            // dismiss closes the prompt.
            overridePendingTransition(closeEnterAnim, closeExitAnim);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through finish() so the close animation override applies; returning true
            // consumes the key.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
        - Dismiss button clicked
     */
    public void onDismissButtonClicked(View view) {
        finish();
    }

    public void openStore() {
        final String appPackageName = getPackageName();
        try {
            // The store app is tried first. If it is not installed, ActivityNotFoundException
            // falls back to the web URL, and any failure there is only printed.
            Intent intent = new Intent();
            intent.setPackage("com.android.vending");
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Skip future recommendation
        saveRecommendCount(recommendTotal, getApplication());
    }

    @Override
    protected void onDestroy() {
        // The stars are stopped before the fly animation is cancelled.
        resetStars();

        if (null != animationSet && animationSet.isRunning()) {
            // Without its listener, the cancel does not start the star animation on reset stars.
            animationSet.removeAllListeners();
            animationSet.cancel();
        }

        super.onDestroy();
        // Cleared after destroy, so the callback reports one prompt and the next caller has to set
        // it again.
        ratingCallback = null;
    }

}
