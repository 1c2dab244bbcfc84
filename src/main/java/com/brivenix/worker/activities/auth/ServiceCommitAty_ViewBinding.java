/*
 * Wires a service-commit screen to its layout: the constructor finds each required view in source,
 * stores it on the target's fields and routes both clickable views through debouncing listeners to
 * the target's single onClick. The two clickable views are kept here so unbind can detach their
 * listeners. unbind clears target at its end, so it can run only once after construction and
 * throws on a second call.
 */
package com.brivenix.worker.activities.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.NListView;
import com.dream.life.library.widget.TipLayout;

public class ServiceCommitAty_ViewBinding<T extends ServiceCommitAty> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the same view is also assigned to
   * target.mRightBtn.
   */
  private View rightBtnView;

  private View saveBguiView;

  @UiThread
  public ServiceCommitAty_ViewBinding(final T target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'tipLayout'", TipLayout.class);
    View view;
    // This one view is both the mRightBtn field and a click source, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'mRightBtn' and method 'onClick'");
    target.mRightBtn = Utils.castView(view, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInstallLv = Utils.findRequiredViewAsType(source, R.id.service_commit_install_nlist, "field 'mInstallLv'", NListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.service_commit_scrollow, "field 'scrollView'", ScrollView.class);
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.sercive_commit_add_type, "field 'mTypeLayout'", LinearLayout.class);
    // No target field receives this view; it is bound here only as a click source.
    view = Utils.findRequiredView(source, R.id.service_commit_save_bgui, "method 'onClick'");
    saveBguiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.tipLayout = null;
    target.mRightBtn = null;
    target.mInstallLv = null;
    target.scrollView = null;
    target.mTypeLayout = null;

    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    saveBguiView.setOnClickListener(null);
    saveBguiView = null;

    this.target = null;
  }
}
