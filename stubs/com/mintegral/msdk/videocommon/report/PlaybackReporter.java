package com.mintegral.msdk.videocommon.report;

import android.content.Context;
import android.util.Log;

import com.mintegral.msdk.base.entity.CampaignEx;

/**
 * Stand-in for the Mintegral SDK's play-stage report: no ad server is reached, so each stage is
 * written to the log with its campaign (or none) and unit.
 */
public class PlaybackReporter {

    public static void reportPlayStage(Context context, CampaignEx campaign, int stage, String unitId) {
        Log.i("PlaybackReporter", "unit " + unitId + " campaign " + (campaign == null ? "none" : campaign.getId())
                + " stage " + stage);
    }
}
