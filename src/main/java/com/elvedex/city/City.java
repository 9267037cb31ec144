/*
 * Holds one city in fields set only by the single constructor and read back through getters; it is
 * Serializable and keeps Object's reference equality.
 */
package com.elvedex.city;

import java.io.Serializable;

public class City implements Serializable {
    /**
     * For a located city LocationHelper builds this as "longitude,latitude".
     */
    private String cityId;
    private String regionCode;
    /**
     * True for the city made from a device location; LocationHelper keeps at most one such city,
     * at the head of the list.
     */
    private boolean located;
    private String province;
    private String cityName;
    private String district;
    /**
     * Kept as text, e.g. String.valueOf of the location's degrees.
     */
    private String latitude;
    private String longitude;

    public City(String cityId, String regionCode, boolean located, String province, String cityName,
                String district, String latitude, String longitude) {
        this.cityId = cityId;
        this.regionCode = regionCode;
        this.located = located;
        this.province = province;
        this.cityName = cityName;
        this.district = district;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCityId() {
        return cityId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public boolean isLocated() {
        return located;
    }

    public String getProvince() {
        return province;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrict() {
        return district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
