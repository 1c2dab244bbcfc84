/*
 * When the layout gave no background, builds a state-list background in code from three rounded
 * shapes with 4dp corners and turns the text white. Centred gravity and clickability are applied
 * in either case.
 */
package com.dream.life.library.widget.buttom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text button with a rounded background (red; darker when pressed, grey when disabled) and
 * white centred text. A background set in the layout is kept.
 */
public class ButtonBgUi extends TextView {

    /**
     * Opaque ARGB colours for the default, pressed and disabled shapes.
     */
    private static final int NORMAL = 0xFFDA251D;
    private static final int PRESSED = 0xFFA81B15;
    private static final int DISABLED = 0xFFC8C8C8;

    public ButtonBgUi(Context context) {
        this(context, null);
    }

    public ButtonBgUi(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonBgUi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            float radius = 4 * context.getResources().getDisplayMetrics().density;
            StateListDrawable background = new StateListDrawable();
            // StateListDrawable uses the first matching entry, so a disabled button stays grey
            // even while pressed. The empty state set last matches every other state.
            background.addState(new int[]{-android.R.attr.state_enabled}, shape(DISABLED, radius));
            background.addState(new int[]{android.R.attr.state_pressed}, shape(PRESSED, radius));
            background.addState(new int[]{}, shape(NORMAL, radius));
            setBackground(background);
            setTextColor(Color.WHITE);
        }
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    private static GradientDrawable shape(int color, float radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }
}
