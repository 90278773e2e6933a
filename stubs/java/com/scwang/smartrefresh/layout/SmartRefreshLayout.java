/*
 * Replacement for SmartRefreshLayout (pull to refresh), handed on to androidx's SwipeRefreshLayout:
 * a pull past its threshold calls the listener; finishRefresh ends it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout {
    public interface RefreshListener {
        void onRefresh(SmartRefreshLayout layout);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
