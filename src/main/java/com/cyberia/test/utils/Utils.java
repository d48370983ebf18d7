/*
 * Reads device identifiers and network addresses, and turns missing permissions, absent services
 * and exceptions into "" instead of failing. It also draws a random sample from a list.
 * getIpAddress falls back to getLocalIp when the network is not Wi-Fi or when Wi-Fi reports 0.
 */
package com.cyberia.test.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

/**
 * 设备信息和列表工具。Android 不许读的设备信息(无权限)返回 ""。
 */
public class Utils {

    /**
     * 设备 IMEI；无 READ_PHONE_STATE 权限或系统不给时返回 ""
     */
    public static String getIMEI(Context context) {
        // Any exception, including one from the permission check, ends in "" through the catch
        // below.
        try {
            if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 当前网络的 IP：WIFI 读 WifiManager，其他网络读本机网卡地址；没有网络返回 ""
     */
    public static String getIpAddress(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wm == null ? null : wm.getConnectionInfo();
                // WifiInfo gives the address as an int with the first octet in the low byte.
                int ip = wifiInfo == null ? 0 : wifiInfo.getIpAddress();
                if (ip != 0) {
                    return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
                }
            }
            // Non-Wi-Fi networks and a Wi-Fi address of 0 both fall back to the interface scan.
            return getLocalIp();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 本机第一个非回环 IPv4 地址，没有时返回 ""
     */
    public static String getLocalIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses(); addrs.hasMoreElements(); ) {
                    InetAddress address = addrs.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        // Returns the first match in interface enumeration order, so on a device
                        // with several interfaces it may be any non-loopback IPv4 address.
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 从列表中随机取 n 项(打乱顺序)，n 大于列表长度时取全部；原列表不变
     */
    public static <T> List<T> randomSample(List<T> list, int n) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        result.addAll(list);
        // Shuffles only the copy, so the caller's list keeps its order.
        Collections.shuffle(result);
        // Clamps n to the range 0 to size: n = 5 on 3 items gives all 3, and n = -1 gives an empty
        // list. The new ArrayList detaches the result from the subList view.
        return new ArrayList<>(result.subList(0, Math.max(0, Math.min(n, result.size()))));
    }
}
