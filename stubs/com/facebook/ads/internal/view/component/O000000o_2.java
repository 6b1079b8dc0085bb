package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.internal.O00000Oo.O000000o.ColorSet;
import com.facebook.ads.internal.O0000o0o.O0000Oo;
import com.facebook.ads.internal.view.O00000o0.TouchDataRecorder;
import com.facebook.ads.internal.view.O00000o0.ViewabilityChecker;
import com.facebook.ads.internal.view.O000000o_2.O000000o_3;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's call-to-action button. No ad server is here: a
 * click is reported to the event manager, with the viewability and touch data, and to the listener.
 */
public class O000000o_2 extends TextView {

    private final String clickEvent;
    private final O0000Oo adEventManager;
    private final O000000o_3 listener;
    private final ViewabilityChecker viewabilityChecker;
    private final TouchDataRecorder touchDataRecorder;

    public O000000o_2(Context context, boolean rewarded, boolean large, String clickEvent, ColorSet colors,
                      O0000Oo adEventManager, O000000o_3 listener, ViewabilityChecker viewabilityChecker,
                      TouchDataRecorder touchDataRecorder) {
        super(context);
        this.clickEvent = clickEvent;
        this.adEventManager = adEventManager;
        this.listener = listener;
        this.viewabilityChecker = viewabilityChecker;
        this.touchDataRecorder = touchDataRecorder;
        setBackgroundColor(colors.O00000o(false));
    }

    /** Reports the click on the call to action at once. */
    public void O00000Oo(String callToAction, String adId, Map<String, String> extraData) {
        click(callToAction, adId, extraData);
    }

    /** Shows the call to action; a click on this button reports it. */
    public void O000000o(final String callToAction, final String adId, final Map<String, String> extraData,
                         boolean preferApi1) {
        setText(callToAction);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                click(callToAction, adId, extraData);
            }
        });
    }

    private void click(String callToAction, String adId, Map<String, String> extraData) {
        Map<String, String> data = new HashMap<>(extraData);
        data.put("cta", callToAction);
        viewabilityChecker.O000000o(data);
        data.putAll(touchDataRecorder.O00000oO());
        adEventManager.O0000Oo0(adId, data);
        if (listener != null) {
            listener.O000000o(clickEvent);
        }
    }
}
