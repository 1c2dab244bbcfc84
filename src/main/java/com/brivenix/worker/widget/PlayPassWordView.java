/*
 * Numeric keypad view: it inflates a layout with digit keys 0 to 9, a dot key and a delete image,
 * registers itself as click listener on all twelve, and turns each click into a call on an
 * OnSetText listener. The view keeps no entered text; the listener gets one character per press or
 * a delete call and must build the value itself. The dot key can be hidden with setTvSpotVisible
 * while still taking its place in the layout.
 */
package com.brivenix.worker.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivenix.worker.R;

/**
 * Acts as its own click listener so one switch in onClick handles every key.
 */
public class PlayPassWordView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept as a field, unlike the other keys, because setTvSpotVisible changes it after init.
     */
    private TextView tv_spot;

    public PlayPassWordView(Context context) {
        // Delegates so both constructors run init.
        this(context, null);
    }

    public PlayPassWordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        // Inflated without attaching and then added, so the layout root becomes this
        // LinearLayout's child.
        View view = LayoutInflater.from(context).inflate(R.layout.play_pass_word_view, this, false);
        addView(view);
        TextView tv_one = view.findViewById(R.id.tv_one);
        TextView tv_two = view.findViewById(R.id.tv_two);
        TextView tv_three = view.findViewById(R.id.tv_three);
        TextView tv_four = view.findViewById(R.id.tv_four);
        TextView tv_five = view.findViewById(R.id.tv_five);
        TextView tv_six = view.findViewById(R.id.tv_six);
        TextView tv_seven = view.findViewById(R.id.tv_seven);
        TextView tv_eight = view.findViewById(R.id.tv_eight);
        TextView tv_nine = view.findViewById(R.id.tv_nine);
        tv_spot = view.findViewById(R.id.tv_spot);
        TextView tv_zero = view.findViewById(R.id.tv_zero);
        ImageView tv_delete = view.findViewById(R.id.tv_delete);

        tv_one.setOnClickListener(this);
        tv_two.setOnClickListener(this);
        tv_three.setOnClickListener(this);
        tv_four.setOnClickListener(this);
        tv_five.setOnClickListener(this);
        tv_six.setOnClickListener(this);
        tv_seven.setOnClickListener(this);
        tv_eight.setOnClickListener(this);
        tv_nine.setOnClickListener(this);
        tv_zero.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_spot.setOnClickListener(this);
    }

    /**
     * Call only after construction, since tv_spot is set in init.
     */
    public void setTvSpotVisible(boolean isVisible) {
        if (isVisible) {
            tv_spot.setVisibility(VISIBLE);
        }else {
            // INVISIBLE keeps the dot key's space, so the other keys do not shift; GONE would
            // collapse it.
            tv_spot.setVisibility(INVISIBLE);
        }
    }

    /**
     * Null until setOnSetText is called; key presses before then are ignored.
     */
    private OnSetText onSetText;

    public void setOnSetText(OnSetText onSetText) {
        this.onSetText = onSetText;
    }

    @Override
    public void onClick(View v) {
        // Each key id maps to one call; a click from any other view falls through the switch and
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_one:
                if (onSetText != null)
                    onSetText.setText("1");
                break;
            case R.id.tv_two:
                if (onSetText != null)
                    onSetText.setText("2");
                break;
            case R.id.tv_three:
                if (onSetText != null)
                    onSetText.setText("3");
                break;
            case R.id.tv_four:
                if (onSetText != null)
                    onSetText.setText("4");
                break;
            case R.id.tv_five:
                if (onSetText != null)
                    onSetText.setText("5");
                break;
            case R.id.tv_six:
                if (onSetText != null)
                    onSetText.setText("6");
                break;
            case R.id.tv_seven:
                if (onSetText != null)
                    onSetText.setText("7");
                break;
            case R.id.tv_eight:
                if (onSetText != null)
                    onSetText.setText("8");
                break;
            case R.id.tv_nine:
                if (onSetText != null)
                    onSetText.setText("9");
                break;
            // The dot is sent on every press with no check for an earlier dot, so the listener
            // must reject a second one if needed.
            case R.id.tv_spot:
                if (onSetText != null)
                    onSetText.setText(".");
                break;
            case R.id.tv_zero:
                if (onSetText != null)
                    onSetText.setText("0");
                break;
            // Delete carries no argument; the listener decides what to remove.
            case R.id.tv_delete:
                if (onSetText != null)
                    onSetText.delete();
                break;
        }
    }

    /**
     * setText always receives a single character, one of the ten digits or ".", and delete is
     * called once per press.
     */
    public interface OnSetText {
        void setText(String txt);

        void delete();
    }
}
