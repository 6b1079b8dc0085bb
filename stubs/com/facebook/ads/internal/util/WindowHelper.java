package com.facebook.ads.internal.util;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the Facebook Audience Network SDK's window helper: switches the ad's window between
 * its default and full-screen modes, and restores it.
 */
public class WindowHelper {

    public enum Mode {
        DEFAULT,
        FULL_SCREEN
    }

    private final View view;
    private Window window;

    public WindowHelper(View view) {
        this.view = view;
    }

    public void setWindow(Window window) {
        this.window = window;
    }

    public void setMode(Mode mode) {
        if (window == null) {
            return;
        }
        if (mode == Mode.FULL_SCREEN) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Restores the default mode and lets the window go. */
    public void restore() {
        setMode(Mode.DEFAULT);
        window = null;
    }
}
