/*
 * Holds one saved address as strings: contact name, phone, street address, house detail, and
 * latitude and longitude. It is Serializable and has getters only, no setters.
 */
package com.dorronor.waimaibiz.model;

import java.io.Serializable;

/** A saved delivery address of the shop. */
public class AddressInfoBean implements Serializable {
    private String contact;
    private String mobile;
    private String addr;
    private String house;
    private String lat;
    private String lng;

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddr() {
        return addr;
    }

    public String getHouse() {
        return house;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
