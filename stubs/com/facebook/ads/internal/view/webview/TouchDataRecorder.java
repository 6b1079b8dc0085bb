package com.facebook.ads.internal.view.webview;

import android.view.MotionEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's touch recorder: how many touches the ad view got,
 * and where the last one was.
 */
public class TouchDataRecorder {

    private int touches;
    private String lastTouch = "";

    void record(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touches++;
            lastTouch = (int) event.getX() + "," + (int) event.getY();
        }
    }

    public Map<String, String> getTouchData() {
        Map<String, String> data = new HashMap<>();
        data.put("count", String.valueOf(touches));
        data.put("last", lastTouch);
        return data;
    }
}
