package com.facebook.ads.internal.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Facebook Audience Network SDK's executor for its background tasks.
 */
public class BackgroundExecutor {

    public static final Executor EXECUTOR = Executors.newCachedThreadPool();
}
