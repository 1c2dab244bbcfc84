/*
 * Centered dialog whose two buttons, cancel and ok, both just close it and report nothing back to
 * the caller. The constructor inflates the layout, binds the click handler through ButterKnife,
 * and stretches the content to at least the display width with no offset from the center.
 */
package com.brivenix.worker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;

public class MineSecuityDialog extends Dialog {


    /**
     * Used only to reach the inflater and window manager; the constructor's cast throws
     * ClassCastException when the context is not a BaseActivity.
     */
    private BaseActivity activity;

    public MineSecuityDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        activity = (BaseActivity) context;
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.dialog_show_grab_order_detalis, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        Window dialogWindow = getWindow();
        mMenuView.setMinimumWidth(activity.getWindowManager().getDefaultDisplay().getWidth());   //设置宽度
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

    }

    @OnClick({R.id.show_grab_dialog_cancel, R.id.show_grab_dialog_ok})
    public void onClick(View view) {
        // Both cases do the same thing; the isShowing check keeps dismiss from running on a dialog
        // that is already closed.
        switch (view.getId()) {
            case R.id.show_grab_dialog_cancel:
                if (isShowing()) {
                    this.dismiss();
                }
                break;

            case R.id.show_grab_dialog_ok:

                if (isShowing()) {
                    this.dismiss();
                }

                break;


        }

    }

}
