package org.raltenor.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.raltenor.plus.util.AppModeManager;
import org.raltenor.plus.util.AppModeManager.RegionModeManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Runs the app's start again with the given SIM and network countries; returns the flags. */
    private static String start(String sim, String network) {
        App app = (App) RuntimeEnvironment.getApplication();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setSimCountryIso(sim);
        telephony.setNetworkCountryIso(network);
        // Preferences are cleared first so that each start chooses the flags afresh, rather than
        // keeping the values stored by the previous call.
        App.sharedPreferences.edit().clear().commit();
        // Robolectric already ran onCreate once on this application object before the test began,
        // so this runs the start a second time.
        app.onCreate();
        String stored = "" + App.sharedPreferences.getBoolean("newspecialplayer_app", false)
                + App.sharedPreferences.getBoolean("playerbg_bg", false)
                + App.sharedPreferences.getBoolean("normal_app", false);
        // The flags stored in preferences and the flags that RegionModeManager reports must agree
        // after every start.
        assertEquals(stored, "" + RegionModeManager.isNewSpecialPlayer() + RegionModeManager.isPlayerBgEnabled()
                + RegionModeManager.isNormalApp());
        return stored;
    }

    @Test
    public void startAppliesRegionModeFromSim() {
        assertTrue(App.context instanceof App);
        assertEquals("truetruetrue", start("br", "br"));
        // An upper-case SIM country is still recognised, so the country code is compared without
        // regard to case.
        assertEquals("falsetruetrue", start("PK", "pk"));
        assertEquals("falsefalsetrue", start("fr", ""));
        assertEquals("falsefalsefalse", start("cn", "cn"));
        assertEquals("falsefalsefalse", start("hk", "hk"));
        // With no SIM country every flag is off, even when the network country is one that would
        // turn them on.
        assertEquals("falsefalsefalse", start("", "br"));
        // A network country that differs from the SIM's counts only on a compromised device.
        assertEquals("truetruetrue", start("br", "us"));
        // ADB stays enabled for the remaining starts in this test, and the same SIM and network
        // then turn every flag off.
        Settings.Secure.putInt(App.context.getContentResolver(), Settings.Secure.ADB_ENABLED, 1);
        assertEquals("falsefalsefalse", start("br", "us"));
    }

    @Test
    public void initReloadsFlagsFromPreferences() {
        start("br", "br");
        App.sharedPreferences.edit().putBoolean("newspecialplayer_app", false).commit();
        // init reads the flags back from preferences, so a value written there after the start
        // replaces the one the start chose.
        AppModeManager.init();
        assertFalse(AppModeManager.isNewSpecialPlayer());
        assertTrue(RegionModeManager.isPlayerBgEnabled());
    }

    @Test
    public void referrerChecks() {
        assertTrue(RegionModeManager.isNotSetSource("a=1&utm_source=(not set)&b=2"));
        // The referrer may arrive URL-encoded, and it is decoded before the not-set source is
        // looked for.
        assertTrue(RegionModeManager.isNotSetSource("utm_source%3D%28not%20set%29%26utm_medium%3Dx"));
        assertFalse(RegionModeManager.isNotSetSource("utm_source=google&utm_medium=organic"));
        // A malformed percent escape gives false instead of throwing.
        assertFalse(RegionModeManager.isNotSetSource("utm_source%zz"));
        assertTrue(RegionModeManager.isCampaignUrl("campaigntype=a&campaignid=1"));
        // The campaign keys must open the referrer, so the same pair after another parameter does
        // not count.
        assertFalse(RegionModeManager.isCampaignUrl("x&campaigntype=a&campaignid=1"));
        assertFalse(RegionModeManager.isCampaignUrl("campaigntype=a"));
    }
}
