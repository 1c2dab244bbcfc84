/*
 * Butter Knife binding for MineIntegalAty. The constructor looks up the toolbar and points
 * TextView in the source view and assigns them to the activity. unbind nulls those fields and
 * marks the binding as cleared, so a later call fails fast.
 */
package com.brivenix.worker.activities.mine.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;

public class MineIntegalAty_ViewBinding<T extends MineIntegalAty> implements Unbinder {
  protected T target;

  @UiThread
  public MineIntegalAty_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.tv_fen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tv_fen'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Clearing target at the end of unbind makes a repeated call reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.tv_fen = null;

    this.target = null;
  }
}
