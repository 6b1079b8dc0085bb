package com.facebook.ads.internal.view.O0000O0o;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.ads.internal.O0000o0o.O0000Oo;

/**
 * Stand-in for the Facebook Audience Network SDK's video reporter. No ad server is here: its state
 * is handed on as a bundle, and its release is written to the log.
 */
public class O00000Oo_2 {

    private final O000000o_2 videoView;
    private final String clientToken;

    public O00000Oo_2(Context context, O0000Oo adEventManager, O000000o_2 videoView, String clientToken) {
        this.videoView = videoView;
        this.clientToken = clientToken;
    }

    public void O000000o() {
        Log.i("VideoReporter", "released " + clientToken);
    }

    public Bundle O0000Oo0() {
        Bundle state = new Bundle();
        state.putString("clientToken", clientToken);
        state.putInt("position", videoView.getCurrentPositionInMillis());
        return state;
    }
}
