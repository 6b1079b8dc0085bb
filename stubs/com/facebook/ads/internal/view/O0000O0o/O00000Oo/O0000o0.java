package com.facebook.ads.internal.view.O0000O0o.O00000Oo;

/**
 * Stand-in for the Facebook Audience Network SDK's video play event.
 */
public class O0000o0 {
}
