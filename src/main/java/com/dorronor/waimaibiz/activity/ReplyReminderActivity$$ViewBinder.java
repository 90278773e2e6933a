/*
 * Connects a ReplyReminderActivity to its layout's views and returns an unbinder that undoes the
 * link. bind() looks up seven required views by id, casts each into its activity field and
 * attaches a debouncing click listener to back and keep, both forwarding to onClick. Those two
 * views are held in InnerUnbinder so unbind() can clear their listeners while nulling the fields.
 * unbind() runs once, and after that it throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tuangoushidaishangjiaduan.waimaibiz.R;

public class ReplyReminderActivity$$ViewBinder<T extends ReplyReminderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing or wrongly typed view throws here with the field named in the message, so binding
    // stops before any later field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // Stored so unbind can detach this listener later.
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The two radio buttons and their group are bound as fields only; selection changes are
    // handled by a listener the activity sets itself.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rb_one, "field 'rbOne'");
    target.rbOne = finder.castView(view, com.dorronor.waimaibiz.R.id.rb_one, "field 'rbOne'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.rb_two, "field 'rbTwo'");
    target.rbTwo = finder.castView(view, com.dorronor.waimaibiz.R.id.rb_two, "field 'rbTwo'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, com.dorronor.waimaibiz.R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep' and method 'onClick'");
    target.btKeep = finder.castView(view, com.dorronor.waimaibiz.R.id.bt_keep, "field 'btKeep'");
    unbinder.keepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_reply_content, "field 'etReplyContent'");
    target.etReplyContent = finder.castView(view, com.dorronor.waimaibiz.R.id.et_reply_content, "field 'etReplyContent'");
    // The reply box bound just above has no listener, so only back and keep appear in the
    // unbinder.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReplyReminderActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View keepView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is cleared before its field is nulled; the stored views themselves are left as
     * they are in this unbinder.
     */
    protected void unbind(T target) {
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.rbOne = null;
      target.rbTwo = null;
      target.radioGroup = null;
      keepView.setOnClickListener(null);
      target.btKeep = null;
      target.etReplyContent = null;
    }
  }
}
