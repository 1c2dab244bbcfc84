/*
 * Connects RegisterActivity's fields and click handler to views found under a given root. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it, then
 * attaches a debouncing listener to four views that forwards every click to target.onClick. Those
 * four clicked views are kept in fields so unbind can detach their listeners before it clears
 * every bound field and the target. unbind may run only once; a second call throws.
 */
package com.brivenix.worker.activities.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.CountDownView;
import com.dream.life.library.widget.TipLayout;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields hold the clickable views only so unbind can later remove their listeners.
   */
  private View view2131755194;

  private View view2131755197;

  private View view2131755199;

  private View view2131755198;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", TipLayout.class);
    target.mRegisterPhone = Utils.findRequiredViewAsType(source, R.id.un_register_phone, "field 'mRegisterPhone'", EditText.class);
    target.mSendCode = Utils.findRequiredViewAsType(source, R.id.register_send_code_edit, "field 'mSendCode'", EditText.class);
    // countDownView is both a bound field and a click source, so it is found once as a plain View
    // and then cast for mCodeTv.
    view = Utils.findRequiredView(source, R.id.countDownView, "field 'mCodeTv' and method 'onClick'");
    target.mCodeTv = Utils.castView(view, R.id.countDownView, "field 'mCodeTv'", CountDownView.class);
    view2131755194 = view;
    // The debouncing listener ignores quick repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mJiuEdit = Utils.findRequiredViewAsType(source, R.id.register_password_edit, "field 'mJiuEdit'", EditText.class);
    target.mYesEdit = Utils.findRequiredViewAsType(source, R.id.register_yes_password_edit, "field 'mYesEdit'", EditText.class);
    // register_phone_layout, register_contace_customer_tv and register_call have no field; they
    // are looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.register_phone_layout, "method 'onClick'");
    view2131755197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_contace_customer_tv, "method 'onClick'");
    view2131755199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_call, "method 'onClick'");
    view2131755198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind fails here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.tipLayout = null;
    target.mRegisterPhone = null;
    target.mSendCode = null;
    target.mCodeTv = null;
    target.mJiuEdit = null;
    target.mYesEdit = null;

    // Listeners come off the kept views before the references are dropped, so those views stop
    // calling back into the activity.
    view2131755194.setOnClickListener(null);
    view2131755194 = null;
    view2131755197.setOnClickListener(null);
    view2131755197 = null;
    view2131755199.setOnClickListener(null);
    view2131755199 = null;
    view2131755198.setOnClickListener(null);
    view2131755198 = null;

    this.target = null;
  }
}
