package com.facebook.ads.internal.O0000oOo.O000000o;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the Facebook Audience Network SDK's window helper: switches the ad's window between
 * its default and full-screen modes, and restores it.
 */
public class O00O0o0 {

    public enum O000000o_2 {
        DEFAULT,
        FULL_SCREEN
    }

    private final View view;
    private Window window;

    public O00O0o0(View view) {
        this.view = view;
    }

    public void O000000o(Window window) {
        this.window = window;
    }

    public void O000000o(O000000o_2 mode) {
        if (window == null) {
            return;
        }
        if (mode == O000000o_2.FULL_SCREEN) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Restores the default mode and lets the window go. */
    public void O000000o() {
        O000000o(O000000o_2.DEFAULT);
        window = null;
    }
}
