/*
 * Classifies the active connection as one of the int constants below. The connection type is
 * checked first, Wi-Fi and then Ethernet, and only a mobile connection goes on to the subtype
 * switch. That switch groups radio technologies into 2G, 3G, 4G and 5G. A connection that is not
 * up, any other connection type, or a thrown exception gives NETWORK_NONE.
 */
package com.cyberia.test.utils.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络连接类型
 */
public class NetUtils {
    public static final int NETWORK_NONE = 0; // 无网络或未知
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_ETHERNET = 6;
    public static final int NETWORK_MOBILE = 7; // 移动网络，制式未知

    /**
     * 当前连接类型，取值见上面的常量；读不到(无 ACCESS_NETWORK_STATE 等)时为 NETWORK_NONE
     */
    public static int getNetworkState(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // A network that exists but is still connecting counts as NONE, not as its type.
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            }
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NETWORK_ETHERNET;
            }
            // Other connection types, such as Bluetooth or VPN, are reported as NONE rather than
            // MOBILE.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_NONE;
            }
            // For example, subtype NETWORK_TYPE_HSPAP returns 3 and NETWORK_TYPE_LTE returns 4.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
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
                    return NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NETWORK_5G;
                // Subtypes not listed, including NETWORK_TYPE_UNKNOWN, still mark a mobile link as
                // NETWORK_MOBILE rather than NONE.
                default:
                    return NETWORK_MOBILE;
            }
        } catch (Exception e) {
            return NETWORK_NONE;
        }
    }
}
