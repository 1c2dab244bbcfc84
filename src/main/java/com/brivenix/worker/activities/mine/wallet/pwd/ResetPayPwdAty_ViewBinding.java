/*
 * Connects ResetPayPwdAty's toolbar, password input and tip layout fields to the views found by id
 * inside source. unbind sets those fields and target back to null, and a second call throws
 * IllegalStateException.
 */
package com.brivenix.worker.activities.mine.wallet.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.brivenix.worker.widget.PayPsdInputView;
import com.dream.life.library.widget.TipLayout;

public class ResetPayPwdAty_ViewBinding<T extends ResetPayPwdAty> implements Unbinder {
    protected T target;

    @UiThread
    public ResetPayPwdAty_ViewBinding(T target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
        // Fails, naming the quoted field, if R.id.password is missing from source or is not a
        // PayPsdInputView.
        target.payPsdInputView = Utils.findRequiredViewAsType(source, R.id.password, "field 'payPsdInputView'", PayPsdInputView.class);
        target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolBar = null;
        target.payPsdInputView = null;
        target.mTipLayout = null;
        this.target = null;
    }
}
