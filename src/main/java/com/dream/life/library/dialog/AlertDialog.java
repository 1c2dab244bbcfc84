/*
 * A dialog built by a Builder that collects a content layout, click listeners keyed by view id,
 * cancelability, window gravity, full width and a slide direction, then applies them all in
 * create. The dialog's show plays a 300 ms slide-in of the window content when a direction was
 * chosen. setContentView must be called on the Builder before create, because create binds the
 * listeners by searching that inflated view.
 */
package com.dream.life.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Dialog showing a layout, with click listeners bound by view id; built through {@link Builder}.
 */
public class AlertDialog extends Dialog {

    /** 0: no slide; -1: slides in from the top; 1: slides in from the bottom. */
    private int slideFrom;

    protected AlertDialog(Context context, @StyleRes int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
        // The content view is looked up after super.show, once the window's views exist.
        View content = findViewById(android.R.id.content);
        // slideFrom is the starting Y offset in multiples of the view's own height: 1 starts one
        // height below the final place, -1 one height above, and both end at 0.
        if (slideFrom != 0 && content != null) {
            TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, slideFrom,
                    Animation.RELATIVE_TO_SELF, 0);
            slide.setDuration(300);
            content.startAnimation(slide);
        }
    }

    public static class Builder {
        private final Context context;
        private final int theme;
        private View contentView;
        private final SparseArray<View.OnClickListener> listeners = new SparseArray<>();
        private boolean cancelable = true;
        private boolean fullWidth;
        private int gravity = Gravity.CENTER;
        private int slideFrom;

        public Builder(Context context, @StyleRes int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setContentView(@LayoutRes int layoutId) {
            // Inflating without a parent means the layout root's layout_* attributes are not
            // applied.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
            // A second listener for the same id replaces the first.
            listeners.put(viewId, listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Window as wide as the screen. */
        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public Builder setGrity(int gravity) {
            this.gravity = gravity;
            // Choosing any other gravity turns off a slide set earlier; among this method,
            // fromBottom and fromTop, the last call wins.
            slideFrom = 0;
            return this;
        }

        /** Places the window at the bottom; with animation it slides in from there. */
        public Builder fromBottom(boolean animation) {
            gravity = Gravity.BOTTOM;
            // When animation is false the dialog sits at the bottom without sliding.
            slideFrom = animation ? 1 : 0;
            return this;
        }

        /** Places the window at the top; with animation it slides in from there. */
        public Builder fromTop(boolean animation) {
            gravity = Gravity.TOP;
            slideFrom = animation ? -1 : 0;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context, theme);
            dialog.setContentView(contentView);
            for (int i = 0; i < listeners.size(); i++) {
                // Every registered id must be present in the content layout, or findViewById
                // returns null here.
                contentView.findViewById(listeners.keyAt(i)).setOnClickListener(listeners.valueAt(i));
            }
            dialog.setCancelable(cancelable);
            // The direction is copied onto the dialog so its show can read it.
            dialog.slideFrom = slideFrom;
            Window window = dialog.getWindow();
            window.setGravity(gravity);
            if (fullWidth) {
                // Full width means a match_parent width with a wrap_content height, set on top of
                // the gravity.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        public AlertDialog show() {
            // Builds and shows the dialog in one step, then returns it so the caller can dismiss
            // it later.
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
