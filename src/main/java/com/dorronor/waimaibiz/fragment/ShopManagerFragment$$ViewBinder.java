/*
 * Connects a ShopManagerFragment to its inflated layout. bind looks up 38 views by id in source,
 * casts most of them to their field types and stores 37 on the fragment. It attaches a debounced
 * click listener to 14 image views, each forwarding the tapped view to onViewClicked. bind returns
 * an InnerUnbinder holding the fragment and those 14 views. One unbind call nulls every fragment
 * field and removes every listener, and a repeat call throws. The unbinder's view fields are
 * filled during bind, so unbind works only on an unbinder that bind returned.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopManagerFragment$$ViewBinder<T extends ShopManagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The click listeners below capture target. bind writes each clickable view into the unbinder
    // as it goes, so the unbinder must exist before the first listener is attached.
    final InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup uses findRequiredView, so the layout must contain all 38 ids. The first missing
    // or mistyped one throws with its quoted description. The fields set so far stay on the
    // fragment, and no unbinder is returned.
    view = finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'");
    target.tvTurnover = finder.castView(view, R.id.tv_turnover, "field 'tvTurnover'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.tv_order_count, "field 'tvOrderCount'");
    // A view described as "field ... and method ..." is both stored on the fragment and made
    // clickable. The unbinder keeps its own copy so the listener can still be removed after the
    // fragment's field is cleared.
    view = finder.findRequiredView(source, R.id.iv_waimai, "field 'ivWaimai' and method 'onViewClicked'");
    target.ivWaimai = finder.castView(view, R.id.iv_waimai, "field 'ivWaimai'");
    unbinder.ivWaimaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each clickable view passes itself to the shared onViewClicked, so the handler receives
        // the view that was tapped. Telling the targets apart is left to the fragment.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tangshi, "field 'ivTangshi' and method 'onViewClicked'");
    target.ivTangshi = finder.castView(view, R.id.iv_tangshi, "field 'ivTangshi'");
    unbinder.ivTangshiView = view;
    // Each image gets its own listener instance, but DebouncingOnClickListener's enabled flag is
    // shared. A tap on one image therefore briefly blocks taps on the others until the main thread
    // re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time, "field 'ivTime' and method 'onViewClicked'");
    target.ivTime = finder.castView(view, R.id.iv_time, "field 'ivTime'");
    unbinder.ivTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = finder.castView(view, R.id.iv_activity, "field 'ivActivity'");
    unbinder.ivActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_evaluation, "field 'ivEvaluation' and method 'onViewClicked'");
    target.ivEvaluation = finder.castView(view, R.id.iv_evaluation, "field 'ivEvaluation'");
    unbinder.ivEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delivery, "field 'ivDelivery' and method 'onViewClicked'");
    target.ivDelivery = finder.castView(view, R.id.iv_delivery, "field 'ivDelivery'");
    unbinder.ivDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_duizhang, "field 'ivDuizhang' and method 'onViewClicked'");
    target.ivDuizhang = finder.castView(view, R.id.iv_duizhang, "field 'ivDuizhang'");
    unbinder.ivDuizhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = finder.castView(view, R.id.iv_history, "field 'ivHistory'");
    unbinder.ivHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_setting, "field 'ivShopSetting' and method 'onViewClicked'");
    target.ivShopSetting = finder.castView(view, R.id.iv_shop_setting, "field 'ivShopSetting'");
    unbinder.ivShopSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The views from here through tag11 are stored only. None of them gets a listener, so the
    // unbinder tracks none of them.
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.group_tang_shi, "field 'groupTangShi'");
    target.groupTangShi = finder.castView(view, R.id.group_tang_shi, "field 'groupTangShi'");
    view = finder.findRequiredView(source, R.id.bg1, "field 'bg1'");
    // Assigned directly without castView, so no type check or cast-failure message applies to this
    // view.
    target.bg1 = view;
    view = finder.findRequiredView(source, R.id.guideline1, "field 'guideline1'");
    target.guideline1 = finder.castView(view, R.id.guideline1, "field 'guideline1'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2'");
    target.tag2 = finder.castView(view, R.id.tag2, "field 'tag2'");
    view = finder.findRequiredView(source, R.id.tag3, "field 'tag3'");
    target.tag3 = finder.castView(view, R.id.tag3, "field 'tag3'");
    view = finder.findRequiredView(source, R.id.guideline2, "field 'guideline2'");
    target.guideline2 = finder.castView(view, R.id.guideline2, "field 'guideline2'");
    view = finder.findRequiredView(source, R.id.guideline3, "field 'guideline3'");
    target.guideline3 = finder.castView(view, R.id.guideline3, "field 'guideline3'");
    view = finder.findRequiredView(source, R.id.tag4, "field 'tag4'");
    target.tag4 = finder.castView(view, R.id.tag4, "field 'tag4'");
    view = finder.findRequiredView(source, R.id.tag12, "field 'tag12'");
    target.tag12 = finder.castView(view, R.id.tag12, "field 'tag12'");
    view = finder.findRequiredView(source, R.id.tag5, "field 'tag5'");
    target.tag5 = finder.castView(view, R.id.tag5, "field 'tag5'");
    view = finder.findRequiredView(source, R.id.tag6, "field 'tag6'");
    target.tag6 = finder.castView(view, R.id.tag6, "field 'tag6'");
    view = finder.findRequiredView(source, R.id.tag7, "field 'tag7'");
    target.tag7 = finder.castView(view, R.id.tag7, "field 'tag7'");
    view = finder.findRequiredView(source, R.id.tag8, "field 'tag8'");
    target.tag8 = finder.castView(view, R.id.tag8, "field 'tag8'");
    view = finder.findRequiredView(source, R.id.tag9, "field 'tag9'");
    target.tag9 = finder.castView(view, R.id.tag9, "field 'tag9'");
    view = finder.findRequiredView(source, R.id.tag10, "field 'tag10'");
    target.tag10 = finder.castView(view, R.id.tag10, "field 'tag10'");
    view = finder.findRequiredView(source, R.id.tag11, "field 'tag11'");
    target.tag11 = finder.castView(view, R.id.tag11, "field 'tag11'");
    // The iv_y* and iv_live images are clickable, while their tv_* labels are plain fields.
    view = finder.findRequiredView(source, R.id.iv_yOrder, "field 'ivYOrder' and method 'onViewClicked'");
    target.ivYOrder = finder.castView(view, R.id.iv_yOrder, "field 'ivYOrder'");
    unbinder.ivYOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Labels are looked up between their images. The order matters only for which fields are
    // already set when a missing id throws.
    view = finder.findRequiredView(source, R.id.tv_yOrder, "field 'tvYOrder'");
    target.tvYOrder = finder.castView(view, R.id.tv_yOrder, "field 'tvYOrder'");
    view = finder.findRequiredView(source, R.id.iv_yBills, "field 'ivYBills' and method 'onViewClicked'");
    target.ivYBills = finder.castView(view, R.id.iv_yBills, "field 'ivYBills'");
    unbinder.ivYBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yBills, "field 'tvYBills'");
    target.tvYBills = finder.castView(view, R.id.tv_yBills, "field 'tvYBills'");
    view = finder.findRequiredView(source, R.id.iv_yGoods, "field 'ivYGoods' and method 'onViewClicked'");
    target.ivYGoods = finder.castView(view, R.id.iv_yGoods, "field 'ivYGoods'");
    unbinder.ivYGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live, "field 'ivLive' and method 'onViewClicked'");
    target.ivLive = finder.castView(view, R.id.iv_live, "field 'ivLive'");
    unbinder.ivLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yGoods, "field 'tvYGoods'");
    target.tvYGoods = finder.castView(view, R.id.tv_yGoods, "field 'tvYGoods'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
    target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");
    // iv_third_pei has no field on the fragment. It is found only to attach the listener, so
    // ivThirdPeiView in the unbinder is its sole reference.
    view = finder.findRequiredView(source, R.id.iv_third_pei, "method 'onViewClicked'");
    unbinder.ivThirdPeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Reached only after every lookup has succeeded, so all 14 listener-view fields of the
    // returned unbinder are non-null.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // A subclass binder can override this to supply an unbinder that clears further fields. bind
    // writes the 14 listener views into whatever it returns.
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment until unbind, plus the 14 views that received listeners. ivThirdPei has no
   * fragment field, and the other 13 fragment fields are nulled before their listeners are
   * removed.
   */
  protected static class InnerUnbinder<T extends ShopManagerFragment> implements Unbinder {
    private T target;

    View ivWaimaiView;

    View ivTangshiView;

    View ivTimeView;

    View ivActivityView;

    View ivEvaluationView;

    View ivDeliveryView;

    View ivDuizhangView;

    View ivHistoryView;

    View ivShopSettingView;

    View ivYOrderView;

    View ivYBillsView;

    View ivYGoodsView;

    View ivLiveView;

    View ivThirdPeiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbind one-shot. target is cleared only after unbind(target) returns,
      // so a second call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected and non-final, so an unbinder returned by an overridden createUnbinder can extend
     * it. The final unbind() still supplies the one-shot guard around any override.
     */
    protected void unbind(T target) {
      // Nulls all 37 fragment fields set in bind, so the fragment no longer references views from
      // its layout. iv_third_pei has no field here to clear.
      target.tvTurnover = null;
      target.tvOrderCount = null;
      target.ivWaimai = null;
      target.ivTangshi = null;
      target.ivTime = null;
      target.ivActivity = null;
      target.ivEvaluation = null;
      target.ivDelivery = null;
      target.ivDuizhang = null;
      target.ivHistory = null;
      target.ivShopSetting = null;
      target.srlRefresh = null;
      target.groupTangShi = null;
      target.bg1 = null;
      target.guideline1 = null;
      target.tag1 = null;
      target.tag2 = null;
      target.tag3 = null;
      target.guideline2 = null;
      target.guideline3 = null;
      target.tag4 = null;
      target.tag12 = null;
      target.tag5 = null;
      target.tag6 = null;
      target.tag7 = null;
      target.tag8 = null;
      target.tag9 = null;
      target.tag10 = null;
      target.tag11 = null;
      target.ivYOrder = null;
      target.tvYOrder = null;
      target.ivYBills = null;
      target.tvYBills = null;
      target.ivYGoods = null;
      target.ivLive = null;
      target.tvYGoods = null;
      target.tvLive = null;

      // Listeners are removed through the unbinder's own references, which stay valid after the
      // fragment fields above are nulled. Each anonymous listener captures target, so detaching
      // breaks the link from view to fragment.
      ivWaimaiView.setOnClickListener(null);
      ivTangshiView.setOnClickListener(null);
      ivTimeView.setOnClickListener(null);
      ivActivityView.setOnClickListener(null);
      ivEvaluationView.setOnClickListener(null);
      ivDeliveryView.setOnClickListener(null);
      ivDuizhangView.setOnClickListener(null);
      ivHistoryView.setOnClickListener(null);
      ivShopSettingView.setOnClickListener(null);
      ivYOrderView.setOnClickListener(null);
      ivYBillsView.setOnClickListener(null);
      ivYGoodsView.setOnClickListener(null);
      ivLiveView.setOnClickListener(null);
      ivThirdPeiView.setOnClickListener(null);
    }
  }
}
