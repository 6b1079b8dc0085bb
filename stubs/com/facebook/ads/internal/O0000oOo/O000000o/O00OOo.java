package com.facebook.ads.internal.O0000oOo.O000000o;

import android.content.res.Resources;
import android.view.View;

/**
 * Stand-in for the Facebook Audience Network SDK's view helpers: the screen density, and a view's
 * background colour.
 */
public class O00OOo {

    public static final float O00000Oo = Resources.getSystem().getDisplayMetrics().density;

    public static void O00000Oo(View view) {
        view.setBackground(null);
    }

    public static void O000000o(View view, int color) {
        view.setBackgroundColor(color);
    }
}
