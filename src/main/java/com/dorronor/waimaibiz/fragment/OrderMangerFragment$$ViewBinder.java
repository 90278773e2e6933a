/*
 * Connects the order-manager fragment to its inflated layout. bind looks up each required view by
 * id and casts it into the matching fragment field. Seven of those views also get a debouncing
 * click listener that forwards to the fragment's single onClick. The views that got listeners are
 * recorded in an InnerUnbinder, which bind returns. Calling its unbind once removes those
 * listeners and nulls every bound field, so the fragment stops holding the old view tree.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.tuangoushidaishangjiaduan.waimaibiz.R;

/**
 * Typed to OrderMangerFragment or a subclass so the listeners can call target.onClick and the
 * fields can be assigned directly, which works because those fields are package-private in the
 * same package.
 */
public class OrderMangerFragment$$ViewBinder<T extends OrderMangerFragment>
        implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded into it as
    // soon as its listener is set; createUnbinder is the hook a subclass binder can override.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with an error quoting the description string when the layout has no
    // view with this id, and castView fails the same way when the view is not of the field's type,
    // so a layout change shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_receive_order, "field 'llReceiveOrder' and method 'onClick'");
    target.llReceiveOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_receive_order, "field 'llReceiveOrder'");
    // Kept here because unbind nulls target.llReceiveOrder; the listener must still be removable
    // through this separate reference.
    viewBinding.receiveOrderClick = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its posted reset runs, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All seven listeners call the same method; the fragment tells them apart by view.getId().
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_send_order, "field 'llSendOrder' and method 'onClick'");
    target.llSendOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_send_order, "field 'llSendOrder'");
    viewBinding.sendOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_take_order, "field 'llTakeOrder' and method 'onClick'");
    target.llTakeOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_take_order, "field 'llTakeOrder'");
    viewBinding.takeOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_reminder_order, "field 'llReminderOrder' and method 'onClick'");
    target.llReminderOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_reminder_order, "field 'llReminderOrder'");
    viewBinding.reminderOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_back_order, "field 'llBackOrder' and method 'onClick'");
    target.llBackOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_back_order, "field 'llBackOrder'");
    viewBinding.backOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The pager gets a field only, with no listener and no entry in the unbinder.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.view_page, "field 'viewPage'");
    target.viewPage = finder.castView(view, com.dorronor.waimaibiz.R.id.view_page, "field 'viewPage'");
    // The title_back view is stored as ivScan; its id comes from the imported R class rather than
    // com.dorronor.waimaibiz.R, and the fragment's onClick compares against that same class, so
    // both sides must change together.
    view = finder.findRequiredView(source, R.id.title_back, "field 'ivScan' and method 'onClick'");
    target.ivScan = finder.castView(view, R.id.title_back, "field 'ivScan'");
    viewBinding.titleBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.right_second_tv, "field 'rightSecondTv' and method 'onClick'");
    target.rightSecondTv = finder.castView(view, com.dorronor.waimaibiz.R.id.right_second_tv, "field 'rightSecondTv'");
    viewBinding.rightSecondTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // These five text views and ivReadPoint are display-only targets that the fragment's
    // count-event handler fills in.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_receive_num, "field 'tvReceiveNum'");
    target.tvReceiveNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_receive_num, "field 'tvReceiveNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_order_num, "field 'tvSendOrderNum'");
    target.tvSendOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_send_order_num, "field 'tvSendOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_take_order_num, "field 'tvTakeOrderNum'");
    target.tvTakeOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_take_order_num, "field 'tvTakeOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'");
    target.tvReminderOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_back_order_num, "field 'tvBackOrderNum'");
    target.tvBackOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_back_order_num, "field 'tvBackOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_read_point, "field 'ivReadPoint'");
    target.ivReadPoint = finder.castView(view, com.dorronor.waimaibiz.R.id.iv_read_point, "field 'ivReadPoint'");
    // The fragment keeps this object so it can undo these bindings when its view is destroyed.
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment and the clickable views; target doubles as a flag, since it is
   * non-null only until the first unbind.
   */
  protected static class InnerUnbinder<T extends OrderMangerFragment> implements Unbinder {
    private T target;

    View receiveOrderClick;

    View sendOrderClick;

    View takeOrderClick;

    View reminderOrderClick;

    View backOrderClick;

    View titleBackClick;

    View rightSecondTvClick;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed: a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Overridable step that does the clearing; each listener is removed through its recorded view
     * and every field bind assigned is set to null, following bind's order.
     */
    protected void unbind(T target) {
      target.titleName = null;
      receiveOrderClick.setOnClickListener(null);
      target.llReceiveOrder = null;
      sendOrderClick.setOnClickListener(null);
      target.llSendOrder = null;
      takeOrderClick.setOnClickListener(null);
      target.llTakeOrder = null;
      reminderOrderClick.setOnClickListener(null);
      target.llReminderOrder = null;
      backOrderClick.setOnClickListener(null);
      target.llBackOrder = null;
      target.viewPage = null;
      titleBackClick.setOnClickListener(null);
      target.ivScan = null;
      target.rightTv = null;
      rightSecondTvClick.setOnClickListener(null);
      target.rightSecondTv = null;
      target.tvReceiveNum = null;
      target.tvSendOrderNum = null;
      target.tvTakeOrderNum = null;
      target.tvReminderOrderNum = null;
      target.tvBackOrderNum = null;
      target.ivReadPoint = null;
    }
  }
}
