package com.dream.life.library.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "send code" button: start() shows a 60-second countdown during which clicks are ignored;
 * at the end (or on remove() or detach) the original text and clickability come back.
 */
public class CountDownView extends TextView {

    private static final int SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    private boolean wasClickable;
    private boolean counting;
    private int left;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            left--;
            if (left <= 0) {
                remove();
            } else {
                setText(left + "秒");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (counting) {
            return;
        }
        counting = true;
        originalText = getText();
        wasClickable = isClickable();
        setClickable(false);
        left = SECONDS;
        setText(left + "秒");
        handler.postDelayed(tick, 1000);
    }

    /** Cancels a running countdown and restores the text and clickability. */
    public void remove() {
        handler.removeCallbacks(tick);
        if (counting) {
            counting = false;
            setText(originalText);
            setClickable(wasClickable);
        }
    }

    @Override
    public boolean performClick() {
        return !counting && super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        remove();
        super.onDetachedFromWindow();
    }
}
