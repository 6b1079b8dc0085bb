package org.raltenor.plus;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.raltenor.plus.util.AppModeManager;

/**
 * The application: the program's start. Holds the context and preferences the helpers read, then
 * loads the region flags, applies the region mode from the SIM and starts tracking.
 */
public class App extends Application {

    public static Context context;
    public static SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        // These static fields are set before the AppModeManager calls, because the helpers read
        // them.
        context = this;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The order is kept: the region flags load before the region mode is applied and tracking
        // starts.
        AppModeManager.init();
        AppModeManager.RegionModeManager.applyRegionMode(this);
        AppModeManager.initTracking(this);
    }
}
