package com.cyberia.test.utils;

/**
 * 常量
 */
public class Constants {

    /**
     * 查询本机外网 IP 的接口，AdUtils.getWifiIp 按顺序逐个尝试。
     */
    public static final String[] requestIps = {"http://ip.example/ip", "http://ip2.example/ip"};
}
