package com.dalbezo.client;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalbezo.client.helper.NativeHelper;
import com.dalbezo.client.nativead.NativeAdAction;
import com.dalbezo.client.nativead.NativeAdManager;
import com.startapp.android.publish.SDKAdPreferences;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.f_2;

import java.lang.reflect.Method;
import java.util.Set;

public final class NativeAPI {
    private static final String EMPTY_STRING = "";

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final int REQUEST_CODE = 5790;
    private static final String[] STRINGS;
    private static final String TAG;
    private static final String KEY_STRING_ID;
    private static final String KEY_DEBUG;
    private static final String KEY_INT_ID;
    private static final String ACTION_WORKER;
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    private static String storedId, storedKey;
    public static int mode;

    // Decodes the string table used by this class
    static {
        String[] strings = new String[21];
        int count = decodeBlock("", 'F', strings, 0);
        decodeBlock("", '\u001b', strings, count);
        STRINGS = strings;
        TAG = strings[3];
        KEY_STRING_ID = strings[6];
        KEY_DEBUG = strings[18];
        KEY_INT_ID = strings[9];
        ACTION_WORKER = strings[19];
        storedId = EMPTY_STRING;
        storedKey = EMPTY_STRING;
    }

    /**
     * Decode length-prefixed chunks of an encoded block into the output array
     *
     * @param blob        Encoded block
     * @param firstLength Length of the first chunk
     * @param out         Output array
     * @param index       First output index
     * @return Next free output index
     */
    private static int decodeBlock(String blob, int firstLength, String[] out, int index) {
        int start = 0;
        int length = firstLength;
        while (true) {
            out[index++] = decode(blob.substring(start, start + length));
            int end = start + length;
            if (end >= blob.length()) {
                return index;
            }
            length = blob.charAt(end);
            start = end + 1;
        }
    }

