package com.facebook.ads.internal.O00000Oo;

/**
 * Stand-in for the Facebook Audience Network SDK's callback for an ad's impression.
 */
public abstract class O0000OOo {

    public abstract void O000000o();
}
