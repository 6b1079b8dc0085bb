package com.mintegral.msdk.videocommon.download;

/**
 * Stand-in for the Mintegral SDK's video download task: keeps whether its video was played.
 */
public class CampaignDownloadTask {

    private boolean videoPlayed;

    public void setVideoPlayed(boolean videoPlayed) {
        this.videoPlayed = videoPlayed;
    }
}