    /**
     * Decode a single encoded chunk
     *
     * @param chunk Encoded chunk
     * @return Decoded string
     */
    private static String decode(String chunk) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 152;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 217;
                    break;
                case 3:
                    key = 59;
                    break;
                case 4:
                    key = 158;
                    break;
                case 5:
                    key = 159;
                    break;
                default:
                    key = 177;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        } while (++index < chars.length);
        return new String(chars).intern();
    }

    /**
     * Schedule repeating alarm for background worker
     *
     * @param context Context
     */
    private static void scheduleWorker(Context context) {
        try {
            NativeHelper.log(STRINGS[16]);
            Intent intent = new Intent(context, NativeEventReceiver.class);
            intent.setAction(ACTION_WORKER);
            intent.putExtra(STRINGS[8], 1);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(STRINGS[1]);
            long latency = NativeAdManager.getOpt(context).getWorkerLatency();
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), latency, pendingIntent);
        } catch (Exception e) {
            NativeHelper.printException(e);
        }
    }

    /**
     * Show StartApp interstitial ad
     *
     * @param adsCalling Calling ads
     * @param context    Context
     * @param appId      Application Id
     * @param devId      Developer Id
     * @param isDelayed  Delayed or not?
     */
    private static void showStartApp(String adsCalling, Context context, String appId, String devId, boolean isDelayed) {
        if (!TextUtils.isEmpty(devId)) {
            NativeAdManager appAdObject = NativeAdManager.getOpt(context);

            if (TextUtils.equals(STRINGS[20], appId)) {
                appId = appAdObject.getStartAppPubId();
            }

            if (TextUtils.equals(STRINGS[20], devId)) {
                devId = appAdObject.getStartAppAppId();
            }

            if (isDelayed) {
                if (TextUtils.equals(STRINGS[7], adsCalling)) {
                    if (appAdObject.getAppLaunchedValue() >= Integer.MAX_VALUE) {
                        appAdObject.resetAppLaunchedValue();
                    }
                    appAdObject.increaseAppLaunchedValue();

                    if (!appAdObject.canShowStartAppInterstitialAdOnLaunch()) {
                        return;
                    }
                } else if (TextUtils.equals(STRINGS[12], adsCalling)) {
                    if (appAdObject.getAppExitedValue() >= Integer.MAX_VALUE) {
                        appAdObject.resetAppExitedValue();
                    }
                    appAdObject.increaseAppExitedValue();

                    if (!appAdObject.canShowStartAppInterstitialAdOnExit()) {
                        return;
                    }
                }
            }

            try {
                initStartappSDK(context, appId, devId);

                StartAppAd adObject = new StartAppAd(context);
                if (adObject.isNetworkAvailable()) {
                    adObject.loadAd(StartAppAd.AdMode.AUTOMATIC);
                    adObject.showAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Show AdMob interstitial ad
     *
     * @param adsCalling Calling ads
     * @param context    Context
     * @param appId      AdMob Interstitial adUnitId
     * @param mKeywords  Interstitial request keywords
     * @param isDelayed  Delayed or not?
     */
    private static void showAdMob(String adsCalling, Context context, String appId, Set<String> mKeywords, boolean isDelayed) {
        if (TextUtils.isEmpty(appId)) {
            if (mode == 0) {
                if (context.getClass().getName().equals(NativeActivity.class.getName())) {
                    ((Activity) context).finish();
                }
            } else {
                ((Activity) context).finish();
            }
            return;
        }

        if (mode != 0) {
            return;
        }

        NativeAdManager appAdObject = NativeAdManager.getOpt(context);

        if (mode == 0) {
            if (TextUtils.equals(STRINGS[20], appId)) {
                appId = appAdObject.getAdMobInterstitialId();
            }

            if (isDelayed) {
                if (TextUtils.equals(STRINGS[7], adsCalling)) {
                    if (appAdObject.getAppLaunchedValue() >= Integer.MAX_VALUE) {
                        appAdObject.resetAppLaunchedValue();
                    }
                    appAdObject.increaseAppLaunchedValue();

                    if (!appAdObject.canShowAdMobInterstitialAdOnLaunch()) {
                        return;
                    }
                } else if (TextUtils.equals(STRINGS[12], adsCalling)) {
                    if (appAdObject.getAppExitedValue() >= Integer.MAX_VALUE) {
                        appAdObject.resetAppExitedValue();
                    }
                    appAdObject.increaseAppExitedValue();

                    if (!appAdObject.canShowAdMobInterstitialAdOnExit()) {
                        return;
                    }
                }
            }
        }

        //Display the Interstitial Ad
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(appId);
        interstitialAd.setAdListener(new InterstitialAdListener(interstitialAd, context));

        AdRequest.Builder adRequest = new AdRequest.Builder();

        if (mode == 0) {
            if (NativeHelper.isNotEmpty(mKeywords)) {
                for (String keyword : mKeywords) {
                    adRequest.addKeyword(keyword);

                    if (mode != 0) {
                        return;
                    }
                }
            }

            interstitialAd.loadAd(adRequest.build());
        }
    }

    /**
     * Reject an Activity context
     *
     * @param context Context
     */
    private static void checkNotActivity(Context context) {
        if (context instanceof Activity) {
            throw new RuntimeException(STRINGS[14]);
        }
    }

    /**
     * Read application id and key from metadata
     *
     * @param context Context
     * @return Metadata bundle, or a bundle with empty values if none exists
     */
    private static Bundle readMetaData(Context context) {
        Bundle bundle = null;
        try {
            bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (null == bundle) {
            bundle = new Bundle();
            bundle.putString(KEY_INT_ID, EMPTY_STRING);
            bundle.putString(KEY_STRING_ID, EMPTY_STRING);
        }
        return bundle;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    public static void initStartappSDK(Context context, String AppID, String DevID) throws Exception {
        f_2 obj = f_2.a();
        Method method = obj.getClass().getDeclaredMethod(EMPTY_STRING,
                Context.class, String.class, String.class, SDKAdPreferences.class, boolean.class);
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        method.invoke(obj, context, AppID, DevID, new SDKAdPreferences(), true);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Is background worker running?
     *
     * @param context Context
     * @return Running or not
     */
    public static boolean isWorkerRunning(Context context) {
        boolean flag = false;
        try {
            Intent intent = new Intent(context, NativeEventReceiver.class);
            intent.setAction(ACTION_WORKER);
            flag = PendingIntent.getBroadcast(context.getApplicationContext(), REQUEST_CODE, intent, PendingIntent.FLAG_NO_CREATE) != null;
        } catch (Exception e) {
            NativeHelper.printException(e);
        }
        return flag;
    }

    /**
     * Execute a CPI ad action
     *
     * @param context    Context
     * @param trackingID Tracking id
     */
    public static void openCPI(Context context, String trackingID) {
        NativeAdAction action = new NativeAdAction(STRINGS[17], trackingID);
        action.execute(context);
    }

    /**
     * Reset background worker
     *
     * @param context Context
     */
    public static void restartWorker(Context context) {
        stopWorker(context);
        scheduleWorker(context);
    }

    /**
     * Setup for application Id and key from metadata
     *
     * @param context Context
     */
    public static void setup(Context context) {
        checkNotActivity(context);

        Bundle metaData = readMetaData(context.getApplicationContext());
        String id = String.valueOf(metaData.getInt(KEY_INT_ID, -1));
        String key = metaData.getString(KEY_STRING_ID);
        NativeHelper.debug = metaData.getInt(KEY_DEBUG, 0) > 0;

        if (id == null || "-1".equals(id) || TextUtils.isEmpty(key)) {
            throw new NullPointerException(STRINGS[13]);
        } else {
            storedId = id;
            storedKey = key;

            AppSettings appSettings = AppSettings.getOpt(context);
            appSettings.setId(storedId);
            appSettings.setKey(storedKey);

            Log.i(TAG, STRINGS[15] + storedId);
        }
    }

    /**
     * Setup for application Id and Developer Id
     *
     * @param context    Context
     * @param myDevID    Developer ID
     * @param myAppID    Application ID
     */
    public static void setup(Context context, String myDevID, String myAppID) {
        checkNotActivity(context);

        storedId = myDevID;
        storedKey = myAppID;

        NativeHelper.debug = readMetaData(context.getApplicationContext()).getInt(KEY_DEBUG, 0) > 0;

        AppSettings appSettings = AppSettings.getOpt(context);
        appSettings.setId(storedId);
        appSettings.setKey(storedKey);

        Log.i(TAG, STRINGS[15] + storedId);
    }

    /**
     * Show Google AdMob interstitial ad
     *
     * @param context Context
     */
    public static void showAdMobInterstitial(Context context) {
        showAdMobInterstitial(context, NativeAdManager.getOpt(context).getAdMobInterstitialId(), null);
    }

    /**
     * Show Google AdMob interstitial ad
     *
     * @param context    Context
     * @param adUnitId   Interstitial AdUnitId
     */
    public static void showAdMobInterstitial(Context context, String adUnitId) {
        showAdMobInterstitial(context, adUnitId, null);
    }

    /**
     * Show Google AdMob interstitial ad
     *
     * @param context    Context
     * @param adUnitId   Interstitial AdUnitId
     * @param keywords   Interstitial request keywords
     */
    public static void showAdMobInterstitial(Context context, String adUnitId, Set<String> keywords) {
        showAdMob(EMPTY_STRING, context, adUnitId, keywords, false);
    }

    /**
     * Display AdMob or StartApp Interstitial by server settings.
     * Without any interstitial trigger.
     *
     * @param context Context
     */
    public static void showAdaptiveInterstitial(Context context) {
        NativeAdManager appAdObject = NativeAdManager.getOpt(context);
        String appPriority = appAdObject.getAdPriority();
        if (TextUtils.equals(STRINGS[2], appPriority.toUpperCase()) && appAdObject.isAdMobInterstitialAdEnabled()) {
            showAdMob(EMPTY_STRING, context, appAdObject.getAdMobInterstitialId(), appAdObject.getAdMobKeywords(), false);
        } else if (TextUtils.equals(STRINGS[4], appPriority.toUpperCase()) && appAdObject.isStartAppInterstitialAdEnabled()) {
            showStartApp(EMPTY_STRING, context, appAdObject.getStartAppPubId(), appAdObject.getStartAppAppId(), false);
        }
    }

    /**
     * Display AdMob or StartApp Interstitial by server settings.
     * App exiting interstitial trigger.
     *
     * @param context Context
     */
    public static void showInterstitialAdOnExit(Context context) {
        NativeAdManager appAdObject = NativeAdManager.getOpt(context);
        String appPriority = appAdObject.getAdPriority();
        if (TextUtils.equals(STRINGS[2], appPriority.toUpperCase()) && appAdObject.isAdMobInterstitialAdEnabled()) {
            showAdMob(STRINGS[12], context, appAdObject.getAdMobInterstitialId(), appAdObject.getAdMobKeywords(), appAdObject.getAdMobExitAppDelay() >= 2);
        } else if (TextUtils.equals(STRINGS[4], appPriority.toUpperCase()) && appAdObject.isStartAppInterstitialAdEnabled()) {
            showStartApp(STRINGS[12], context, appAdObject.getStartAppPubId(), appAdObject.getStartAppAppId(), appAdObject.getStartAppExitAppDelay() >= 2);
        }
    }

    /**
     * Display AdMob or StartApp Interstitial by server settings.
     * App launching interstitial trigger.
     *
     * @param context Context
     */
    public static void showInterstitialAdOnLaunch(Context context) {
        NativeAdManager appAdObject = NativeAdManager.getOpt(context);
        String appPriority = appAdObject.getAdPriority();

        if (TextUtils.equals(STRINGS[2], appPriority.toUpperCase()) && appAdObject.isAdMobInterstitialAdEnabled()) {
            showAdMob(STRINGS[7], context, appAdObject.getAdMobInterstitialId(), appAdObject.getAdMobKeywords(), appAdObject.getAdMobInappDelay() >= 2);
        } else if (TextUtils.equals(STRINGS[4], appPriority.toUpperCase()) && appAdObject.isStartAppInterstitialAdEnabled()) {
            showStartApp(STRINGS[7], context, appAdObject.getStartAppPubId(), appAdObject.getStartAppAppId(), appAdObject.getStartAppInappDelay() >= 2);
        }
    }

    /**
     * Show StartApp interstitial ad with the Ids from settings.
     *
     * @param context Context
     */
    public static void showStartAppInterstitial(Context context) {
        NativeAdManager appAdObject = NativeAdManager.getOpt(context);
        showStartApp(EMPTY_STRING, context, appAdObject.getStartAppPubId(), appAdObject.getStartAppAppId(), false);
    }

    /**
     * Show StartApp interstitial ad
     *
     * @param context  Context
     * @param appId    Application Id
     * @param devId    Developer Id
     */
    public static void showStartAppInterstitial(Context context, String appId, String devId) {
        showStartApp(EMPTY_STRING, context, appId, devId, false);
    }

    /**
     * Initialize the SDK
     *
     * @param context Context
     */
    public static void startSDK(Context context) {
        if (context == null) throw new NullPointerException(STRINGS[0]);
        checkNotActivity(context);
        startWorker(context);
    }

    /**
     * Setup background worker with start/restart mode
     *
     * @param context Context
     */
    public static void startWorker(Context context) {
        if (NativeAdManager.getOpt(context).getWorkerLatency() < 1) {
            try {
                stopWorker(context);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (isWorkerRunning(context)) {
            NativeHelper.log(STRINGS[5]);
            restartWorker(context);
        } else {
            NativeHelper.log(STRINGS[10]);
            scheduleWorker(context);
        }
    }

    /**
     * Setup background worker with stop mode
     *
     * @param context Context
     */
    public static void stopWorker(Context context) {
        try {
            NativeHelper.log(STRINGS[11]);
            Intent intent = new Intent(context, NativeEventReceiver.class);
            intent.setAction(ACTION_WORKER);
            intent.putExtra(STRINGS[8], 0);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getApplicationContext().getSystemService(STRINGS[1]);
            alarmManager.cancel(pendingIntent); //cancel the alarm manager of the pending intent
            pendingIntent.cancel();
        } catch (Exception e2) {
            NativeHelper.printException(e2);
        }
    }
}
