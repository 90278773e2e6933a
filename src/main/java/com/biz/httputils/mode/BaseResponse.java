package com.biz.httputils.mode;

/** Reply of the merchant server read through Retrofit, with a typed data part. */
public class BaseResponse<T> {
    public String error;
    public String message;
    public T data;
}
