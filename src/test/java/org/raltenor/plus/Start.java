package org.raltenor.plus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raltenor.plus.util.AppModeManager.RegionModeManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the Application from the manifest, then each screen the
 * app holds through its own show or launch call. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("Started " + app.getPackageName() + ": new special player "
                + RegionModeManager.isNewSpecialPlayer() + ", player bg " + RegionModeManager.isPlayerBgEnabled()
                + ", normal app " + RegionModeManager.isNormalApp());
    }
}
