/*
 * Replacement for TwinklingRefreshLayout (pull to refresh), handed on to androidx's
 * SwipeRefreshLayout: a pull past its threshold calls the listener; finishRefreshing ends it.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class TwinklingRefreshLayout extends SwipeRefreshLayout {
    public interface RefreshListener {
        void onRefresh(TwinklingRefreshLayout layout);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void finishRefreshing() {
        setRefreshing(false);
    }
}
