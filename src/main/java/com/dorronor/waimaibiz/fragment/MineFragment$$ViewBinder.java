/*
 * Connects MineFragment's widget fields to the views of an inflated layout, routes their events
 * back to the fragment, and can later undo both. bind looks up each id in the source, casts the
 * view to its field's type and stores it on the target. Views that get a listener are also
 * recorded in an InnerUnbinder, which bind returns. Clicks from every listening row go to the
 * fragment's single onClick, and the screen-light toggle goes to onCheckChanged. The returned
 * unbinder may be used once: it nulls the fields, removes the listeners, and rejects any later
 * call.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

/**
 * Binding is typed on T extends MineFragment, so it can write the fragment's package-private
 * widget fields directly and call its public handlers.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from source, using the quoted
   * description in its message, so one absent view aborts the whole bind. castView then casts the
   * found view to the field's declared type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view that receives a listener can be
    // recorded in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_connect, "field 'tvConnect'");
    target.tvConnect = finder.castView(view, R.id.tv_connect, "field 'tvConnect'");
    view = finder.findRequiredView(source, R.id.tb_set, "field 'tbSet'");
    target.tbSet = finder.castView(view, R.id.tb_set, "field 'tbSet'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.iv_message_show, "field 'ivMessageShow'");
    target.ivMessageShow = finder.castView(view, R.id.iv_message_show, "field 'ivMessageShow'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tb_auto_receive, "field 'tbAutoReceive'");
    target.tbAutoReceive = finder.castView(view, R.id.tb_auto_receive, "field 'tbAutoReceive'");
    // This description names both the field and the handler method because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.tb_sereen_long_light, "field 'tbScreenLongLight' and method 'onCheckChanged'");
    target.tbScreenLongLight = finder.castView(view, R.id.tb_sereen_long_light, "field 'tbScreenLongLight'");
    // The view is kept in the unbinder as well as in the fragment field, so unbind can still reach
    // it to remove the listener.
    unbinder.tbSereenLongLightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // The check listener forwards the button and its new state unchanged, so the fragment sees
      // the same arguments CompoundButton reports.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckChanged(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.l_protocol, "field 'lProtocol' and method 'onClick'");
    target.lProtocol = finder.castView(view, R.id.l_protocol, "field 'lProtocol'");
    unbinder.lProtocolView = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on the
    // next main-thread post, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click-bound views share the fragment's one onClick, which tells them apart by view
        // id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.l_yinsi, "field 'lYinsi' and method 'onClick'");
    target.lYinsi = finder.castView(view, R.id.l_yinsi, "field 'lYinsi'");
    unbinder.lYinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_live, "field 'llLive' and method 'onClick'");
    target.llLive = finder.castView(view, R.id.ll_live, "field 'llLive'");
    unbinder.llLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onClick'");
    target.llService = finder.castView(view, R.id.ll_service, "field 'llService'");
    unbinder.llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_push_off, "field 'tbPushOff'");
    target.tbPushOff = finder.castView(view, R.id.tb_push_off, "field 'tbPushOff'");
    // This view is bound only for its click handler. It is stored solely in the unbinder and not
    // on the fragment.
    view = finder.findRequiredView(source, R.id.ll_base_info, "method 'onClick'");
    unbinder.llBaseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_print_set, "method 'onClick'");
    unbinder.llPrintSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message_set, "method 'onClick'");
    unbinder.llMessageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_message, "method 'onClick'");
    unbinder.llMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_use_desc, "method 'onClick'");
    unbinder.llUseDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_version, "method 'onClick'");
    unbinder.llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_back, "method 'onClick'");
    unbinder.btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_work_status, "method 'onClick'");
    unbinder.llWorkStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder to release the bindings; nothing else holds a reference
    // to the recorded views.
    return unbinder;
  }

  /**
   * A protected hook, so a subclass of this binder can return its own InnerUnbinder that clears
   * extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment plus each view that was given a listener. Its target being null marks
   * the bindings as already released.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    /**
     * The view fields are package-private so bind, in the enclosing class, can assign them
     * directly.
     */
    View tbSereenLongLightView;

    View lProtocolView;

    View lYinsiView;

    View llLiveView;

    View llServiceView;

    View llBaseInfoView;

    View llPrintSetView;

    View llMessageSetView;

    View llMyMessageView;

    View llUseDescView;

    View llVersionView;

    View btBackView;

    View llWorkStatusView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind, or one after the target was cleared, throws rather than clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is nulled, so the overridable unbind(T) still
      // receives a live fragment.
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls the fragment's fields and detaches each recorded listener. It assumes bind completed,
     * since every recorded view is dereferenced without a null check.
     */
    protected void unbind(T target) {
      target.tvConnect = null;
      target.tbSet = null;
      target.ivHead = null;
      target.tvShopName = null;
      target.ivMessageShow = null;
      target.tvStatus = null;
      target.tbAutoReceive = null;
      ((CompoundButton) tbSereenLongLightView).setOnCheckedChangeListener(null);
      target.tbScreenLongLight = null;
      target.tvVersion = null;
      lProtocolView.setOnClickListener(null);
      target.lProtocol = null;
      lYinsiView.setOnClickListener(null);
      target.lYinsi = null;
      llLiveView.setOnClickListener(null);
      target.llLive = null;
      llServiceView.setOnClickListener(null);
      target.llService = null;
      target.tbPushOff = null;
      llBaseInfoView.setOnClickListener(null);
      llPrintSetView.setOnClickListener(null);
      llMessageSetView.setOnClickListener(null);
      llMyMessageView.setOnClickListener(null);
      llUseDescView.setOnClickListener(null);
      llVersionView.setOnClickListener(null);
      btBackView.setOnClickListener(null);
      llWorkStatusView.setOnClickListener(null);
    }
  }
}
