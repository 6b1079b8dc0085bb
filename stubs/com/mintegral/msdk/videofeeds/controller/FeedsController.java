package com.mintegral.msdk.videofeeds.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Mintegral SDK's video feed controller: which campaigns each unit has shown, and
 * when each only-impression URL was sent.
 */
public class FeedsController {

    public static Map<String, List<String>> shownCampaigns = new ConcurrentHashMap<>();
    public static Map<String, Long> onlyImpressionTimes = new ConcurrentHashMap<>();

    public static void markShown(String unitId, String campaignId) {
        shownCampaigns.computeIfAbsent(unitId, key -> new ArrayList<>()).add(campaignId);
    }
}
