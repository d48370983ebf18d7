package com.cyberia.test.ui.bean.ad;

import android.content.Context;

/**
 * Values for a splash ad request. Methods taking a Context read app or device state at call time.
 * Numeric fields such as device type are returned as text.
 */
public interface AdSplashData {
	//广告位ID
	public String getAppId();
	//设备App名称
	public String getAppName(Context context);
	//设备包名
	public String getPackgeName(Context context);
	//设备唯一标识
	public String getDeviceId(Context context);
	//IMEI
	public String getImei(Context context);
	//请求id
	public String getRequestId();
	//客户端操作系统
	public String getOs();
	//客户端操作系统版本
	public String getOsVersion();
	//设备生产厂商
	public String getVendor();
	//设备型号
	public String getModel();
	//设备类型 手机1 平板2
	public String getDeviceType();
	//设备所用语言
	public String getLanguage();
	//用户和设备对应的UserAgent信息
	public String getUserAgent();
	//IP
	public String getIp(Context context);
	//连接类型
	public String getConnType(Context context);
	//手机屏幕宽度
	public int getScreenWidth(Context context);
	//手机屏幕 高度
	public int getScreenHeight(Context context);
	//广告位宽度
	public int getWidth();
	//广告位高度
	public int getHeight();
	//广告位位置
	public String getPosition();
	//请求接口版本
	public String getVersion();
	//广告类型
	public String getAdType();
	//接口版本
	public String getApiVersion();
	//下载地址
	public String getStoreUrl();
	
}
