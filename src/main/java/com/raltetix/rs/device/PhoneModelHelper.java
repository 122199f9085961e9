/*
 * Chooses which system activity to open for call settings and for the about-phone screen, and
 * reports whether the device has a phone radio. Each lookup lowercases Build.MODEL and checks
 * whether it contains any entry of a model list, so a match is a substring match. Models that
 * match no entry get the stock settings activities. The instance holds only constant model lists
 * and is shared through a lazily created singleton.
 */
package com.raltetix.rs.device;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.raltetix.rs.util.RemoteLog;

public final class PhoneModelHelper {
    private static PhoneModelHelper instance = null;
    private final String tag = "ServiceModel";
    private final String[] imModels = {"im-a810k", "im-a630k", "im-a710k", "im-a750k", "im-a770k", "im-t100k"};
    private final String[] htcModels = {"htc-s710e", "htc-a9191", "htc-x515e", "htc-p515e", "htc-x315e", "htc_s710e", "htc_a9191", "htc_x515e", "htc_p515e", "htc_x315e"};

    private PhoneModelHelper() {
    }

    public static PhoneModelHelper getInstance() {
        if (instance == null) {
            instance = new PhoneModelHelper();
        }
        return instance;
    }

    public static boolean hasPhone(Context context) {
        // The cast assumes the telephony service exists.
        int phoneType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType();
        RemoteLog.info("ServiceModel", "phoneType : " + phoneType);
        // PHONE_TYPE_NONE means the device has no cellular radio, such as a data-only tablet, so
        // GSM, CDMA and SIP types all count as having a phone.
        return phoneType != TelephonyManager.PHONE_TYPE_NONE;
    }

    public final ComponentName getCallComponent() {
        String packageName;
        String className;
        // Only models in imModels get PCUCallServices, and both branches use the same package.
        if (matchesModel(this.imModels)) {
            packageName = "com.android.phone";
            className = "com.android.phone.PCUCallServices";
        } else {
            packageName = "com.android.phone";
            className = "com.android.phone.CallFeaturesSetting";
        }
        return new ComponentName(packageName, className);
    }

    public final ComponentName getAboutPhoneComponent() {
        String packageName;
        String className;
        // The htcModels list holds both hyphen and underscore spellings, so either form of model
        // string matches.
        if (matchesModel(this.htcModels)) {
            packageName = "com.android.settings";
            className = "com.android.settings.framework.activity.aboutphone.HtcAboutPhoneSettings";
        } else {
            packageName = "com.android.settings";
            className = "com.android.settings.DeviceInfoSettings";
        }
        return new ComponentName(packageName, className);
    }

    /**
     * For example, a MODEL of "IM-A810K" lowercases to "im-a810k" and contains the first imModels
     * entry, so this returns true.
     */
    private static boolean matchesModel(String[] compareModels) {
        if (compareModels != null) {
            String model = Build.MODEL.toLowerCase();
            for (String compareModel : compareModels) {
                if (model != null && model.contains(compareModel)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
