package com.mintegral.msdk.videocommon.cache;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Mintegral SDK's campaign cache: the campaigns its loader kept, per unit and
 * cache type.
 */
public class CampaignCache {

    private static final CampaignCache instance = new CampaignCache();

    private final Map<String, List<CampaignEx>> campaigns = new ConcurrentHashMap<>();

    public static CampaignCache getInstance() {
        return instance;
    }

    /** Keeps a loaded campaign, as the SDK's loader does. */
    public void add(String unitId, int type, CampaignEx campaign) {
        campaigns.computeIfAbsent(unitId + "/" + type, key -> new ArrayList<>()).add(campaign);
    }

    public List<CampaignEx> getCampaigns(String unitId, int type) {
        return campaigns.get(unitId + "/" + type);
    }
}
