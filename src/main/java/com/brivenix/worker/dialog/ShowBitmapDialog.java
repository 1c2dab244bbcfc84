/*
 * Centered dialog that shows the image file at the path given to the constructor and is at least
 * as wide as the display. All the work happens in the constructor. With no buttons, it closes only
 * by back or by a touch outside it.
 */
package com.brivenix.worker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;

public class ShowBitmapDialog extends Dialog {


    private BaseActivity activity;

    /**
     * Bound by ButterKnife in the constructor, which must happen before the image is set at the
     * end of the constructor.
     */
    @BindView(R.id.dialog_show_bitmap)
    ImageView mBitMap;

    public ShowBitmapDialog(Context context, String mPath) {
        super(context, R.style.ActionSheetDialogStyle);
        activity = (BaseActivity) context;
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.dialog_show_bitmap, null);
        ButterKnife.bind(this, mMenuView);
        setContentView(mMenuView);
        Window dialogWindow = getWindow();
        mMenuView.setMinimumWidth(activity.getWindowManager().getDefaultDisplay().getWidth());   //设置宽度
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        // BitmapFactory.decodeFile returns null when the path cannot be decoded, which leaves the
        // view without an image instead of throwing.
        mBitMap.setImageBitmap(BitmapFactory.decodeFile(mPath));
    }
}
