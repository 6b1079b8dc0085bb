package com.facebook.ads.internal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.internal.view.video.events.CompleteEvent;

/**
 * Stand-in for the Facebook Audience Network SDK's full-screen ad view, as AudienceNetworkActivity
 * drives it: show, save, pause, resume, teardown, and the listener that hears its events.
 */
public interface FullScreenAdView {

    void onActivityCreate(Intent intent, Bundle savedInstanceState, AudienceNetworkActivity activity);

    void saveInstanceState(Bundle bundle);

    void pause(boolean preferApi1);

    void resume(boolean preferApi1);

    void setListener(Listener listener);

    void teardown();

    interface Listener {
        void onEvent(String event);

        void onEvent(String event, CompleteEvent data);

        void showView(View view);

        void showView(View view, int index);
    }
}
