package com.mintegral.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.mintegral.msdk.out.Campaign;

/**
 * Stand-in for the Mintegral SDK's media view. No video or image renderer is here: it keeps the
 * campaign it is given and writes what it is asked to the log.
 */
public class MTGMediaView extends FrameLayout {

    private Campaign campaign;

    public MTGMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(Campaign campaign) {
        this.campaign = campaign;
        Log.i("MTGMediaView", "media of " + campaign.getAppName());
    }

    public void destory() {
        Log.i("MTGMediaView", "destroyed media of " + (campaign == null ? null : campaign.getAppName()));
        campaign = null;
    }
}
