/*
 * Keeps three feature flags, chosen from the device's SIM country and stored in
 * App.sharedPreferences, and exposes them through static getters. init calls loadFlags to restore
 * the stored values; applyRegionMode reads the network and SIM countries and turns on flags
 * through the enable methods. Those methods cascade: enableNewSpecialPlayer also turns on
 * background play, which also turns on normal mode, so a higher flag always brings the lower ones.
 * The flags are volatile statics shared across threads, and the getters return false until
 * loadFlags or an enable method has run.
 */
package org.raltenor.plus.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.Locale;

import org.raltenor.plus.App;

/**
 *  地区等App模式管理
 */

public class AppModeManager {
    /**
     * Must run only once App.sharedPreferences is ready, because loadFlags reads it.
     */
    public static void init() {
        RegionModeManager.loadFlags();
    }

    public static boolean isNewSpecialPlayer() {
        return RegionModeManager.isNewSpecialPlayer();
    }

    /**
     * TrackerStub.start has an empty body, so this call currently has no effect.
     */
    public static void initTracking(Context context){
        TrackerStub.start(context);
    }

    public static class RegionModeManager {
        /**
         * Only the enable methods and loadFlags write these flags, and the enable methods only
         * ever write true.
         */
        private static volatile boolean newSpecialPlayerEnabled = false;
        private static volatile boolean playerBgEnabled = false;
        private static volatile boolean normalAppEnabled = false;

        /**
         * The URL is decoded first, so an encoded "not%20set" value also matches. A decode
         * failure, or any other throwable, is printed and yields false.
         */
        public static boolean isNotSetSource(String url){
            try {
                url = URLDecoder.decode(url, "utf-8");
                String source = extractUtmSource(url);
                if( !TextUtils.isEmpty(source) && source.contains("not set")) {
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Takes the first "&"-separated piece that contains "utm_source" and has text after "=".
         * For example, "utm_source=(not set)&utm_medium=x" gives "(not set)". Only the text
         * between the first and second "=" is kept, so "utm_source=a=b" gives "a". Returns null
         * for an empty url or when no piece matches.
         */
        private static String extractUtmSource(String url){
            String source = null;
            if( !TextUtils.isEmpty(url)){
                String[] args = url.split("&");
                if( null != args && args.length >= 0){
                    for( String arg: args ){
                        if( null != arg && arg.contains("utm_source")){
                            String[] temp = arg.split("=");
                            if( null != temp && temp.length > 1){
                                source = temp[1];
                                break;
                            }
                        }
                    }
                }
            }
            return source;
        }

        /**
         * Turning this on sets all three flags through the cascade. Each flag is saved under the
         * same key that loadFlags reads, so it survives a restart.
         */
        public static void enableNewSpecialPlayer() {
            newSpecialPlayerEnabled = true;
            App.sharedPreferences.edit().putBoolean("newspecialplayer_app", true).apply();
            enablePlayerBg();
            EventTracker.onNewSpecialPlayerEnabled();
        }

        /**
         * This is the bottom of the cascade: it sets only its own flag.
         */
        public static void enableNormalApp() {
            RegionModeManager.normalAppEnabled = true;
            App.sharedPreferences.edit().putBoolean("normal_app", true).apply();
        }

        /**
         * Turns on background play and normal mode, but not the special player.
         */
        public static void enablePlayerBg() {
            RegionModeManager.playerBgEnabled = true;
            App.sharedPreferences.edit().putBoolean("playerbg_bg", true).apply();
            enableNormalApp();
        }

        // 获取运营商国家
        public static String getNetworkCountry(Context context) {
            // The country is left as "" for CDMA phones and on any error. A successful value is
            // returned in whatever case the system gives it, which is why applyRegionMode compares
            // it in lower case.
            String country = "";
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // CDMA 手机不取网络国家
                if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                    country = tm.getNetworkCountryIso();
                }
            } catch (Throwable e) {
                // 出错时返回空国家
                e.printStackTrace();
            }

            return country;
        }


        // 获取SIM 国家
        public static String getSimCountry(Context context) {
            // Keeps only a two-letter code, uppercased with Locale.ENGLISH, so "br" becomes "BR".
            // Null or any other length gives "".
            String country = "";
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                country = tm.getSimCountryIso();
                if( null != country ) {
                    if (country.length() == 2) { // SIM country code is available
                        country = country.toUpperCase(Locale.ENGLISH);
                    } else {
                        country = "";
                    }
                }else{
                    country = "";
                }
            } catch (Throwable e) {
                // 出错时返回空国家
                e.printStackTrace();
            }
            return country;
        }

        public static void loadFlags() {
            // Each value defaults to false when its key has never been written.
            newSpecialPlayerEnabled = App.sharedPreferences.getBoolean("newspecialplayer_app", false);
            playerBgEnabled = App.sharedPreferences.getBoolean("playerbg_bg", false);
            normalAppEnabled = App.sharedPreferences.getBoolean("normal_app", false);
        }

