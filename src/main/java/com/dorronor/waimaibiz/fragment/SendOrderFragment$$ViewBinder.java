/*
 * Binds a SendOrderFragment to its layout. bind finds the list, refresh layout and empty-state
 * views in source, casts each to its field's type and assigns it. It then routes clicks on the
 * refresh button to onClick, passing the clicked view. The InnerUnbinder it returns holds the
 * fragment and that button until unbind is called.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SendOrderFragment$$ViewBinder<T extends SendOrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.bt_refresh, "method 'onClick'");
    unbinder.btRefreshView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking after this one, so a burst of taps gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SendOrderFragment> implements Unbinder {
    private T target;

    View btRefreshView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind() is final, so this guard always runs before unbind(target). target is set to null
      // only after clearing returns, so a second call throws instead of touching the fragment
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listView = null;
      target.refreshLayout = null;
      target.llNoData = null;

      btRefreshView.setOnClickListener(null);
    }
  }
}
