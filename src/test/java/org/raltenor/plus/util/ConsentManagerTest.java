package org.raltenor.plus.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raltenor.plus.App;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ConsentManagerTest {

    @Test
    public void networkAndDeviceChecks() {
        // Robolectric starts with an active network, so the first check is true, and clearing that
        // network makes it false.
        assertTrue(ConsentManager.isNetworkConnected());
        shadowOf((ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(ConsentManager.isNetworkConnected());

        // ADB_ENABLED starts off here, and setting it to 1 is enough to make the device count as
        // compromised.
        assertFalse(ConsentManager.isDeviceCompromised());
        Settings.Secure.putInt(App.context.getContentResolver(), Settings.Secure.ADB_ENABLED, 1);
        assertTrue(ConsentManager.isDeviceCompromised());
    }

    @Test
    public void storagePermissionRequestedOnlyWhenNotGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The permission is not yet granted, so a request for external storage writing is made.
        ConsentManager.requestStoragePermission(activity);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(granted).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConsentManager.requestStoragePermission(granted);
        // Once the permission is granted, no request is made at all.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void statusBarColourIgnoresWhite() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentManager.setStatusBarColor2(activity, Color.RED);
        // White is skipped, so the status bar keeps the red that was set before it.
        ConsentManager.setStatusBarColor2(activity, Color.WHITE);
        assertEquals(Color.RED, activity.getWindow().getStatusBarColor());
    }

    @Test
    public void postRunsOnMainThread() throws Exception {
        final Thread[] ranOn = new Thread[1];
        // post is called from a worker thread, and the runnable must not run until the main looper
        // is idled.
        Thread worker = new Thread(() -> ConsentManager.post(() -> ranOn[0] = Thread.currentThread()));
        worker.start();
        worker.join();
        assertNull(ranOn[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), ranOn[0]);
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-hdpi")
    public void screenSizes() {
        // hdpi is 1.5 px per dp. 3 dp gives 4.5, which rounds to 5, and a width of 400 dp gives
        // 600 px.
        assertEquals(5, ConsentManager.dipToPx(3));
        assertEquals(600, ConsentManager.getScreenWidth());
    }
}
