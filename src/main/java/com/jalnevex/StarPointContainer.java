/*
 * A FrameLayout that draws five orange points around a centre point while a star image pops in.
 * playStarAnimation runs one set of animators: for 100 ms the star fades in and shrinks from 1.3
 * to 1 scale, then for 150 ms the points grow from 12 to 17 dp and fade in, then for 50 ms they
 * fade out. The animators write the radius, alpha and drawing flag that onDraw reads, and each
 * update calls invalidate() to redraw. The done callback runs when the fade-out ends, at about 300
 * ms, which lets a caller chain the next star.
 */
package com.jalnevex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.raltenor.plus.util.ConsentManager;

/**
 * A container to draw star points.
 */
public class StarPointContainer extends FrameLayout {

    /**
     * Set in onSizeChanged; onDraw uses only size, the larger of the two, as the side of the
     * square whose centre the points surround.
     */
    private int width;
    private int height;
    private int size;

    private int pointRadius = 0;
    /**
     * Directions of the five points in degrees, turned to radians once in initPaint.
     */
    private int angleDeg1 = 25, angleDeg2 = 90, angleDeg3 = 155, angleDeg4 = 230, angleDeg5 = 310;
    private float angle1, angle2, angle3, angle4, angle5;

    /**
     * onDraw paints the points only while this is true; the grow animator sets it at its start and
     * the fade-out clears it at its end.
     */
    private boolean drawing = false;
    /**
     * Alpha from 0 to 255, written by the fade animators and applied to the paint on each draw.
     */
    private int alpha = 0;

    private AnimatorSet animations;

    private Paint paint;

    private long animDuration = 150; // animation duration
    private long delayDuration = 100; // delay of the animation

    public StarPointContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public StarPointContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // Without this a FrameLayout skips onDraw, and the points would never be painted.
        setWillNotDraw(false);

        paint = new Paint();
        paint.setAntiAlias(true);
        // Strokes with a round cap make each drawPoint call draw a dot of about 5 dp across.
        paint.setStrokeWidth(ConsentManager.dipToPx(5.0F));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#FF6600"));
        // Starts fully transparent until the fade-in animator raises alpha.
        paint.setAlpha(alpha);

        // deg to rad
        angle1 = (float) (angleDeg1 * Math.PI / 180);
        angle2 = (float) (angleDeg2 * Math.PI / 180);
        angle3 = (float) (angleDeg3 * Math.PI / 180);
        angle4 = (float) (angleDeg4 * Math.PI / 180);
        angle5 = (float) (angleDeg5 * Math.PI / 180);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The larger side is used, so on a non-square view the centre is taken on the longer side
        // for both axes.
        size = Math.max(width, height);
        Log.v("xx", " onSizeChanged width " + width + " height " + height);
    }

    /**
     * Play star animation.
     *
     * @param star the star image to pop up
     * @param done a callback called after animation complete
     */
    public void playStarAnimation(final ImageView star, final Runnable done) {
        // set star pop
        ObjectAnimator starFadeIn = ObjectAnimator.ofFloat(star, "alpha", new float[]{0, 1});
        starFadeIn.setDuration(delayDuration);
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(star, "scaleX", new float[]{1.3f, 1f});
        scaleDownX.setDuration(delayDuration);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(star, "scaleY", new float[]{1.3f, 1f});
        scaleDownY.setDuration(delayDuration);
        scaleDownY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The star drawable is set when the pop starts, while alpha is still 0, so it
                // appears only through the fade-in.
                star.setImageDrawable(getResources().getDrawable(R.drawable.ic_rating_star));
            }
        });

        // set animation for point grow
        ValueAnimator pointGrowAnimator = ValueAnimator.ofInt(12, 17);
        pointGrowAnimator.setDuration(animDuration);
        pointGrowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int radiusInDp = (int) animation.getAnimatedValue();
                // The animated dp radius is converted to pixels with ConsentManager.dipToPx before
                // onDraw uses it.
                pointRadius = ConsentManager.dipToPx(radiusInDp);// dp2px
                invalidate();
            }
        });
        pointGrowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                drawing = true;
            }
        });
        // Starts once the 100 ms star pop is over.
        pointGrowAnimator.setStartDelay(delayDuration);

        // set animation for point's alpha to 255
        ValueAnimator pointFadeIn = ValueAnimator.ofInt(0, 255);
        pointFadeIn.setDuration(animDuration);
        pointFadeIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        pointFadeIn.setStartDelay(delayDuration);

        // set animation for point's alpha to 0
        ValueAnimator pointFadeOut = ValueAnimator.ofInt(255, 0);
        pointFadeOut.setDuration(50);
        pointFadeOut.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        pointFadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                drawing = false;
                if (done != null) {
                    done.run();
                }
            }
        });
        // Starts at 100 + 150 = 250 ms, when the grow and fade-in end, and lasts 50 ms.
        pointFadeOut.setStartDelay(animDuration + delayDuration);

        animations = new AnimatorSet();
        // playTogether starts all of them at once; the start delays order them in time.
        animations.playTogether(scaleDownX, scaleDownY, pointGrowAnimator, pointFadeIn, pointFadeOut, starFadeIn);
        animations.start();
    }

    public void stopAnimation() {
        // Only a running set is cancelled and dropped; the flag and redraw below always run, so
        // the points clear even when nothing was playing.
        if (null != animations && animations.isRunning()) {
            animations.cancel();
            animations = null;
        }
        drawing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0);
        if (drawing) {
            canvas.save();
            paint.setAlpha(alpha);
            // Moves the origin to the centre of the size-by-size square so each point sits at
            // radius times cos/sin of its angle.
            canvas.translate(size / 2, size / 2);
            // The y axis points down on a canvas, so 90 degrees lies straight below the centre; at
            // radius 17 dp that point is at (0, 17 dp), with both coordinates cut to whole pixels.
            canvas.drawPoint((int) (pointRadius * 1f * Math.cos(angle1)), (int) (pointRadius * 1f * Math.sin(angle1)), paint);
            canvas.drawPoint((int) (pointRadius * 1f * Math.cos(angle2)), (int) (pointRadius * 1f * Math.sin(angle2)), paint);
            canvas.drawPoint((int) (pointRadius * 1f * Math.cos(angle3)), (int) (pointRadius * 1f * Math.sin(angle3)), paint);
            canvas.drawPoint((int) (pointRadius * 1f * Math.cos(angle4)), (int) (pointRadius * 1f * Math.sin(angle4)), paint);
            canvas.drawPoint((int) (pointRadius * 1f * Math.cos(angle5)), (int) (pointRadius * 1f * Math.sin(angle5)), paint);
            canvas.restore();
        }
    }

}
