/*
 * Wraps LocationManager in a lazily created singleton that holds the application context.
 * getLngAndLat stores the listener, picks a provider, checks location permission, then calls
 * onLocationResult with the last known location or null. When there is no last known fix it also
 * registers locationListener for updates. Those update callbacks forward to whichever listener was
 * stored last. removeListener drops that listener and unregisters the updates.
 */
package com.cyberia.test.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * 定位：先给出最近一次的位置；没有时给 null(调用方用默认城市)，同时监听新位置，到了走 OnLocationChange。
 * 没有可用的定位方式或没有定位权限时也给 null。
 */
public class GPSUtils {

    /**
     * Created on the first getInstance call and reused after that; later calls ignore their
     * context argument.
     */
    public static GPSUtils instance;
    public Context mContext;
    public LocationManager locationManager;
    public OnLocationResultListener mOnLocationListener;

    /**
     * One shared listener for every request, so removeUpdates in removeListener can unregister it.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mOnLocationListener != null) {
                mOnLocationListener.OnLocationChange(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (mOnLocationListener != null) {
                mOnLocationListener.OnLocationStatus(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        // A disabled provider is reported as an error message that names it, e.g. "gps 定位已关闭".
        @Override
        public void onProviderDisabled(String provider) {
            if (mOnLocationListener != null) {
                mOnLocationListener.OnLocationError(provider + " 定位已关闭");
            }
        }
    };

    public GPSUtils(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        mContext = context.getApplicationContext();
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public static GPSUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GPSUtils(context);
        }
        return instance;
    }

    public void getLngAndLat(OnLocationResultListener listener) {
        // Replaces any earlier listener; from now on, update callbacks go to this one.
        mOnLocationListener = listener;
        String provider = null;
        if (locationManager != null) {
            // Only enabled providers are considered: GPS wins when both GPS and network are on,
            // and any other provider is ignored.
            List<String> providers = locationManager.getProviders(true);
            if (providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
        }
        // Either fine or coarse location permission is enough.
        boolean granted = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // With no provider or no permission, it reports null at once and registers nothing.
        if (provider == null || !granted) {
            listener.onLocationResult(null);
            return;
        }
        Location location = null;
        try {
            location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                // Asks for updates with a minimum interval of 2000 ms and a minimum distance of 1
                // m, delivered on the main thread, until removeListener is called.
                locationManager.requestLocationUpdates(provider, 2000, 1, locationListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            LogUtil.e("定位权限被拒绝：" + e.getMessage());
        }
        // Called even right after updates were registered, so the caller first sees null and later
        // gets OnLocationChange.
        listener.onLocationResult(location);
    }

    public void removeListener() {
        mOnLocationListener = null;
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    public interface OnLocationResultListener {
        void onLocationResult(Location location);

        void OnLocationChange(Location location);

        void OnLocationError(String msg);

        void OnLocationStatus(String provider, int status, Bundle extras);
    }
}
