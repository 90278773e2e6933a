package com.biz.httputils.mode;

import com.dorronor.waimaibiz.model.AddressInfoBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/** The data part of every server reply; each path fills the fields it concerns. */
public class Data implements Serializable {
    // account
    public String sms_code;
    public String token;
    // shop
    public String shop_title;
    public String face;
    public String msg;
    public String yy_status;
    public String kefu_phone;
    public String turnover;
    public String order_count;
    // an order, or the order a coupon or pick-up code belongs to
    public String order_id;
    public String contact;
    public String mobile;
    public String addr;
    public String amount;
    public String status;
    public String code;
    public String reply;
    public String redirect_url;
    // order lists and their counts by kind
    public ArrayList<Data> items;
    public HashMap<String, String> count;
    // third-party delivery
    public String min_pei;
    public ArrayList<AddressInfoBean> addrs;
    // app version, agreements, uploads and payments
    public String version;
    public String download;
    public String privacy_protocol;
    public String privacy_policy;
    public String protocol;
    public String photo;
    public String pay_info;
    public String return_url;

    public String getPrivacy_protocol() {
        return privacy_protocol;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public String getProtocol() {
        return protocol;
    }
}
