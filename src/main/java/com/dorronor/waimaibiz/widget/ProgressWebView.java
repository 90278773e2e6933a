/*
 * Adds a horizontal ProgressBar as a child of the web view. MyWebChomeClient feeds it through
 * setProgress, and its visibility is set from outside through setProgressVisibility.
 */
package com.dorronor.waimaibiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

/** A web view with a thin loading bar along its top edge. */
public class ProgressWebView extends WebView {
    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView takes AbsoluteLayout params: full width, 8 px high, at x 0 and y 0, so the bar
        // sits on the top edge.
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0));
    }

    public void setProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
