// Stand-in for the AMap location v1 fix (not served): an Android Location with province and city.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String province;
    private final String city;
    private final AMapLocException exception;

    public AMapLocation(Location location, String province, String city, int errorCode) {
        super(location);
        this.province = province;
        this.city = city;
        this.exception = new AMapLocException(errorCode);
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
