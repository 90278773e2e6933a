/*
 * Butter Knife view binder for CreateNewOrderActivity. bind looks up each view by id in source,
 * casts it and assigns it to the matching activity field. It also wires click and text-change
 * callbacks that forward to the activity's onViewClicked and onTextChanged. Every view that gets a
 * listener is also stored in an InnerUnbinder, so unbind can later clear the activity's fields and
 * detach those same listeners.
 */
package com.dorronor.waimaibiz.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tuangoushidaishangjiaduan.waimaibiz.R;

public class CreateNewOrderActivity$$ViewBinder<T extends CreateNewOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and filled in as each listener-bearing view is bound; it is
    // returned at the end. createUnbinder is protected so a subclass binder can supply its own
    // unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method for the error reported when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onViewClicked'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Kept so unbind can clear this view's click listener; the activity field alone is nulled
    // during unbind and could not be used for that.
    unbinder.titleBackView = view;
    // A debouncing listener drops rapid repeat taps, so one tap cannot trigger onViewClicked
    // twice, for example submitting the order twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.etReceivePhoneNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_receive_phone_num, "field 'etReceivePhoneNum'"), com.dorronor.waimaibiz.R.id.et_receive_phone_num, "field 'etReceivePhoneNum'");
    target.etReceiveName = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_receive_name, "field 'etReceiveName'"), com.dorronor.waimaibiz.R.id.et_receive_name, "field 'etReceiveName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_receive_address, "field 'tvReceiveAddress' and method 'onViewClicked'");
    target.tvReceiveAddress = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_receive_address, "field 'tvReceiveAddress'");
    unbinder.tvReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeliveryAmount = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_delivery_amount, "field 'tvDeliveryAmount'"), com.dorronor.waimaibiz.R.id.tv_delivery_amount, "field 'tvDeliveryAmount'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_tip_amount, "field 'etTipAmount' and method 'onTextChanged'");
    target.etTipAmount = finder.castView(view, com.dorronor.waimaibiz.R.id.et_tip_amount, "field 'etTipAmount'");
    // Both the view and the exact watcher instance are stored, because removeTextChangedListener
    // needs the same object that was added.
    unbinder.etTipAmountView = view;
    ((TextView) view).addTextChangedListener(unbinder.etTipAmountViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      // Only onTextChanged is forwarded to the activity; the other two TextWatcher callbacks are
      // required by the interface and do nothing here.
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_create_order, "field 'tvCreateOrder' and method 'onViewClicked'");
    target.tvCreateOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_create_order, "field 'tvCreateOrder'");
    unbinder.tvCreateOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBeiyongjin = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_beiyongjin, "field 'tvBeiyongjin'"), com.dorronor.waimaibiz.R.id.tv_beiyongjin, "field 'tvBeiyongjin'");
    target.multiStateView = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'"), com.dorronor.waimaibiz.R.id.multi_state_view, "field 'multiStateView'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
    target.tvMark = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_mark, "field 'tvMark'");
    unbinder.markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etHouseNum = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_house_num, "field 'etHouseNum'"), com.dorronor.waimaibiz.R.id.et_house_num, "field 'etHouseNum'");
    // This view has no activity field and only gets a click handler, so it is referenced only
    // through the unbinder.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tvAddressList, "method 'onViewClicked'");
    unbinder.addressListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target and every view whose listener must be removed. The view fields are
   * package-private and are assigned directly by bind.
   */
  protected static class InnerUnbinder<T extends CreateNewOrderActivity> implements Unbinder {
    /**
     * Set to null once unbinding finishes, which marks this unbinder as used.
     */
    private T target;

    View titleBackView;

    View tvReceiveAddressView;

    View tvCreateOrderView;

    View markView;

    View etTipAmountView;

    TextWatcher etTipAmountViewTextWatcher;

    View addressListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching views a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every activity field first, then detaches each click listener and the tip text watcher
     * through the stored views. Subclasses can override it to clear more bindings.
     */
    protected void unbind(T target) {
      target.titleBack = null;
      target.titleName = null;
      target.etReceivePhoneNum = null;
      target.etReceiveName = null;
      target.tvReceiveAddress = null;
      target.tvDeliveryAmount = null;
      target.etTipAmount = null;
      target.tvCreateOrder = null;
      target.tvBeiyongjin = null;
      target.multiStateView = null;
      target.tvMark = null;
      target.etHouseNum = null;

      titleBackView.setOnClickListener(null);
      tvReceiveAddressView.setOnClickListener(null);
      tvCreateOrderView.setOnClickListener(null);
      markView.setOnClickListener(null);
      ((TextView) etTipAmountView).removeTextChangedListener(etTipAmountViewTextWatcher);
      addressListView.setOnClickListener(null);
    }
  }
}
