/*
 * Keeps ad and notification settings in a private SharedPreferences file, reading and writing each
 * setting under a key from the static keys table. The static initializer must fill that table
 * before any instance touches preferences. Launch and exit counters are combined with stored
 * delays to decide when an interstitial may show. The static flag is toggled in the constructor
 * and changes both singleton creation and how the StartApp checks read their remainder.
 */
package com.dalbezo.client.nativead;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.dalbezo.client.helper.NativeHelper;

import java.util.Collections;
import java.util.Set;

public final class NativeAdManager {

    /**
     * Filled once by the static block; the constructor and every accessor index into it, so each
     * index is one fixed preference name.
     */
    private static final String[] keys;

    // Decodes the preference keys: each blob holds length-prefixed, XOR-masked segments.
    static {
        String[] decoded = new String[19];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        int segmentLength = 10;
        int offset = -1;
        boolean lastBlob = false;
        while (true) {
            // Each segment starts one character past the previous offset; from the second segment
            // on, that skipped character holds the segment's length.
            int start = offset + 1;
            char[] chars = blob.substring(start, start + segmentLength).toCharArray();
            for (int index = 0; index < chars.length; index++) {
                int mask;
                // The mask repeats every seven characters, so character 9 uses the same mask as
                // character 2.
                switch (index % 7) {
                    case 0:
                        mask = 16;
                        break;
                    case 1:
                        mask = 77;
                        break;
                    case 2:
                        mask = 50;
                        break;
                    case 3:
                        mask = 86;
                        break;
                    case 4:
                        mask = 236;
                        break;
                    case 5:
                        mask = 73;
                        break;
                    default:
                        mask = 255;
                        break;
                }
                chars[index] = (char) (mask ^ chars[index]);
            }
            decoded[count++] = new String(chars).intern();
            offset = start + segmentLength;
            // When characters remain, the character at offset gives the next segment's length.
            // Otherwise the second blob is loaded once, and after it ends the loop stops.
            if (offset < blobLength) {
                segmentLength = blob.charAt(offset);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "";
            blobLength = blob.length();
            segmentLength = 20;
            offset = -1;
            lastBlob = true;
        }
        keys = decoded;
    }

    public static NativeAdManager instance;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Context context;
    public static boolean flag;
    public static boolean skipChecks;

    public NativeAdManager(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences(
                keys[5],
                Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Each construction toggles the shared flag when the helper asks for it, so two
        // constructions with the helper flag set return it to its starting value.
        if (NativeHelper.flipManagerFlag)
            flag = !flag;
    }

    /**
     * Creates the instance only while flag is false. When flag is true, it returns whatever
     * instance already exists, which is null if none was ever built.
     */
    public static NativeAdManager getOpt(Context context) {
        if (!flag) {
            if (instance == null)
                instance = new NativeAdManager(context);
        }
        return instance;
    }

    public long getOverlayTimeout() {
        return preferences.getLong(keys[4], -1);
    }

    public void setOverlayTimeout(long overlayTimeout) {
        preferences.edit().putLong(keys[4], overlayTimeout).apply();
    }

    /**
     * True on every Nth exit: with 6 exits and a delay of 3, 6 % 3 is 0, so an ad may show. The
     * delay defaults to 1, which makes every count pass.
     */
    public boolean canShowAdMobInterstitialAdOnExit() {
        return (getAppExitedValue() % getAdMobExitAppDelay() == 0);
    }

    public boolean canShowAdMobInterstitialAdOnLaunch() {
        return (getAppLaunchedValue() % getAdMobInappDelay() == 0);
    }

    public boolean canShowStartAppInterstitialAdOnExit() {
        // While flag is set, the test passes on an odd remainder instead of a zero one. For
        // example, 7 exits with delay 3 leave remainder 1, which passes only in that mode.
        boolean inverted = flag;
        int remainder = getAppExitedValue() % getStartAppExitAppDelay();
        if (!inverted)
            return remainder == 0;
        return (remainder & 1) != 0;
    }

    public boolean canShowStartAppInterstitialAdOnLaunch() {
        // Same rule as the exit check, using the launch counter and the in-app delay.
        boolean inverted = flag;
        int remainder = getAppLaunchedValue() % getStartAppInappDelay();
        if (!inverted)
            return remainder == 0;
        return (remainder & 1) != 0;
    }

    public void increaseAppLaunchedValue() {
        // Read-increment-write on the shared editor, applied asynchronously; a missing counter
        // starts from 0, so the first call stores 1.
        editor.putInt(keys[10], preferences.getInt(keys[10], 0) + 1).apply();
    }

    public void resetAppLaunchedValue() {
        editor.putInt(keys[10], 0).apply();
    }

    public int getAppLaunchedValue() {
        return preferences.getInt(keys[10], 0);
    }

    public void increaseAppExitedValue() {
        editor.putInt(keys[0], preferences.getInt(keys[0], 0) + 1).apply();
    }

    public void resetAppExitedValue() {
        editor.putInt(keys[0], 0).apply();
    }

    public int getAppExitedValue() {
        return preferences.getInt(keys[0], 0);
    }

    /**
     * The four delay getters default to 1 when unset, so each launch or exit qualifies until a
     * delay is stored.
     */
    public int getStartAppInappDelay() {
        return preferences.getInt(keys[17], 1);
    }

    public void setStartAppInappDelay(int value) {
        editor.putInt(keys[17], value).apply();
    }

    public int getStartAppExitAppDelay() {
        return preferences.getInt(keys[13], 1);
    }

    public void setStartAppExitAppDelay(int value) {
        editor.putInt(keys[13], value).apply();
    }

    public int getAdMobInappDelay() {
        return preferences.getInt(keys[18], 1);
    }

    public void setAdMobInappDelay(int value) {
        editor.putInt(keys[18], value).apply();
    }

    public int getAdMobExitAppDelay() {
        return preferences.getInt(keys[2], 1);
    }

    public void setAdMobExitAppDelay(int value) {
        editor.putInt(keys[2], value).apply();
    }

    public String getAdMobInterstitialId() {
        return preferences.getString(keys[11], "");
    }

    public void setAdMobInterstitialId(String id) {
        preferences.edit().putString(keys[11], id).apply();
    }


    @TargetApi(11)
    public Set<String> getAdMobKeywords() {
        // String sets in SharedPreferences exist only from API 11, so older devices get an empty
        // set and the setter below silently does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return Collections.emptySet();
        }
        return preferences.getStringSet(keys[6], Collections.EMPTY_SET);
    }

    public void setAdMobKeywords(Set<String> keywords) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            editor.putStringSet(keys[6], keywords).apply();
    }

