package com.biz.httputils.mode;

/** Reply of the merchant server: error "0" means success, otherwise message says why. */
public class BizResponse {
    public String error;
    public String message;
    public Data data;
}
