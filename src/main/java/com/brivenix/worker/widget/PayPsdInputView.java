/*
 * An EditText that draws six boxes with one filled dot per entered digit instead of text, and
 * reports a full six-digit entry to the registered listener. The constructor sets up the paints, a
 * numeric password input type and a six-character length filter, and from Lollipop on it stops the
 * soft keyboard from showing on focus. onTextChanged notifies the listener and asks for a redraw,
 * and onDraw reads the current text length to place the dots. A listener is only told about the
 * sixth digit if setComparePassword was called before it arrives.
 */
package com.brivenix.worker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brivenix.worker.R;

/**
 * 6 格支付密码框: 每输入一位在对应格里画一个圆点, 输满 6 位时回调 onPasswordListener.inputFinished。
 * 文字由页面上的 PlayPassWordView 键盘 append 进来, 所以不弹系统键盘。
 */
public class PayPsdInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onPasswordListener mListener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The border stroke is one density-independent pixel wide; onDraw insets by half of it so
        // the stroke stays inside the view.
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.psd_cell_border));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(ContextCompat.getColor(context, R.color.psd_dot));
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Text beyond six characters is dropped, so the length never passes six and a seventh
        // digit changes nothing.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(false);
        }
    }

    public String getPasswordString() {
        return getText().toString();
    }

    public void setComparePassword(onPasswordListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This fires only when characters were inserted and the text is now six long, such as when
        // the sixth digit is typed; deletions and a null listener are skipped.
        if (mListener != null && lengthAfter > 0 && text.length() == PASSWORD_LENGTH) {
            mListener.inputFinished(text.toString());
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画文字, 只画格子和圆点
        float inset = borderPaint.getStrokeWidth() / 2;
        // For example, a 602 px wide view with a 2 px stroke gives inset 1 and cells (602 - 2) / 6
        // = 100 px wide.
        float cell = (getWidth() - 2 * inset) / PASSWORD_LENGTH;
        float height = getHeight() - 2 * inset;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        // Five dividers separate the six cells, at x = inset + cell * i for i from 1 to 5.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            float x = inset + cell * i;
            canvas.drawLine(x, inset, x, inset + height, borderPaint);
        }
        // The radius is a sixth of the smaller of cell width and height; with 100 by 60 cells it
        // is 10, and the first dot is centred at x = 1 + 50.
        float radius = Math.min(cell, height) / 6;
        int length = getText() == null ? 0 : getText().length();
        for (int i = 0; i < length; i++) {
            canvas.drawCircle(inset + cell * i + cell / 2, inset + height / 2, radius, dotPaint);
        }
    }

    /**
     * inputFinished: 输满 6 位时回调。本控件没有对比密码, onDifference / onEqual 不会被调用
     */
    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }
}
