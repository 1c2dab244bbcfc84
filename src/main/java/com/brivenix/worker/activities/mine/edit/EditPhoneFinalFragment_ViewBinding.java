/*
 * Assigns the fragment's phone field and submit button from the source view by id, and nulls both
 * on unbind.
 */
package com.brivenix.worker.activities.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.buttom.ButtonBgUi;

public class EditPhoneFinalFragment_ViewBinding<T extends EditPhoneFinalFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EditPhoneFinalFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required; the lookup fails with the quoted field name if one is missing or of
    // another type.
    target.etCall = Utils.findRequiredViewAsType(source, R.id.et_call, "field 'etCall'", EditText.class);
    target.homeImmediateBgUi = Utils.findRequiredViewAsType(source, R.id.home_immediate_bg_ui, "field 'homeImmediateBgUi'", ButtonBgUi.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCall = null;
    target.homeImmediateBgUi = null;

    this.target = null;
  }
}
