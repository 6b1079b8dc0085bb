package com.mintegral.msdk.out;

import android.util.Log;
import android.view.View;

/**
 * Stand-in for the Mintegral SDK's native ad handler: a registered view becomes the campaign's
 * click area. No ad server is reached, so a click is written to the log.
 */
public class MtgNativeHandler {

    public void registerView(View view, final Campaign campaign) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                Log.i("MtgNativeHandler", "click " + campaign.getAppName());
            }
        });
    }
}
