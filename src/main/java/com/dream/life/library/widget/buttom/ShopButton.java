/*
 * Draws either a filled hint pill while the count is 0, or two end circles holding '-' and '+'
 * around the count. The touch handler picks add or del from the lift position and the current
 * count, then redraws. add and del check the range, change the count and notify the listener.
 * setCount stores the value and returns this for chaining.
 */
package com.dream.life.library.widget.buttom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drawn "- count +" counter. While the count is 0 it shows the hint; a tap there adds one.
 * Otherwise a tap on the left third removes one and on the right third adds one, within
 * 0..{@link #MAX_COUNT}; the listener hears the new count or why nothing changed.
 */
public class ShopButton extends View {

    public static final int MAX_COUNT = 99;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String hintText = "";
    private int count;
    private ShopButtonListener listener;

    public ShopButton(Context context) {
        this(context, null);
    }

    public ShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public ShopButton setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return count;
    }

    public void setOnAddDelListener(ShopButtonListener listener) {
        this.listener = listener;
    }

    private void add() {
        // At 99 or above, the count stays and the listener gets onAddFailed with COUNT_MAX.
        // Otherwise the count goes up and onAddSuccess gets the new value.
        if (count >= MAX_COUNT) {
            if (listener != null) {
                listener.onAddFailed(count, ShopButtonListener.FailType.COUNT_MAX);
            }
            return;
        }
        count++;
        if (listener != null) {
            listener.onAddSuccess(count);
        }
    }

    private void del() {
        // At 0 or below, the count stays and the listener gets onDelFaild with COUNT_MIN.
        if (count <= 0) {
            if (listener != null) {
                listener.onDelFaild(count, ShopButtonListener.FailType.COUNT_MIN);
            }
            return;
        }
        count--;
        if (listener != null) {
            listener.onDelSuccess(count);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is acted on; returning true for every event keeps the gesture, so the up
        // arrives. With count 0 any tap adds. Otherwise, e.g. at width 96 px, x > 64 adds, x < 32
        // removes and the middle does nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float third = getWidth() / 3f;
            if (count <= 0 || event.getX() > 2 * third) {
                add();
            } else if (event.getX() < third) {
                del();
            }
            invalidate();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 96 x 28 dp, e.g. 288 x 84 px at density 3, unless the parent's spec limits or
        // fixes the size.
        setMeasuredDimension(resolveSize((int) (96 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // ascent is negative, so this moves the baseline down by half the text height and centres
        // the text on h/2.
        float textY = h / 2 - (paint.descent() + paint.ascent()) / 2;
        float radius = h / 2;
        paint.setStyle(Paint.Style.FILL);
        if (count <= 0) {
            paint.setColor(0xFFFF8C00);
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(hintText, w / 2, textY, paint);
            return;
        }
        paint.setColor(Color.LTGRAY);
        // Circles of radius h/2 touch both ends, so '-' and '+' sit centred in h-by-h squares at
        // the edges.
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setColor(0xFFFF8C00);
        canvas.drawCircle(w - radius, radius, radius, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText("-", radius, textY, paint);
        canvas.drawText(String.valueOf(count), w / 2, textY, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText("+", w - radius, textY, paint);
    }
}
