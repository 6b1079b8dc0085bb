package com.facebook.ads.internal.view;

/**
 * Stand-in for the Facebook Audience Network SDK's video listener: played, progressed, completed.
 */
public interface O0000o {

    void O00000o0();

    void O00000Oo();

    void O0000OOo();
}
