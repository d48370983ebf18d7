/*
 * Static readers for the subscriber ID, the wlan0 MAC address, screen density and the SIM operator
 * code. The IMSI, MAC and operator readers turn a missing service, a null value or any thrown
 * exception into "" or 0 rather than throwing. getDpi has no such guard, so a failure there
 * propagates to the caller.
 */
package com.cyberia.test.utils.ad;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备标识、屏幕密度和运营商。Android 不许读的设备信息(无权限)返回 ""。
 */
public class MacUtil {

    /**
     * IMSI；无 READ_PHONE_STATE 权限或系统不给时返回 ""
     */
    public static String getIMSI(Context context) {
        try {
            // The permission is checked before the service is fetched, so without it
            // getSubscriberId is never called.
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * wlan0 网卡的 MAC 地址(如 "02:00:00:00:00:00")，读不到时返回 ""
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                // The first interface named wlan0 decides the result: a null hardware address
                // returns "" without looking at later interfaces.
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two uppercase hex digits, and a colon goes before every
                    // byte but the first. A negative byte formats as its unsigned value, so the
                    // bytes 0x0A and -1 give "0A:FF".
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // A null interface enumeration fails inside Collections.list and also ends up here,
            // giving the empty result below.
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 屏幕密度 dpi
     */
    public static int getDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 运营商：1 移动，2 联通，3 电信，0 未知(无 SIM 卡等)
     */
    public static int getOperator(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            if (op == null) {
                return 0;
            }
            // getSimOperator gives the MCC+MNC digits. An empty string, as with no SIM, or any
            // code outside these three lists falls through to 0.
            if (op.equals("46000") || op.equals("46002") || op.equals("46004") || op.equals("46007")) {
                return 1;
            } else if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
                return 2;
            } else if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
                return 3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
