package com.mintegral.msdk.click;

import android.content.Context;
import android.util.Log;

import com.mintegral.msdk.base.entity.CampaignEx;

/**
 * Stand-in for the Mintegral SDK's tracking request: no ad server is reached, so each tracking URL
 * is written to the log with its campaign and unit.
 */
public class UrlTracker {

    public static void track(Context context, CampaignEx campaign, String unitId, String url,
                             boolean retry, boolean impression) {
        Log.i("UrlTracker", "unit " + unitId + " campaign " + campaign.getId() + " url " + url);
    }
}
