package com.landalor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of star images, one per whole point of a campaign's rating.
 */
public class StarLevelLayoutView extends LinearLayout {

    public StarLevelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the old stars first, so each call replaces the row. Zero or a negative rating leaves
     * it empty.
     */
    public void setRating(int rating) {
        removeAllViews();
        for (int i = 0; i < rating; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageResource(R.drawable.mintegral_star);
            addView(star);
        }
    }
}
