/*
 * Describes a clickable native-ad action, set from Gson fields or the constructor, that sends the
 * user somewhere based on its target string. Every constant comes from a private string table
 * built once when the class loads. execute compares the target to the constants and opens a CPI
 * request, a URL, a market link or NativeActivity, each with the request string. URLs are routed
 * to the first enabled installed app whose package is in a fixed list, and that package is cached
 * in a static field shared by all instances.
 */
package com.dalbezo.client.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dalbezo.client.NativeAPI;
import com.dalbezo.client.NativeActivity;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public final class NativeAdAction {
    private static final String[] strings = decodeStrings();

    public static final String TARGET_URL = strings[5];
    public static final String TARGET_MARKET = strings[6];
    public static final String TARGET_ACTIVITY = strings[11];
    public static final String TARGET_CPI = strings[12];

    private static final List<String> alternativePackages = Arrays.asList(strings[10],
            strings[7], strings[0],
            strings[3], strings[4],
            strings[8]);

    /**
     * Holds only a non-null lookup result, so when no listed app is found, each call scans the
     * installed apps again.
     */
    private static String alternativePackage;

    @SerializedName("target")
    private String target;
    @SerializedName("request")
    private String request;

    // The strings are stored XOR-obfuscated in two blobs of length-prefixed segments.
    private static String[] decodeStrings() {
        // Both unpack calls together must yield no more than 13 segments, since indices up to 12
        // are read above.
        String[] decoded = new String[13];
        int count = unpack("", '\u0011', decoded, 0);
        unpack("", '\u001e', decoded, count);
        return decoded;
    }

    // The first segment length is given; every later segment is preceded by its length char.
    private static int unpack(String packed, int firstLength, String[] out, int index) {
        int length = firstLength;
        int start = 0;
        while (true) {
            out[index++] = decode(packed.substring(start, start + length));
            start += length;
            if (start >= packed.length()) {
                return index;
            }
            length = packed.charAt(start);
            start++;
        }
    }

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles through seven values by position, so the chars at positions 1 and 8
            // are XORed with the same key, 206.
            switch (i % 7) {
                case 0:
                    key = 196;
                    break;
                case 1:
                    key = 206;
                    break;
                case 2:
                    key = 88;
                    break;
                case 3:
                    key = 183;
                    break;
                case 4:
                    key = 195;
                    break;
                case 5:
                    key = 60;
                    break;
                default:
                    key = 226;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        // Interning lets equal decoded constants share one String instance.
        return new String(chars).intern();
    }

    public NativeAdAction() {
        /* do nothing */
    }

    public NativeAdAction(String aTarget, String aRequest) {
        target = aTarget;
        request = aRequest;
    }

    private String findAlternativePackage(Context context) {
        if(alternativePackage != null) {
            return alternativePackage;
        }
        // The first match in the package manager's order wins, not the order of
        // alternativePackages.
        for (ApplicationInfo ai : context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)) {
            if (ai.enabled && alternativePackages.contains(ai.packageName)) {
                return alternativePackage = ai.packageName;
            }
        }
        return null;
    }

    public void execute(final Context context) {
        boolean flag;

        // When skipChecks is set, flag keeps this CPI comparison and the code skips straight to
        // the NativeActivity branch. Only a target equal to TARGET_CPI then launches the activity,
        // and any other target does nothing.
        flag = TextUtils.equals(strings[12], getTarget());
        if(!NativeAdManager.skipChecks) {
            if(flag) {
                NativeAPI.openCPI(context, getRequest());
                return;
            }
            flag = TextUtils.equals(strings[5], getTarget());
            if(flag) {
                openUrl(context, getRequest());
                return;
            }
            flag = TextUtils.equals(strings[6], getTarget());
            if(flag) {
                openMarket(context, getRequest());
                return;
            }
            flag = TextUtils.equals(strings[11], getTarget());
        }
        if(flag) {
            Intent intent = new Intent(context, NativeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setAction(strings[11])
                    .putExtra(strings[1], getRequest());
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, which the intent
            // carries.
            Context appContext = context.getApplicationContext();
            appContext.startActivity(intent);
        }
    }
    public void execute(final Context context, final View... views) {
        // Null views are skipped. Each listener reads target and request when the click happens,
        // so later setter calls take effect.
        for(final View view : views) {
            if(view != null)
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        execute(context);
                    }
                });
        }
    }
    public String getRequest() {
        return request;
    }

    public String getTarget() {
        return target;
    }

    public boolean hasAlternative(Context context) {
        // This may trigger a full scan of installed apps when no package is cached.
        return !TextUtils.isEmpty(findAlternativePackage(context));
    }

    public void openMarket(Context context, String param) {
        // A null or empty param opens nothing.
        if (!TextUtils.isEmpty(param)) {
            Context appContext = context.getApplicationContext();
            appContext.startActivity(new Intent(strings[9],
                    Uri.parse(strings[2] + param)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void openUrl(Context context, String url) {
        openUrl(context, url, false);
    }

    public void openUrl(Context context, String url, boolean animate) {
        Intent intent = new Intent(strings[9], Uri.parse(url));
        // A null package leaves the intent unrestricted, so any handler for the URI may open it.
        intent.setPackage(findAlternativePackage(context));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Disabling the transition only works on an Activity context, so other contexts are left
        // as they are.
        if (animate && context instanceof Activity) {
            ((Activity)context).overridePendingTransition(0,0);
        }
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
