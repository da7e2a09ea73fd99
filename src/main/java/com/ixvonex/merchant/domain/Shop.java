/*
 * Plain data holder for a shop record, with public fields filled from the server reply and a few
 * accessors for location and delivery method. No value is checked here, so status, delivery_method
 * and the other strings hold whatever the reply carries.
 */
package com.ixvonex.merchant.domain;

import java.util.List;

/**
 * The shop as GET shop returns it. Prices are in cents.
 */
public class Shop {
    public String _id;
    public String status; // open / closed / verifying
    public String name;
    public String logo;
    public String type; // 店铺类型名称
    public String province;
    public String city;
    public String address;
    /**
     * longitude and latitude are primitive doubles, so they read 0.0 when never set.
     */
    public double longitude;
    public double latitude;
    public List<List<String>> open_hour; // 营业时间 [["HH:mm","HH:mm"], ...]
    public String service_phone_number;
    /**
     * This is an Integer, so unlike the int send_fees it can be null rather than 0 when no value
     * was given.
     */
    public Integer trigger_price; // 起送价
    public int send_fees;
    public String delivery_method; // self / courier
    public List<AreaItem> delivery_area;
    public String bulletin_message;
    public String description;
    public String reason; // 审核失败原因
    public String belong_area; // 所属校区

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getDelivery_method() {
        return delivery_method;
    }
}
