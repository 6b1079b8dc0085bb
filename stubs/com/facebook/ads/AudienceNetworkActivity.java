package com.facebook.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's ad activity: the screen that hosts a full-screen
 * ad view. Back is swallowed while any registered back-press handler asks for it.
 */
public class AudienceNetworkActivity extends Activity {

    public interface O000000o_2 {
        boolean O000000o();
    }

    private final List<O000000o_2> backPressHandlers = new ArrayList<>();

    public void O000000o(O000000o_2 handler) {
        backPressHandlers.add(handler);
    }

    public void O00000Oo(O000000o_2 handler) {
        backPressHandlers.remove(handler);
    }

    @Override
    public void onBackPressed() {
        for (O000000o_2 handler : backPressHandlers) {
            if (handler.O000000o()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
