/*
 * Replacement for TwinklingRefreshLayout (pull to refresh): holds one scrolling view; pulling it
 * down past a threshold while it is at its top calls the listener and shows a spinner, which
 * finishRefreshing hides.
 */
package com.lcodecore.tkrefreshlayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class TwinklingRefreshLayout extends FrameLayout {
    public interface RefreshListener {
        void onRefresh(TwinklingRefreshLayout layout);
    }

    private final int threshold;
    private final int touchSlop;
    private final ProgressBar spinner;
    private RefreshListener listener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefreshing() {
        refreshing = false;
        spinner.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && event.getY() - downY > touchSlop && !getChildAt(0).canScrollVertically(-1)) {
            pulling = true;
        }
        return pulling;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            // Nothing moves while pulling: the content stays in place and the spinner appears only
            // after release, whereas the library drags its header down with the finger.
            case MotionEvent.ACTION_MOVE:
                pulling = pulling || (!refreshing && event.getY() - downY > touchSlop);
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && event.getY() - downY > threshold) {
                    refreshing = true;
                    spinner.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                }
                pulling = false;
                return true;
            default:
                pulling = false;
                return true;
        }
    }
}
