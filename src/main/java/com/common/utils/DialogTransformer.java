/*
 * Wraps an observable so a progress dialog shows on the activity while it runs. The dialog appears
 * on subscribe and is dismissed when the stream completes, fails or is disposed. With cancelable
 * true, backing out of the dialog disposes the subscription, which stops the request.
 */
package com.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Shows a progress dialog on the activity while the request it is composed into runs. */
public class DialogTransformer<T> implements ObservableTransformer<T, T> {
    private final Activity activity;
    private final boolean cancelable;

    public DialogTransformer(Activity activity, boolean cancelable) {
        this.activity = activity;
        this.cancelable = cancelable;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // One dialog for each stream this transformer is composed into.
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("加载中…");
        dialog.setCancelable(cancelable);
        return upstream
                .doOnSubscribe(disposable -> {
                    // The listener is set here because the disposable only exists once
                    // subscription starts.
                    dialog.setOnCancelListener(d -> disposable.dispose());
                    dialog.show();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(dialog::dismiss);
    }
}
