package com.facebook.ads.internal.settings;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Stand-in for the Facebook Audience Network SDK's layout check: whether the screen is in landscape,
 * where the toolbar leaves out the page name.
 */
public class ScreenSettings {

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
