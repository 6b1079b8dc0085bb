package com.facebook.ads.internal.O00000o;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the Facebook Audience Network SDK's layout check: whether the screen is in landscape,
 * where the toolbar leaves out the page name.
 */
public class O000000o_2 {

    public static boolean O00000Oo(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
