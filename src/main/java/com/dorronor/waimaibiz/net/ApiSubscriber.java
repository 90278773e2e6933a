package com.dorronor.waimaibiz.net;

import com.biz.httputils.mode.BaseResponse;

import io.reactivex.observers.DisposableObserver;

/**
 * Ends a Retrofit request in onSuccess or onFailure. With checkError, a reply whose error is not
 * "0" is a failure carrying the server's message.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {
    private final boolean checkError;

    public ApiSubscriber(boolean checkError) {
        this.checkError = checkError;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable t);

    @Override
    public void onNext(T t) {
        if (checkError && t instanceof BaseResponse && !"0".equals(((BaseResponse<?>) t).error)) {
            onFailure(new IllegalStateException(((BaseResponse<?>) t).message));
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
