package com.facebook.ads.internal.view.webview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the Facebook Audience Network SDK's ad web view. No web renderer is here: it is a
 * plain view that checks its own viewability and records the touches it gets.
 */
public class AdWebView extends View {

    private final ViewabilityChecker viewabilityChecker = new ViewabilityChecker(this);
    private final TouchDataRecorder touchDataRecorder = new TouchDataRecorder();

    public AdWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchDataRecorder.record(event);
        return super.onTouchEvent(event);
    }

    public ViewabilityChecker getViewabilityChecker() {
        return viewabilityChecker;
    }

    public TouchDataRecorder getTouchDataRecorder() {
        return touchDataRecorder;
    }
}