    public String getStartAppAppId() {
        return preferences.getString(keys[7], "");
    }

    public void setStartAppAppId(String id) {
        preferences.edit().putString(keys[7], id).apply();
    }

    public String getStartAppPubId() {
        return preferences.getString(keys[8], "");
    }

    public void setStartAppPubId(String id) {
        preferences.edit().putString(keys[8], id).apply();
    }

    public boolean isAdMobInterstitialAdEnabled() {
        return preferences.getBoolean(keys[9], false);
    }

    public void setAdMobInterstitialAdStatus(boolean status) {
        editor.putBoolean(keys[9], status).apply();
    }

    public boolean isAdMobBannerAdEnabled() {
        return preferences.getBoolean(keys[1], false);
    }

    public void setAdMobBannerAdStatus(boolean status) {
        editor.putBoolean(keys[1], status).apply();
    }

    public boolean isStartAppBannerAdEnabled() {
        return preferences.getBoolean(keys[3], false);
    }

    public void setStartAppBannerAdStatus(boolean status) {
        editor.putBoolean(keys[3], status).apply();
    }

    public boolean isStartAppInterstitialAdEnabled() {
        return preferences.getBoolean(keys[16], false);
    }

    public void setStartAppInterstitialAdStatus(boolean status) {
        editor.putBoolean(keys[16], status).apply();
    }

    /**
     * Unlike the ad toggles, which default to false, this one defaults to true until explicitly
     * set.
     */
    public boolean enableNTF() {
        return preferences.getBoolean(keys[14], true);
    }

    public void setEnableNTF(boolean enable) {
        preferences.edit().putBoolean(keys[14], enable).apply();
    }

    public long getWorkerLatency() {
        // The default is two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
        return preferences.getLong(keys[15], 2 * 60 * 60 * 1000);
    }

    public void setWorkerLatency(long interval) {
        editor.putLong(keys[15], interval).apply();
    }

    public String getAdPriority() {
        // An empty string is returned when no priority has been stored; callers must treat that as
        // unset.
        return preferences.getString(keys[12], "");
    }

    public void setAdPriority(String adPriority) {
        editor.putString(keys[12], adPriority).apply();
    }
}
