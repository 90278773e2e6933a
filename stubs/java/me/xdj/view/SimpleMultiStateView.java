/*
 * Replacement for SimpleMultiStateView: shows one state at a time. 10001 is its content (the child
 * views in the layout); 10002 (loading) and 10004 (failure) are the layouts given as
 * msv_loadingView and msv_failView, each inflated the first time it is shown, when the inflate
 * listener is told.
 */
package me.xdj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SimpleMultiStateView extends FrameLayout {
    public static final int STATE_CONTENT = 10001;
    public static final int STATE_LOADING = 10002;
    public static final int STATE_FAIL = 10004;

    public interface OnInflateListener {
        void onInflate(int viewState, View view);
    }

    private final SparseArray<Integer> stateLayouts = new SparseArray<>();
    private final SparseArray<View> stateViews = new SparseArray<>();
    private final List<View> content = new ArrayList<>();
    private OnInflateListener onInflateListener;

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleMultiStateView);
        // Only the loading and failure layouts are read; the library's view also takes an empty
        // and a no-network layout, which this stub has no states for.
        stateLayouts.put(STATE_LOADING, a.getResourceId(R.styleable.SimpleMultiStateView_msv_loadingView, 0));
        stateLayouts.put(STATE_FAIL, a.getResourceId(R.styleable.SimpleMultiStateView_msv_failView, 0));
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            content.add(getChildAt(i));
        }
    }

    public void setOnInflateListener(OnInflateListener listener) {
        onInflateListener = listener;
    }

    public void setViewState(int state) {
        if (state != STATE_CONTENT && stateViews.get(state) == null) {
            View view = LayoutInflater.from(getContext()).inflate(stateLayouts.get(state), this, false);
            addView(view);
            stateViews.put(state, view);
            if (onInflateListener != null) {
                onInflateListener.onInflate(state, view);
            }
        }
        for (View view : content) {
            view.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
        }
        for (int i = 0; i < stateViews.size(); i++) {
            stateViews.valueAt(i).setVisibility(stateViews.keyAt(i) == state ? VISIBLE : GONE);
        }
    }
}
