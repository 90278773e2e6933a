/*
 * Fetches the agreement page data from magic/protocol at most once per ViewModel and exposes it as
 * LiveData. The request starts on the first getContent call, and later calls return the same
 * LiveData without asking again. Observers get a value only after a reply with error "0", and a
 * failed request is not retried.
 */
package com.dorronor.waimaibiz.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;

/** The agreement pages' addresses, loaded once from the server. */
public class MyProtocolViewModel extends ViewModel {
    private MutableLiveData<Data> content;

    public LiveData<Data> getContent() {
        // The null check makes the first call the only one that creates the LiveData and sends the
        // request.
        if (content == null) {
            content = new MutableLiveData<>();
            HttpRequestUtil.httpRequest("magic/protocol", "{}", new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    if ("0".equals(response.error)) {
                        content.setValue(response.data);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage) {
                }
            });
        }
        return content;
    }
}
