/*
 * Declares two POST calls on the merchant server that Retrofit turns into Observables: one sends a
 * JSON string and reads the cancel reasons, the other uploads a single multipart photo.
 */
package com.dorronor.waimaibiz.net;

import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.model.ThirdOrderCancelReason;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/** Merchant server paths read through Retrofit; JSON goes as the form field "data". */
public interface ApiService {
    @FormUrlEncoded
    @POST("biz/sanfang/cancel_reason")
    Observable<BaseResponse<ThirdOrderCancelReason>> cancelThirdOrderReason(@Field("data") String json);

    @Multipart
    @POST("biz/upload/photo")
    Observable<BaseResponse<Data>> uploadPhoto(@Part MultipartBody.Part photo);
}
