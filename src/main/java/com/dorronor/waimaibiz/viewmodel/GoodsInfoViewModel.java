/*
 * Builds a multipart part from a file path, posts it through ApiService.uploadPhoto on an IO
 * thread and receives the reply on the main thread. A reply with error "0" puts its data into
 * uploadResult for screens observing getUploadResult. A server error or a transport failure only
 * shows a toast and leaves the LiveData unchanged.
 */
package com.dorronor.waimaibiz.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.net.ApiService;
import com.dorronor.waimaibiz.net.ApiSubscriber;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Uploads a photo to the server; the result carries the stored photo's URL. */
public class GoodsInfoViewModel extends ViewModel {
    /**
     * Written only on the main thread (because of observeOn), so setValue may be used; observers
     * see the data of the latest successful upload.
     */
    private final MutableLiveData<Data> uploadResult = new MutableLiveData<>();

    public LiveData<Data> getUploadResult() {
        return uploadResult;
    }

    public void uploadPhoto(Context context, String path) {
        File file = new File(path);
        // The part is named "photo" and typed image/jpeg whatever the file holds; the file is read
        // when the body is sent, not here.
        MultipartBody.Part part = MultipartBody.Part.createFormData("photo", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        // The true passed to ApiSubscriber makes a reply whose error is not "0" arrive in
        // onFailure with the server's message.
        RetrofitClient.getRetrofit().create(ApiService.class).uploadPhoto(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiSubscriber<BaseResponse<Data>>(true) {
                    @Override
                    public void onSuccess(BaseResponse<Data> response) {
                        uploadResult.setValue(response.data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The message is the server's for a rejected reply, or the exception's for
                        // a transport failure.
                        ToastUtil.show(context, "上传失败：" + t.getMessage());
                    }
                });
    }
}
