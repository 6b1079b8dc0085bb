package com.facebook.ads.internal.adapters;

/**
 * Stand-in for the Facebook Audience Network SDK's callback for an ad's impression.
 */
public abstract class ImpressionCallback {

    public abstract void onImpression();
}
