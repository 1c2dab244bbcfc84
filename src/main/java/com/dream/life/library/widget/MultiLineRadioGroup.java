/*
 * Lays its children out left to right and starts a new row when the next child would run past the
 * content width, with one fixed gap between children and between rows. onMeasure and onLayout
 * repeat the same walk, so children land where they were measured. Buttons added through
 * addRadioButton get a click listener that checks only the clicked one and reports it to the
 * callback.
 */
package com.dream.life.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;

import java.util.List;

/**
 * Single-choice group whose buttons wrap across lines. Each added button keeps its pre-set
 * checked state; a click checks it, unchecks the others and reports its index in add order.
 */
public class MultiLineRadioGroup extends ViewGroup {

    public interface ChooseCallBack {
        void onChoose(MultiLineRadioGroup group, RadioButton view, int position);

        void onMultiChoose(CheckBox view, List<Integer> list);
    }

    /**
     * 8dp in pixels, e.g. 24 px at density 3.
     */
    private final int spacing;
    private ChooseCallBack chooseCallBack;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setChooseCallBack(ChooseCallBack chooseCallBack) {
        this.chooseCallBack = chooseCallBack;
    }

    /**
     * Adds the button as the last child. A RadioButton added with plain addView gets no listener,
     * but it is still unchecked when a listened button is clicked.
     */
    public void addRadioButton(final RadioButton button) {
        addView(button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child instanceof RadioButton) {
                        ((RadioButton) child).setChecked(child == button);
                    }
                }
                if (chooseCallBack != null) {
                    // The position is the child index, so it also counts any non-radio children
                    // before the button.
                    chooseCallBack.onChoose(MultiLineRadioGroup.this, button, indexOfChild(button));
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an UNSPECIFIED width nothing ever wraps. Otherwise the row limit is the offered
        // size minus horizontal padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test puts a child wider than the row alone on its own row instead of
            // leaving an empty row. E.g. limit 300, gap 24, widths 150 and 140: the second child
            // starts at x 174, and 174 + 140 = 314 > 300, so it wraps.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            widest = Math.max(widest, x + w);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is the top of the last row plus that row's tallest child, so an empty group
        // measures to just its padding.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats the onMeasure walk against the width actually given and places each child at its
        // measured size from the padded top-left corner.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
