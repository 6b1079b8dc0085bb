package com.facebook.ads.internal.util;

/**
 * Stand-in for the Facebook Audience Network SDK's callback for a loaded ad.
 */
public interface AdLoadedCallback {
}
