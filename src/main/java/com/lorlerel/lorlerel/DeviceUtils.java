package com.lorlerel.lorlerel;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Static helpers reading Build fields, telephony values and the OS version. A null value comes
 * back as the string "NULL", so callers get text rather than null.
 */
public class DeviceUtils {

    /**
     * Shared by every caller, and each call of getTelephonyEnabled overwrites it.
     */
    private static int telephonyEnabled = -1;

    /**
     * 0 is TelephonyManager.PHONE_TYPE_NONE, so this returns 0 for a device without a phone radio
     * and 1 for any phone type.
     */
    public static int getTelephonyEnabled(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
            telephonyEnabled = 0;
        } else {
            telephonyEnabled = 1;
        }
        return telephonyEnabled;
    }

    public static String getProduct() {
        if (null == Build.PRODUCT || "" == Build.PRODUCT)
            return "NULL";
        else {
            return Build.PRODUCT;
        }
    }

    public static String getManufacturer() {
        if (null == Build.MANUFACTURER || "" == Build.MANUFACTURER)
            return "NULL";
        else {
            return Build.MANUFACTURER;
        }
    }

    /**
     * Reading the SIM serial needs the phone-state permission, and the platform throws
     * SecurityException without it. An empty serial is reported as "NULL", the same as a null one.
     */
    public static String getSimSerialNumber(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == manager.getSimSerialNumber() || "".equals(manager.getSimSerialNumber()))
            return "NULL";
        else {
            return manager.getSimSerialNumber();
        }
    }

    public static String getBrand() {
        if (null == Build.BRAND || "" == Build.BRAND)
            return "NULL";
        else {
            return Build.BRAND;
        }
    }

    /**
     * An empty operator name is reported as "NULL", the same as a null one.
     */
    public static String getNetworkOperatorName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == manager.getNetworkOperatorName() || "".equals(manager.getNetworkOperatorName()))
            return "NULL";
        else {
            return manager.getNetworkOperatorName();
        }
    }

    public static String getDevice() {
        if (null == Build.DEVICE || "" == Build.DEVICE)
            return "NULL";
        else {
            return Build.DEVICE;
        }
    }


    public static String getModel() {
        if (null == Build.MODEL || "" == Build.MODEL)
            return "NULL";
        else {
            return Build.MODEL;
        }
    }

    public static String getHardware() {
        if (null == Build.HARDWARE || "" == Build.HARDWARE)
            return "NULL";
        else {
            return Build.HARDWARE;
        }
    }

    public static String getFingerprint() {
        if (null == Build.FINGERPRINT || "" == Build.FINGERPRINT)
            return "NULL";
        else {
            return Build.FINGERPRINT;
        }
    }

    /**
     * Reads the os.version system property up to three times and maps null to "NULL".
     */
    public static String getOsVersion() {
        if (null == System.getProperty("os.version") || "" == System.getProperty("os.version"))
            return "NULL";
        else {
            return System.getProperty("os.version");
        }
    }
}
