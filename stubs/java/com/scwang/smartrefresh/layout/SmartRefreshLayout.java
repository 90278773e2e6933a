/*
 * Replacement for SmartRefreshLayout (pull to refresh), the same pull as the TwinklingRefreshLayout
 * replacement: a pull past a threshold calls the listener; finishRefresh ends it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SmartRefreshLayout extends TwinklingRefreshLayout {
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void finishRefresh() {
        finishRefreshing();
    }
}
