package com.mintegral.msdk.base.common.network;

import android.content.Context;

/**
 * Stand-in for the Mintegral SDK's request queue. No ad server is reached here: the requests that
 * would go out through it are written to the log by the trackers.
 */
public class RequestQueue {

    public RequestQueue(Context context) {
    }
}
