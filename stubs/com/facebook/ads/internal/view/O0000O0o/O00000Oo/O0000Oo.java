package com.facebook.ads.internal.view.O0000O0o.O00000Oo;

/**
 * Stand-in for the Facebook Audience Network SDK's video progress event.
 */
public class O0000Oo {
}
