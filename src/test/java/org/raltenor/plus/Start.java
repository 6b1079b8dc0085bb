package org.raltenor.plus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalnevex.RatingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raltenor.plus.util.AppModeManager.RegionModeManager;
import org.robolectric.Robolectric;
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

        RatingActivity.show(app, null, null);
        Activity rating = open(app);
        System.out.println("Rating screen: " + ((TextView) rating.findViewById(com.jalnevex.R.id.title_tv)).getText());
    }

    /** Opens the screen that the last show or launch call started, as the system would. */
    private static Activity open(App app) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
