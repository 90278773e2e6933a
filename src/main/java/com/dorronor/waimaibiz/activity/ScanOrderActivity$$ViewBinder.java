/*
 * Wires the scan screen's views into ScanOrderActivity. bind looks up each required view in source
 * and stores the title text and scanner view in the activity's fields. It also routes clicks on
 * the back and manual-entry views to the activity's onClick. The returned InnerUnbinder keeps the
 * two clicked views so that unbind can drop their listeners and clear the fields, and it can do
 * this only once per bind.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tuangoushidaishangjiaduan.waimaibiz.R;

public class ScanOrderActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.ScanOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the layout lacks the id,
    // so a renamed id fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.zxingview, "field 'zxingview'");
    target.zxingview = finder.castView(view, com.dorronor.waimaibiz.R.id.zxingview, "field 'zxingview'");
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    // The debouncing listener filters a quick repeated click, so a double tap on back calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_input, "method 'onClick'");
    unbinder.tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.ScanOrderActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View tvInputView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws; target is cleared only after the fields and
      // listeners have been released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.zxingview = null;

      titleBackView.setOnClickListener(null);

      tvInputView.setOnClickListener(null);

    }
  }
}