        public static boolean isNewSpecialPlayer() {
            return newSpecialPlayerEnabled;
        }

        public static boolean isNormalApp() {
            return normalAppEnabled;
        }

        public static boolean isPlayerBgEnabled() {
            return playerBgEnabled;
        }

        /**
         * The url must start with "campaigntype=" and contain "campaignid=" anywhere. A null
         * rawUrl throws NullPointerException.
         */
        public static boolean isCampaignUrl(String rawUrl) {
            if( rawUrl.startsWith("campaigntype=") && rawUrl.contains("campaignid=")) {
                return true;
            }else{
                return false;
            }
        }

        /**
         * The code is lowercased before matching, so "AR" matches "ar". On a match it sets the
         * tracker region and returns true. "kh" is recorded as region "id".
         */
        private static boolean applyRegionGroupA(String simCountry) {
            if(  "ar".equals(simCountry.toLowerCase()))
            {
                EventTracker.setRegion("ar");
            }else if( "tz".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("tz");
            }else if( "my".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("my");
            }else if( "pe".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("pe");
            }else if( "hn".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("hn");
            }else if( "dz".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("dz");
            }else if( "il".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("il");
            }else if( "pk".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("pk");
            }else if( "kh".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("id");   // KH 按 id 记录
            }else if( "ph".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("ph");
            }else {
                return false;
            }
            return true;
        }

        /**
         * "pe" is also listed in group A, but applyRegionMode checks this group first, so "pe"
         * always lands here.
         */
        private static boolean applyRegionGroupB(String simCountry) {
            if(  "id".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("id");
            }else if ("br".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("br");
            }else if( "th".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("th");
            }else if( "sa".equals(simCountry.toLowerCase())){
                EventTracker.setRegion("sa");
            }else if( "vn".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("vn");
            }else if( "bd".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("bd");
            }else if( "pe".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("pe");
            }else if( "gl".equals(simCountry.toLowerCase())) {
                EventTracker.setRegion("gl");
            }else {
                return false;
            }
            return true;
        }

        /**
         * The order of checks decides the mode. Group B is tried first, then group A, then any
         * code outside the excluded list. For example, SIM "BR" matches B and turns on all three
         * flags. "KH" matches A, which sets region "id" and turns on background and normal. "US"
         * gets normal only. "CN", or an empty SIM country, changes nothing.
         */
        public static void applyRegionMode(Context context){
            /**
             * 按 SIM 国家设置模式：
             * B组：全部功能 (newSpecialPlayerEnabled)
             * A组：后台播放 (playerBgEnabled)
             * 其他地区（cn、hk、tw、sg、mo 除外）：normalAppEnabled
             */
            final String network = RegionModeManager.getNetworkCountry(context);
            final String simCountry = RegionModeManager.getSimCountry(context);
            /** 有 SIM 国家时按 SIM 适配 */
            {
                if( !TextUtils.isEmpty(simCountry)){
                    // When network and SIM countries are both known and differ, and
                    // ConsentManager.isDeviceCompromised() is true, no mode is applied. The comparison
                    // ignores case, so "us" and "US" count as the same country.
                    if(!TextUtils.isEmpty(network) && !TextUtils.isEmpty(simCountry)
                     && !network.toLowerCase().equals(simCountry.toLowerCase()) && ConsentManager.isDeviceCompromised() ) {
                        /** 网络国家与 SIM 国家不同时，不按 SIM 处理 */
                    }
                    else if (RegionModeManager.applyRegionGroupB(simCountry)) {
                        // enableNewSpecialPlayer already reports onNewSpecialPlayerEnabled, so
                        // only the log is added here.
                        RegionModeManager.enableNewSpecialPlayer();
                        EventTracker.log("fun all open");
                    } else if (!TextUtils.isEmpty(simCountry) && RegionModeManager.applyRegionGroupA(simCountry)) {
                        // enablePlayerBg does not report an event itself, so the caller reports
                        // onPlayerBgEnabled.
                        RegionModeManager.enablePlayerBg();
                        EventTracker.onPlayerBgEnabled();
                        EventTracker.log("fun bg open");
                    }else if (!TextUtils.isEmpty(simCountry) && !simCountry.toLowerCase().equals("cn") &&    // 排除的地区
                            !simCountry.toLowerCase().equals("cn") && !simCountry.toLowerCase().equals("hk") &&
                            !simCountry.toLowerCase().equals("tw") && !simCountry.toLowerCase().equals("sg") &&
                            !simCountry.toLowerCase().equals("mo")) {
                        // enableNormalApp reports nothing, so the event is sent here.
                        RegionModeManager.enableNormalApp();
                        EventTracker.onNormalAppEnabled();
                    }
                }
            }
        }
    }

    public static class TrackerStub{
        public static void start(Context context){}
    }
}
