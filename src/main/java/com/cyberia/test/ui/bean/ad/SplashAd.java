/*
 * Supplies the request fields of a splash ad through AdSplashData. Device details are read on each
 * call from Build, Locale, Settings and helper utilities using the given Context, while ids, slot
 * size, position, versions and ad type are fixed strings and numbers. Nothing is cached, so each
 * screen-size call builds a new ScreenUtil.
 */
package com.cyberia.test.ui.bean.ad;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.cyberia.test.utils.Utils;
import com.cyberia.test.utils.ad.AppUtils;
import com.cyberia.test.utils.ad.NetUtils;
import com.cyberia.test.utils.ad.ScreenUtil;

import java.util.Locale;

/**
 * 开屏广告
 */

public class SplashAd implements AdSplashData {
	/**
	 * 获取App名称
	 */
	@Override
	public String getAppName(Context context) {
		return AppUtils.getAppName(context);
	}

	@Override
	public String getPackgeName(Context context) {
		return context.getPackageName();
	}

	@Override
	public String getDeviceId(Context context) {
		return Settings.System.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	@Override
	public String getAppId() {
		return "YOUR_AD_APP_ID";
	}

	@Override
	public String getImei(Context context) {
		return Utils.getIMEI(context);
	}

	@Override
	public String getRequestId() {
		return "867182039802366";
	}

	@Override
	public String getOs() {
		return "android";
	}

	@Override
	public String getOsVersion() {
		return Build.VERSION.RELEASE+"";
	}

	@Override
	public String getVendor() {
		return android.os.Build.BRAND;
	}

	@Override
	public String getModel() {
		return android.os.Build.MODEL;
	}

	@Override
	public String getDeviceType() {
		//手机
		return "1";
	}

	@Override
	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	@Override
	public String getUserAgent() {
		return "MQQBrowser/26 Mozilla/5.0 (Linux; U; Android 2.3.7; zh-cn; MB200 Build/GRJ22; CyanogenMod-7) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
	}

	@Override
	public String getIp(Context context) {
		return Utils.getIpAddress(context);
	}

	@Override
	public String getConnType(Context context) {
		// Concatenating with an empty string turns whatever getNetworkState returns into its text
		// form.
		return NetUtils.getNetworkState(context)+"";
	}

	@Override
	public int getScreenWidth(Context context) {
		   // The key passed to ScreenUtil selects which dimension is measured; getScreenHeight
		   // passes "height" instead.
		   return new ScreenUtil(context).getScreenSize("width");
	}

	@Override
	public int getScreenHeight(Context context) {
		return new ScreenUtil(context).getScreenSize("height");
	}

	@Override
	public int getWidth() {
		// The slot size is fixed at 1080 by 1920 whatever the real screen is; the real size is
		// reported separately by getScreenWidth and getScreenHeight.
		return 1080;
	}

	@Override
	public int getHeight() {
		return 1920;
	}

	@Override
	public String getPosition() {
		return "5";//开屏
	}

	@Override
	public String getVersion() {
		return "1.0";
	}

	@Override
	public String getAdType() {
		return "3";
	}

	@Override
	public String getApiVersion() {
		return "1.0";
	}

	@Override
	public String getStoreUrl() {
		return "http://www.baidu.com";
	}


}
