package com.dorronor.waimaibiz.model;

/** What a merchant page hands to JHAPP.onPayment: the order to pay and where to return. */
public class WebPaymentJson {
    public String order_id;
    public String amount;
    public String return_url;
}
