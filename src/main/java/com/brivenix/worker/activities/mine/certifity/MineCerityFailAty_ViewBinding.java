/*
 * Connects MineCerityFailAty's toolbar, customer service button and home button to views in the
 * inflated layout. unbind releases them again. Each lookup uses findRequiredViewAsType, which
 * throws if the id is absent or the view has a different type, so the layout must contain all
 * three ids.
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
import com.dream.life.library.widget.buttom.ButtonBgUi;

public class MineCerityFailAty_ViewBinding<T extends MineCerityFailAty> implements Unbinder {
    protected T target;

    @UiThread
    public MineCerityFailAty_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
        target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
        target.HomeBgUi = Utils.findRequiredViewAsType(source, R.id.mine_certifity_home_bgui, "field 'HomeBgUi'", ButtonBgUi.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once. A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolBar = null;
        target.mRightBtn = null;
        target.HomeBgUi = null;

        // Clearing target records that the bindings are released and drops the reference to the
        // activity.
        this.target = null;
    }
}
