/*
 * startLocation first clears any earlier request. It then tries, in order: the permission check,
 * providers picked by location mode, the newest last-known fix, then live updates from each
 * provider with a timer for the first fix. Every answer goes through post, which reaches the
 * listener on the main thread only while started is still true.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the AMap location SDK's (com.amap.api:location 5.5.0 signatures) client. There is
 * no AMap server here, so fixes come from the device's own LocationManager (GPS and network
 * providers) and the address from android.location.Geocoder where one is present; AMap's city
 * and area codes stay null. Without a location permission or with every provider off the answer
 * is error 12; when no fix arrives in time, error 13. Results come on the main thread; a single
 * request (onceLocation) stops after its answer.
 */
public class AMapLocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<LocationListener> updates = new ArrayList<>();
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private Runnable timeout;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (!hasPermission()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = enabledProviders(manager);
        if (providers.isEmpty()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "定位服务没有开启");
            return;
        }
        Location last = lastKnown(manager, providers);
        if (last != null) {
            deliverFix(last);
            // With once set, a cached fix of any age ends the request, and no live update is asked
            // for.
            if (option.isOnce()) {
                return;
            }
        }
        try {
            for (String provider : providers) {
                LocationListener update = new FixListener();
                updates.add(update);
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, update, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            removeUpdates();
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
            return;
        }
        if (last == null) {
            timeout = () -> {
                timeout = null;
                if (option.isOnce()) {
                    removeUpdates();
                }
                deliverError(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败，没有取得定位结果");
            };
            // With no cached fix, error 13 goes out after httpTimeOut (30000 ms by default); a fix
            // that arrives first cancels this timer in FixListener.
            main.postDelayed(timeout, option.getHttpTimeOut());
        }
    }

    public void stopLocation() {
        started = false;
        removeUpdates();
    }

    private void removeUpdates() {
        if (timeout != null) {
            main.removeCallbacks(timeout);
            timeout = null;
        }
        if (!updates.isEmpty()) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (LocationListener update : updates) {
                manager.removeUpdates(update);
            }
            updates.clear();
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private class FixListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (!started) {
                return;
            }
            if (timeout != null) {
                main.removeCallbacks(timeout);
                timeout = null;
            }
            if (option.isOnce()) {
                removeUpdates();
            }
            deliverFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    private boolean hasPermission() {
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private List<String> enabledProviders(LocationManager manager) {
        List<String> providers = new ArrayList<>();
        if (manager == null) {
            return providers;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors
                    && !LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            if (option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                    && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                if (manager.isProviderEnabled(provider)) {
                    providers.add(provider);
                }
            } catch (IllegalArgumentException e) {
                // provider not on this device
            }
        }
        return providers;
    }

    private Location lastKnown(LocationManager manager, List<String> providers) {
        Location best = null;
        try {
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /**
     * A mock fix is refused unless mocks are allowed; the address is looked up off the main
     * thread.
     */
    private void deliverFix(Location location) {
        if (location.isFromMockProvider() && !option.isMockEnable()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位失败，模拟位置未开启");
            return;
        }
        AMapLocation result = new AMapLocation(location);
        result.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        result.setLocationType(gps ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI);
        result.setGpsAccuracyStatus(gps ? AMapLocation.GPS_ACCURACY_GOOD : AMapLocation.GPS_ACCURACY_UNKNOWN);
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            post(result);
            return;
        }
        // Each fix gets its own lookup thread, so with a slow Geocoder, fixes can reach the
        // listener out of order.
        new Thread(() -> {
            fillAddress(result);
            post(result);
        }, "AMapGeocoder").start();
    }

    private void fillAddress(AMapLocation result) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(result.getLatitude(), result.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            result.setCountry(address.getCountryName());
            result.setProvince(address.getAdminArea());
            result.setCity(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
            result.setDistrict(address.getSubLocality());
            result.setStreet(address.getThoroughfare());
            result.setStreetNum(address.getSubThoroughfare());
            result.setAoiName(address.getFeatureName());
            result.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
        } catch (IOException | IllegalArgumentException e) {
            // no address for this fix
        }
    }

    private void deliverError(int code, String info) {
        AMapLocation result = new AMapLocation("lbs");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        post(result);
    }

    private void post(AMapLocation result) {
        main.post(() -> {
            // A result already queued when stopLocation or onDestroy runs is dropped, since
            // started and listener are read when the message runs.
            if (started && listener != null) {
                listener.onLocationChanged(result);
            }
        });
    }
}
