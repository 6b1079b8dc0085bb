package com.facebook.ads.internal.view.webview;

import android.view.View;

import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's viewability checker: whether the ad view shows,
 * and at what size.
 */
public class ViewabilityChecker {

    private final View view;

    ViewabilityChecker(View view) {
        this.view = view;
    }

    public void putData(Map<String, String> data) {
        data.put("viewable", String.valueOf(view.isShown()));
        data.put("width", String.valueOf(view.getWidth()));
        data.put("height", String.valueOf(view.getHeight()));
    }
}
