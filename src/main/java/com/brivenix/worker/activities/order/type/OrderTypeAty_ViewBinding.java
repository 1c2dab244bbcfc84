/*
 * Butter Knife view binding for OrderTypeAty: the constructor finds the toolbar, tip layout,
 * refresh layout and list by id in the source view and stores them in the activity's fields, and
 * unbind sets those fields and its own target back to null.
 */
package com.brivenix.worker.activities.order.type;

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

public class OrderTypeAty_ViewBinding<T extends OrderTypeAty> implements Unbinder {
    protected T target;

    @UiThread
    public OrderTypeAty_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another view type, naming the
        // field in the message.
        target.mToorBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToorBar'", RelativeLayout.class);
        target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToorBar = null;
        target.mTipLayout = null;
        target.refreshLayout = null;
        target.mListview = null;

        this.target = null;
    }
}
