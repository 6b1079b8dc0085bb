/*
 * Holds a campaign's icon and image URLs, app name, description, adCall and rating through getters
 * and setters that do no checks.
 */
package com.mintegral.msdk.out;

/**
 * Stand-in for the Mintegral SDK's public campaign: a plain holder that the ad server's answer
 * fills through the setters.
 */
public class Campaign {

    private String iconUrl;
    private String imageUrl;
    private String appName;
    private String appDesc;
    private String adCall;
    private double rating;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAdCall() {
        return adCall;
    }

    public void setAdCall(String adCall) {
        this.adCall = adCall;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }
}
