/*
 * Bottom-anchored, full-width dialog that shows a QR image generated from a fixed string and
 * closes from a single close button. The constructor inflates and binds the layout and fills the
 * image once. onStart then places and sizes the window each time the dialog starts, after the
 * content already exists.
 */
package com.brivenix.worker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.base.BaseActivity;
import com.dream.life.library.zxing.util.QRCodeUtil;

public class RegisterQrDialog extends Dialog {

    /**
     * Used for the inflater; the constructor's cast throws ClassCastException when the context is
     * not a BaseActivity.
     */
    private BaseActivity activity;

    @BindView(R.id.dialog_collect_code_img)
    ImageView codeImg;

    public RegisterQrDialog(Context context) {
        super(context);
        activity = (BaseActivity) context;
        setCanceledOnTouchOutside(true);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.show_dialog_register_code, null);
        setContentView(mMenuView);
        // Binding must come before initViews(), which writes to codeImg.
        ButterKnife.bind(this, mMenuView);

        initViews();

    }

    /**
     * The image is built once per dialog instance, so showing the same instance again reuses the
     * same bitmap.
     */
    private void initViews() {
        // 生成二维码图片
        Bitmap QrBitmap = QRCodeUtil.initQrCode("http://www.baidu.com", 400);
        codeImg.setImageBitmap(QrBitmap);

    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        /*显示动画*/
        window.setWindowAnimations(R.style.ActionSheetDialogStyle);

        // The width comes from the display metrics so the window spans the full screen; the height
        // passed to setLayout is whatever the current attributes already hold.
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = dm.widthPixels;
        window.setLayout(params.width, params.height);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick(R.id.show_dialog_code_close)
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.show_dialog_code_close:

                this.dismiss();
                break;

        }

    }

}
