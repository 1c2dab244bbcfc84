/*
 * Butter Knife binding for MinesecuityAty. The constructor finds mToolBar and mSecuEdit in the
 * source view, throwing if either is missing, and forwards clicks on mSecuEdit to target.onClick.
 * unbind clears the fields and the listener, and can run only once.
 */
package com.brivenix.worker.activities.mine.margin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;

public class MinesecuityAty_ViewBinding<T extends MinesecuityAty> implements Unbinder {
  protected T target;

  private View mSecuEditView;

  @UiThread
  public MinesecuityAty_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    // A single lookup serves both the field and the click handler; the view is kept in
    // mSecuEditView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.mine_application_secu_edit, "field 'mSecuEdit' and method 'onClick'");
    target.mSecuEdit = Utils.castView(view, R.id.mine_application_secu_edit, "field 'mSecuEdit'", TextView.class);
    mSecuEditView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // first one, so a quick double tap reaches onClick once.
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
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.mSecuEdit = null;

    mSecuEditView.setOnClickListener(null);
    mSecuEditView = null;

    this.target = null;
  }
}
