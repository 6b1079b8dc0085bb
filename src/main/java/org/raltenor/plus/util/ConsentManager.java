/*
 * Collects static device and UI helpers that mostly work through the application context held in
 * App.context, which must be set before those helpers are called. It covers a network connectivity
 * check and a device integrity check that combines the ADB setting, emulator build properties and
 * the presence of an su binary. It also posts work to the main thread through one shared Handler,
 * converts dip to pixels, reads the screen width, requests storage permission and sets the status
 * bar color. The shared state is a single-thread executor and a main-looper Handler, both created
 * when the class loads.
 */
package org.raltenor.plus.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.raltenor.plus.App;

public class ConsentManager {

    /**
     * Single background thread shared app-wide, so submitted tasks run one at a time in submission
     * order.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    private static final int scrimColor = Color.parseColor("#20000000");

    /**
     * Bound to the main looper, so runnables passed to post and postDelayed run on the UI thread
     * whichever thread calls them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo yields null when there is no active network, hence the null check
        // before isConnected.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private static boolean isEmulator(Context context) {
        boolean result = false;
        // A match on any one build property marks an emulator; an exception is printed and leaves
        // result false.
        try {
            result = Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.toLowerCase().contains("vbox")
                    || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.MANUFACTURER.contains("Genymotion")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    || "google_sdk".equals(Build.PRODUCT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;

    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static boolean isAdbEnabled(Context context) {
        // A missing setting reads as the default 0, meaning disabled; any positive value counts as
        // enabled.
        return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
    }

    /**
     * Returns true, if ADB is enabled or we are running on an emulated device or a rooted device
     */
    public static boolean isDeviceCompromised() {
        final Context context = App.context;
        // Short-circuits, so the emulator and su-file checks run only when ADB is off.
        return isAdbEnabled(context) || isEmulator(context) || isRooted();
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static int dipToPx(float dipValue) {
        DisplayMetrics metrics = App.context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dip at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5 px.
        return (int) (dipValue * metrics.density + 0.5f);
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) App.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        return display.getWidth();
    }

    public static void requestStoragePermission(Activity activity) {
        try {
            ArrayList<String> permissionsToRequest = new ArrayList<>();

            permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Any throwable from the check or the request is printed and swallowed, so callers get
            // no failure signal.
            requestPermissionsIfNeeded(activity, permissionsToRequest);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void requestPermissionsIfNeeded(Activity activity, ArrayList<String> permissionsToRequest) {
        // Works on a copy so that removing granted permissions leaves the caller's list untouched.
        ArrayList<String> clonedList = new ArrayList<>(permissionsToRequest);

        Iterator<String> iterator = clonedList.iterator();
        while (iterator.hasNext()) {
            int permissionState = ContextCompat.checkSelfPermission(activity, iterator.next());

            if (permissionState == PackageManager.PERMISSION_GRANTED) {
                // Iterator.remove is used because removing from the list directly while iterating
                // would throw ConcurrentModificationException.
                iterator.remove();
            }
        }

        // Skips the request when everything is already granted; otherwise the outcome arrives in
        // the activity's permission callback with request code 101.
        if (clonedList.size() != 0) {
            ActivityCompat.requestPermissions(
                    activity,
                    clonedList.toArray(new String[0]),
                    101);

        }
    }

    public static boolean isRooted() {
        boolean result = false;
        try {
            // Only these two fixed su paths are checked; an su binary elsewhere is not detected.
            result = new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void setStatusBarColor2(Activity activity, int color) {
        try {
            // setStatusBarColor exists from Lollipop on; white is skipped, which leaves the
            // current bar color unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && color != Color.WHITE) {
                activity.getWindow().setStatusBarColor(color);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
