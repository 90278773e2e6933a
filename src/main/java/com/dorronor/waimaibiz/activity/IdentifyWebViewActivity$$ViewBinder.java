/*
 * Binds the activity's title text, web view and left icon fields to views looked up by id in the
 * source. It also puts debouncing click listeners on the left icon and the title back view, and
 * both listeners forward to the activity's onClick. bind returns an InnerUnbinder that keeps the
 * two clickable views, so unbind can later remove their listeners and null the fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tuangoushidaishangjiaduan.waimaibiz.R;

public class IdentifyWebViewActivity$$ViewBinder<T extends IdentifyWebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    IdentifyWebViewActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // Butter Knife's findRequiredView throws when the id is absent, and the quoted description
    // names the field in that error.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.webView = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.web_view, "field 'webView'"), com.dorronor.waimaibiz.R.id.web_view, "field 'webView'");
    View view;
    // One lookup serves both the field and the click binding, so the view is held in a local and
    // reused.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = finder.castView(view, com.dorronor.waimaibiz.R.id.left_iv, "field 'leftIv'");
    // Kept on the unbinder so its listener can be removed on unbind.
    unbinder.leftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back is bound for clicks only, so no target field receives it.
    view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IdentifyWebViewActivity> implements Unbinder {
    private T target;

    View leftIvView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.webView = null;
      leftIvView.setOnClickListener(null);
      target.leftIv = null;
      titleBackView.setOnClickListener(null);
    }
  }
}
