package com.facebook.ads.internal.util;

import android.content.res.Resources;
import android.view.View;

/**
 * Stand-in for the Facebook Audience Network SDK's view helpers: the screen density, and a view's
 * background colour.
 */
public class ViewUtils {

    public static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    public static void clearBackground(View view) {
        view.setBackground(null);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }
}
