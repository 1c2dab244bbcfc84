/*
 * Connects four views in the WalletSecuityListAty layout to fields on the activity, and later
 * releases them. The constructor finds each view by id inside source and stores it in the matching
 * field of target. unbind sets those same fields to null and then drops target, so each binding
 * can be undone only once.
 */
package com.brivenix.worker.activities.mine.margin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

public class WalletSecuityListAty_ViewBinding<T extends WalletSecuityListAty> implements Unbinder {
  protected T target;

  @UiThread
  public WalletSecuityListAty_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is missing from source or the view has a different type, the lookup throws, and the
    // message names the field using the quoted description.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", ListView.class);
    target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolBar = null;
    target.refreshLayout = null;
    target.mListview = null;
    target.mTipLayout = null;

    this.target = null;
  }
}
