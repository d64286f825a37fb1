/*
 * Static readers of the OS version, model, operator name and connection kind. Each reads system
 * services or Build fields afresh on every call. getNetworkType reports the kind as one of the
 * private codes 0 to 4.
 */
package com.garnera.lewei.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Facts about the phone that go with every request.
 */
public class DeviceUtil {

    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_2G = 2;
    private static final int NETWORK_3G = 3;
    /** 4G and anything faster. */
    private static final int NETWORK_4G = 4;

    /**
     * Reads Build only; context is not used.
     */
    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * The name of the SIM's operator, else of the network the phone is on; "" without either.
     */
    public static String getServiceProvider(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without a telephony service the result is "", the same as with no operator.
        if (tm == null) {
            return "";
        }
        String name = tm.getSimOperatorName();
        // No SIM, or a SIM without a name, falls back to the network operator.
        if (TextUtils.isEmpty(name)) {
            name = tm.getNetworkOperatorName();
        }
        return name != null ? name : "";
    }

    /**
     * The kind of the active connection: NETWORK_NONE when offline, NETWORK_WIFI for Wi-Fi or
     * Ethernet, else NETWORK_2G, NETWORK_3G or NETWORK_4G by the mobile network's subtype.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // A network that exists but is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than mobile, not only Wi-Fi, gives NETWORK_WIFI.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NETWORK_3G;
            // LTE, an unknown subtype and any type not listed above all land here, so an
            // unrecognised mobile network reads as 4G.
            default:
                return NETWORK_4G;
        }
    }
}
