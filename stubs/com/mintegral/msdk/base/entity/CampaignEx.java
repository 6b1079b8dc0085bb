package com.mintegral.msdk.base.entity;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Mintegral SDK's campaign as the ad server describes it: a plain holder that the
 * server's answer fills through the setters.
 */
public class CampaignEx {

    private String id;
    private Map<Integer, String> advImpList;
    private String noticeUrl;
    private String clickURL;
    private int tImp;
    private List<String> adUrlList;
    private String impressionURL;
    private String onlyImpressionURL;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<Integer, String> getAdvImpList() {
        return advImpList;
    }

    public void setAdvImpList(Map<Integer, String> advImpList) {
        this.advImpList = advImpList;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getClickURL() {
        return clickURL;
    }

    public void setClickURL(String clickURL) {
        this.clickURL = clickURL;
    }

    public int getTImp() {
        return tImp;
    }

    public void setTImp(int tImp) {
        this.tImp = tImp;
    }

    public List<String> getAdUrlList() {
        return adUrlList;
    }

    public void setAdUrlList(List<String> adUrlList) {
        this.adUrlList = adUrlList;
    }

    public String getImpressionURL() {
        return impressionURL;
    }

    public void setImpressionURL(String impressionURL) {
        this.impressionURL = impressionURL;
    }

    public String getOnlyImpressionURL() {
        return onlyImpressionURL;
    }

    public void setOnlyImpressionURL(String onlyImpressionURL) {
        this.onlyImpressionURL = onlyImpressionURL;
    }
}
