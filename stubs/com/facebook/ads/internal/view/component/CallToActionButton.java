package com.facebook.ads.internal.view.component;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.internal.adapters.datamodels.ColorSet;
import com.facebook.ads.internal.events.AdEventManager;
import com.facebook.ads.internal.view.FullScreenAdView.Listener;
import com.facebook.ads.internal.view.webview.TouchDataRecorder;
import com.facebook.ads.internal.view.webview.ViewabilityChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's call-to-action button. No ad server is here: a
 * click is reported to the event manager, with the viewability and touch data, and to the listener.
 */
public class CallToActionButton extends TextView {

    private final String clickEvent;
    private final AdEventManager adEventManager;
    private final Listener listener;
    private final ViewabilityChecker viewabilityChecker;
    private final TouchDataRecorder touchDataRecorder;

    public CallToActionButton(Context context, boolean rewarded, boolean large, String clickEvent, ColorSet colors,
                              AdEventManager adEventManager, Listener listener, ViewabilityChecker viewabilityChecker,
                              TouchDataRecorder touchDataRecorder) {
        super(context);
        this.clickEvent = clickEvent;
        this.adEventManager = adEventManager;
        this.listener = listener;
        this.viewabilityChecker = viewabilityChecker;
        this.touchDataRecorder = touchDataRecorder;
        setBackgroundColor(colors.getBackgroundColor(false));
    }

    /** Reports the click on the call to action at once. */
    public void performCtaClick(String callToAction, String adId, Map<String, String> extraData) {
        click(callToAction, adId, extraData);
    }

    /** Shows the call to action; a click on this button reports it. */
    public void setCallToAction(final String callToAction, final String adId, final Map<String, String> extraData,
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
        viewabilityChecker.putData(data);
        data.putAll(touchDataRecorder.getTouchData());
        adEventManager.logEvent(adId, data);
        if (listener != null) {
            listener.onEvent(clickEvent);
        }
    }
}
