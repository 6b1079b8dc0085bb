package com.facebook.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's ad activity: the screen that hosts a full-screen
 * ad view. Back is swallowed while any registered back-press handler asks for it.
 */
public class AudienceNetworkActivity extends Activity {

    public interface BackButtonInterceptor {
        boolean interceptBackButton();
    }

    private final List<BackButtonInterceptor> backPressHandlers = new ArrayList<>();

    public void addBackButtonInterceptor(BackButtonInterceptor handler) {
        backPressHandlers.add(handler);
    }

    public void removeBackButtonInterceptor(BackButtonInterceptor handler) {
        backPressHandlers.remove(handler);
    }

    @Override
    public void onBackPressed() {
        for (BackButtonInterceptor handler : backPressHandlers) {
            if (handler.interceptBackButton()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
