package com.facebook.ads.internal.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * A text view that shrinks its text size, down to a minimum, until the text fits within its
 * bounds and its line limit.
 */
public class AutofitTextView extends TextView {
    /**
     * Default floor, in the units setTextSize uses.
     */
    private static final int MIN_TEXT_SIZE = 8;

    private int maxLines;
    private float textSize;
    private float minTextSize;

    public AutofitTextView(Context context, int maxLines) {
        super(context);
        minTextSize = MIN_TEXT_SIZE;
        setMaxLines(maxLines);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Fits the text to the view bounds by shrinking it when needed.
     * {@inheritDoc}
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Measure with one extra line and the requested text size.
        super.setMaxLines(maxLines + 1);
        // Starts from the caller's size each time, so earlier shrinking does not accumulate.
        super.setTextSize(textSize);

        final int widthLimit = right - left;
        final int heightLimit = bottom - top;

        // Measure at the requested size first.
        measure(
                MeasureSpec.makeMeasureSpec(widthLimit, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightLimit, MeasureSpec.UNSPECIFIED));

        // Shrinking only begins when the text is taller than the bounds at full size. Too many
        // lines alone, without extra height, is left to ellipsizing.
        if (getMeasuredHeight() > heightLimit) {
            // Shrink in half steps until the text fits or reaches the minimum size.
            float targetFontSize = textSize;
            while (targetFontSize > minTextSize) {
                // Steps of 0.5, so a size of 14 with a floor of 8 takes at most 12 measurements.
                // The last size tried may be just under the floor if the starting size is not a
                // multiple of 0.5 above it.
                targetFontSize -= 0.5;

                // Apply the smaller size, then measure to see if it fits the view bounds.
                super.setTextSize(targetFontSize);
                measure(
                        MeasureSpec.makeMeasureSpec(widthLimit, MeasureSpec.EXACTLY),
                        MeasureSpec.UNSPECIFIED);

                // Keep shrinking while the text is too tall or has too many lines.
                if (getMeasuredHeight() > heightLimit) {
                    continue;
                }

                if (getLineCount() > maxLines) {
                    continue;
                }

                break;
            }
        }

        // Restore the line limit.
        super.setMaxLines(maxLines);
        // Always reports the laid-out bounds, whatever the last measure returned.
        setMeasuredDimension(widthLimit, heightLimit);
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }

    @Override
    public void setTextSize(float size) {
        this.textSize = size;
        super.setTextSize(size);
    }
}
