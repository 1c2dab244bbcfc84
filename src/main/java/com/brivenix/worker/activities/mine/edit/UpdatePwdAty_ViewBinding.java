/*
 * Looks up each view of UpdatePwdAty in the source view by ID and assigns it to the matching
 * activity field, and unbind clears those fields again. The six fields stay unset until this
 * constructor runs. unbind works once: a second call finds target already cleared and throws.
 */
package com.brivenix.worker.activities.mine.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivenix.worker.R;
import com.dream.life.library.widget.TipLayout;
import com.dream.life.library.widget.buttom.ButtonBgUi;

public class UpdatePwdAty_ViewBinding<T extends UpdatePwdAty> implements Unbinder {
    protected T target;

    @UiThread
    public UpdatePwdAty_ViewBinding(T target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails with a message naming the quoted field if the
        // ID is absent from source or the view has a different class.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.title_toolbar, "field 'mToolBar'", RelativeLayout.class);
        target.registerPasswordEdit = Utils.findRequiredViewAsType(source, R.id.register_password_edit, "field 'registerPasswordEdit'", EditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
        target.registerYesPasswordEdit = Utils.findRequiredViewAsType(source, R.id.register_yes_password_edit, "field 'registerYesPasswordEdit'", EditText.class);
        target.mineFeekBackBgui = Utils.findRequiredViewAsType(source, R.id.mine_feek_back_bgui, "field 'mineFeekBackBgui'", ButtonBgUi.class);
        target.mTipLayout = Utils.findRequiredViewAsType(source, R.id.tipLayout, "field 'mTipLayout'", TipLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a repeated call
        // throws IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolBar = null;
        target.registerPasswordEdit = null;
        target.etNewPassword = null;
        target.registerYesPasswordEdit = null;
        target.mineFeekBackBgui = null;
        target.mTipLayout = null;

        // Dropping the reference means this binding no longer holds the activity.
        this.target = null;
    }
}
