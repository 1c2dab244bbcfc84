/*
 * Connects PayNextPwdAty's view fields to the views of its inflated layout. The constructor looks
 * up each id inside source, checks the view's type and assigns it to the matching field, and
 * unbind sets every field back to null. Binding has to happen before the activity touches these
 * fields, and unbind may run only once.
 */
package com.brivenix.worker.activities.mine.wallet.pwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.CountDownView;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;

public class PayNextPwdAty_ViewBinding<T extends PayNextPwdAty> implements Unbinder {
    protected T target;

    @UiThread
    public PayNextPwdAty_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, naming the quoted field in the message.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
        target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", CountDownView.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.etVerificationPassword = Utils.findRequiredViewAsType(source, R.id.et_verification_password, "field 'etVerificationPassword'", EditText.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", ButtonBgUi.class);
        target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by setting target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolBar = null;
        target.tv_get_code = null;
        target.et_code = null;
        target.etNewPassword = null;
        target.etVerificationPassword = null;
        target.btnOk = null;
        target.mTipLayout = null;
        this.target = null;
    }
}
