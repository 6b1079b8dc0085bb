package com.facebook.ads.internal.O0000oOo.O000000o;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Facebook Audience Network SDK's executor for its background tasks.
 */
public class O00O0OOo {

    public static final Executor O000000o = Executors.newCachedThreadPool();
}
