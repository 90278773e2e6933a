/*
 * A WebChromeClient that forwards file-chooser requests and page titles to the one
 * OpenFileChooserCallBack given at construction, and pushes loading progress into the bar of a
 * ProgressWebView. The screen answers each chooser through the ValueCallback it is handed.
 */
package com.dorronor.waimaibiz.utils;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorronor.waimaibiz.widget.ProgressWebView;

/** Hands a page's file choosers and title to the screen, and its loading progress to the bar. */
public class MyWebChomeClient extends WebChromeClient {

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

        void onReceivedTitle(WebView view, String title);
    }

    private final OpenFileChooserCallBack callBack;

    public MyWebChomeClient(OpenFileChooserCallBack callBack) {
        this.callBack = callBack;
    }

    /** The file chooser of web views before Android 5.0. */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // Not an override: older web views look this method up by its name and signature, so both
        // must stay as they are; capture is dropped.
        callBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The callback's answer goes back to the web view: true means it has taken the request and
        // must later call filePathCallback, false lets the web view cancel the chooser.
        return callBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        callBack.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress (0 to 100) reaches only a ProgressWebView; any other web view gets no bar
        // update.
        if (view instanceof ProgressWebView) {
            ((ProgressWebView) view).setProgress(newProgress);
        }
    }
}
