package com.facebook.ads.internal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.view.O0000O0o.O00000Oo.O00000Oo_2;

/**
 * Stand-in for the Facebook Audience Network SDK's full-screen ad view, as AudienceNetworkActivity
 * drives it: show, save, pause, resume, teardown, and the listener that hears its events.
 */
public interface O000000o_2 {

    void O000000o(Intent intent, Bundle savedInstanceState, AudienceNetworkActivity activity);

    void O000000o(Bundle bundle);

    void O000000o(boolean preferApi1);

    void O00000Oo(boolean preferApi1);

    void setListener(O000000o_3 listener);

    void O00000oO();

    interface O000000o_3 {
        void O000000o(String event);

        void O000000o(String event, O00000Oo_2 data);

        void O000000o(View view);

        void O000000o(View view, int index);
    }
}
