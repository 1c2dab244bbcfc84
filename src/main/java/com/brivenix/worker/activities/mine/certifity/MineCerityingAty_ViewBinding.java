/*
 * Connects MineCerityingAty's toolbar and customer service button to views in the inflated layout,
 * and clears them in unbind. findRequiredViewAsType throws if either id is missing or has a
 * different view type.
 */
package com.brivenix.worker.activities.mine.certifity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;

public class MineCerityingAty_ViewBinding<T extends MineCerityingAty> implements Unbinder {
    protected T target;

    @UiThread
    public MineCerityingAty_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolBar = null;
        target.mRightBtn = null;

        // A null target means the bindings are cleared, and this object no longer holds the
        // activity.
        this.target = null;
    }
}
