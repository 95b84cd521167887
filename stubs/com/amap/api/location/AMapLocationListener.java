/*
 * The client here calls it only on the main thread.
 */
package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's (com.amap.api:location 5.5.0 signatures; needs AMap's
 * server and a device location) callback of a fix or a failure.
 */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
