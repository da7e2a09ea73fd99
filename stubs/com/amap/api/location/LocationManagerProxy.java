// Stand-in for the AMap location v1 LocationManagerProxy (not served): fixes come from Android's
// LocationManager (GPS and network providers), province and city from the Geocoder; the listener gets
// them on the main thread. A fix the Geocoder finds no address for has error code 1.
package com.amap.api.location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationManagerProxy {
    private static Geocoder geocoder;
    private static Context geocoderContext;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();

    private LocationManagerProxy(Activity activity) {
        context = activity;
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Activity activity) {
        return new LocationManagerProxy(activity);
    }

    /** Stub only: the Geocoder that names province and city (a test feeds it through ShadowGeocoder). */
    public static Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderContext != app) {
            geocoder = new Geocoder(app);
            geocoderContext = app;
        }
        return geocoder;
    }

    /** The provider name is not used; a negative minTime is taken as 0. */
    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        LocationListener wrapper = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(toAMapLocation(location));
            }
        };
        listeners.put(listener, wrapper);
        for (String name : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
            if (locationManager.getAllProviders().contains(name)) {
                locationManager.requestLocationUpdates(name, Math.max(minTime, 0), minDistance, wrapper, Looper.getMainLooper());
            }
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener wrapper = listeners.remove(listener);
        if (wrapper != null) {
            locationManager.removeUpdates(wrapper);
        }
    }

    public void destroy() {
        for (LocationListener wrapper : listeners.values()) {
            locationManager.removeUpdates(wrapper);
        }
        listeners.clear();
    }

    private AMapLocation toAMapLocation(Location location) {
        try {
            List<Address> addresses = getGeocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                return new AMapLocation(location, addresses.get(0).getAdminArea(), addresses.get(0).getLocality(), 0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new AMapLocation(location, null, null, 1);
    }
}
