/*
 * Binds the map search screen's views into SearchMapActivity. The search button, search box, title
 * bar, both result lists, the map view and the map container are looked up as required views and
 * cast into the activity's fields. Clicks on the search button and on the back view go to the
 * activity's onClick. InnerUnbinder holds those two clicked views so unbind can remove their
 * listeners, null every bound field and refuse a second call.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class SearchMapActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.SearchMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // title_search_tv is both a field and a click target, so its view is cast into mSearchTv and
    // also kept in the unbinder for listener removal.
    view = finder.findRequiredView(source, R.id.title_search_tv, "field 'mSearchTv' and method 'onClick'");
    target.mSearchTv = finder.castView(view, R.id.title_search_tv, "field 'mSearchTv'");
    unbinder.titleSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSearchEt'");
    target.mSearchEt = finder.castView(view, R.id.search_view, "field 'mSearchEt'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.listView2, "field 'listView2'");
    target.listView2 = finder.castView(view, R.id.listView2, "field 'listView2'");
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.listView1, "field 'listView1'");
    target.listView1 = finder.castView(view, R.id.listView1, "field 'listView1'");
    view = finder.findRequiredView(source, R.id.maplinear, "field 'maplinear'");
    target.maplinear = finder.castView(view, R.id.maplinear, "field 'maplinear'");
    // The back view is bound only for its click; no activity field receives it, so after binding
    // it is reachable only through titleBackView.
    view = finder.findRequiredView(source, com.tuangoushidaishangjiaduan.waimaibiz.R.id.title_back, "method 'onClick'");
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
   * Protected so a subclass binder can return its own InnerUnbinder subclass, which can clear more
   * bindings in an overridden unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.SearchMapActivity> implements Unbinder {
    private T target;

    View titleSearchTvView;

    View titleBackView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Throws when the bindings were already cleared; target is nulled only after unbind(target)
      // finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      titleSearchTvView.setOnClickListener(null);
      target.mSearchTv = null;
      target.mSearchEt = null;
      target.title = null;
      target.listView2 = null;
      target.mapView = null;
      target.listView1 = null;
      target.maplinear = null;

      titleBackView.setOnClickListener(null);

    }
  }
}
