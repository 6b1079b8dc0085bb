package com.facebook.ads.internal.O0000oOo.O000000o;

/**
 * Stand-in for the Facebook Audience Network SDK's callback for a loaded ad.
 */
public interface O00OOOo {
}
