/*
 * Creates four hidden, parent-sized overlays in the constructor, before any XML child is added, so
 * the inflated content ends up above them in drawing and touch order. That is why show() brings
 * the chosen overlay to the front. Each public show call leaves at most one overlay visible, and
 * showContent hides all of them. The empty and error overlays share one listener that forwards
 * taps to the reload callback.
 */
package com.dream.life.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps the page content (its XML child) and lays state overlays over it: loading (opaque),
 * transparent loading (content stays visible, touches are swallowed), empty (image and text)
 * and network error. A tap on the empty or error view calls {@link OnReloadClick#onReload()}.
 * The views are built in code.
 */
public class TipLayout extends FrameLayout {

    public interface OnReloadClick {
        void onReload();
    }

    private final View loadingView;
    private final View loadingTransparentView;
    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private final TextView netErrorView;
    private OnReloadClick onReloadClick;

    public TipLayout(Context context) {
        this(context, null);
    }

    public TipLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = progressLayer(Color.WHITE, "加载中…");
        // Black at about 20% alpha, so the content stays visible beneath the spinner.
        loadingTransparentView = progressLayer(0x33000000, null);

        // Reads onReloadClick at click time, so a callback set later still applies; with none set,
        // a tap does nothing.
        OnClickListener reload = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadClick != null) {
                    onReloadClick.onReload();
                }
            }
        };
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setBackgroundColor(Color.WHITE);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setText("暂无数据");
        emptyText.setTextColor(Color.GRAY);
        emptyView.addView(emptyImage);
        emptyView.addView(emptyText);
        emptyView.setOnClickListener(reload);
        addOverlay(emptyView);

        netErrorView = new TextView(context);
        netErrorView.setText("网络错误，点击重试");
        netErrorView.setTextColor(Color.GRAY);
        netErrorView.setGravity(Gravity.CENTER);
        netErrorView.setBackgroundColor(Color.WHITE);
        netErrorView.setOnClickListener(reload);
        addOverlay(netErrorView);
    }

    private View progressLayer(int background, String text) {
        LinearLayout layer = new LinearLayout(getContext());
        layer.setOrientation(LinearLayout.VERTICAL);
        layer.setGravity(Gravity.CENTER);
        layer.setBackgroundColor(background);
        // Clickable, so taps stop here instead of reaching the content underneath.
        layer.setClickable(true);
        layer.addView(new ProgressBar(getContext()));
        if (text != null) {
            TextView label = new TextView(getContext());
            label.setText(text);
            label.setTextColor(Color.GRAY);
            layer.addView(label);
        }
        addOverlay(layer);
        return layer;
    }

    private void addOverlay(View overlay) {
        overlay.setVisibility(GONE);
        // Each overlay is MATCH_PARENT, so it covers the whole layout.
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Hides every overlay except the given one (null: all), which is brought above the content. */
    private void show(View overlay) {
        View[] overlays = {loadingView, loadingTransparentView, emptyView, netErrorView};
        for (View v : overlays) {
            v.setVisibility(v == overlay ? VISIBLE : GONE);
        }
        if (overlay != null) {
            // Without this, content added after the overlays would draw over them and receive the
            // touches first.
            overlay.bringToFront();
        }
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showLoadingTransparent() {
        show(loadingTransparentView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showNetError() {
        show(netErrorView);
    }

    public void setEmptyText(String text) {
        // Changes only the label; the empty overlay still appears only after showEmpty().
        emptyText.setText(text);
    }

    public void setEmptyImageResource(@DrawableRes int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setOnReloadClick(OnReloadClick onReloadClick) {
        this.onReloadClick = onReloadClick;
    }
}
