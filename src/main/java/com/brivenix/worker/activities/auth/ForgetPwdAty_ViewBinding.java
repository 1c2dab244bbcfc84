/*
 * Connects ForgetPwdAty's annotated fields and click handler to the views of its layout, and
 * undoes that in unbind. The constructor looks up each view by id in source, casts it and assigns
 * it to the matching field on target. The two clickable views get a DebouncingOnClickListener that
 * forwards to target.onClick, and they are kept in fields so unbind can detach them. unbind may
 * run only once; after it, every view field on target is null.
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

public class ForgetPwdAty_ViewBinding<T extends ForgetPwdAty> implements Unbinder {
  /**
   * Cleared by unbind and used there to detect a second call.
   */
  protected T target;

  private View countDownClickView;

  private View registerPhoneClickView;

  @UiThread
  public ForgetPwdAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in the error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolbar'", RelativeLayout.class);
    target.mUnForgetEdit = Utils.findRequiredViewAsType(source, R.id.un_forget_pwd_edit, "field 'mUnForgetEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.un_forget_send_code_edit, "field 'mCodeEdit'", EditText.class);
    // countDownView is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.countDownView, "field 'mCountDown' and method 'onClick'");
    target.mCountDown = Utils.castView(view, R.id.countDownView, "field 'mCountDown'", CountDownView.class);
    countDownClickView = view;
    // The debouncing listener drops a repeat click that lands before the previous one has been
    // handled, so a double tap does not send two SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mResetPwdEdit = Utils.findRequiredViewAsType(source, R.id.un_forget_password_edit, "field 'mResetPwdEdit'", EditText.class);
    target.mOkResetEdit = Utils.findRequiredViewAsType(source, R.id.register_yes_password_edit, "field 'mOkResetEdit'", EditText.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", TipLayout.class);
    // register_phone_layout has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.register_phone_layout, "method 'onClick'");
    registerPhoneClickView = view;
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
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mUnForgetEdit = null;
    target.mCodeEdit = null;
    target.mCountDown = null;
    target.mResetPwdEdit = null;
    target.mOkResetEdit = null;
    target.tipLayout = null;

    // Removing the listeners breaks the references from the views back to the activity.
    countDownClickView.setOnClickListener(null);
    countDownClickView = null;
    registerPhoneClickView.setOnClickListener(null);
    registerPhoneClickView = null;

    this.target = null;
  }
}
