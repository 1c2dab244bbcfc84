/*
 * Fills a Gallery with one full-size image per URL, loaded through GlideUtil, or per local
 * drawable. A main-thread handler timer then selects the next position each interval, wrapping to
 * 0. Each selection change repaints the dot row so only the dot at that position uses the focused
 * drawable. A touch pauses the timer from down until up or cancel. Attaching restarts the timer
 * and detaching cancels it.
 */
package com.dream.life.library.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dream.life.library.glide.GlideUtil;

/**
 * Banner carousel: shows the URL images (or, without URLs, the local drawables), moves on to the
 * next one every switchMillis (back to the first after the last) while not touched, keeps one
 * dot per image in the dot layout with the current one marked, and reports taps by image index.
 * The timer stops when the view is detached.
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery {

    public interface MyOnItemClickListener {
        void onItemClick(int curIndex);
    }

    /**
     * Posts to the main looper, so the advance runnable always changes the view on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] urls;
    private int[] localImgIds;
    private int switchMillis;
    private LinearLayout dotLayout;
    private int dotNormalId;
    private int dotFocusedId;
    private MyOnItemClickListener myOnItemClickListener;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            // With 3 images at position 2, the next position is (2 + 1) % 3 = 0, back to the
            // first. One image, or none, never moves.
            if (count > 1) {
                // a full-width image has no laid-out neighbour to scroll to, so this jumps
                setSelection((getSelectedItemPosition() + 1) % count);
            }
            // Reposts itself even when nothing moved, so the single post from startTimer keeps the
            // rotation going until removeCallbacks.
            handler.postDelayed(this, switchMillis);
        }
    };

    public MyAdGallery(Context context) {
        this(context, null);
    }

    public MyAdGallery(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.galleryStyle);
    }

    public MyAdGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zero spacing and alpha 1 leave neighbouring images flush and undimmed.
        setSpacing(0);
        setUnselectedAlpha(1f);
        // Every selection change moves the focused dot, whether it comes from the timer, a fling
        // or setSelection.
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                markDot(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (myOnItemClickListener != null) {
                    myOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Shows the images of urls (localImgIds when urls is null or empty) and starts the timer.
     *
     * @param dotNormalId  drawable of the other dots
     * @param dotFocusedId drawable of the current image's dot
     */
    public void start(Context context, String[] urls, int[] localImgIds, int switchMillis, LinearLayout dotLayout,
                      @DrawableRes int dotNormalId, @DrawableRes int dotFocusedId) {
        // An empty URL array counts as none, so the local drawables are used. At most one of the
        // two arrays is kept, and the adapter's null checks rely on that.
        this.urls = urls == null || urls.length == 0 ? null : urls;
        this.localImgIds = this.urls == null ? localImgIds : null;
        this.switchMillis = switchMillis;
        this.dotLayout = dotLayout;
        this.dotNormalId = dotNormalId;
        this.dotFocusedId = dotFocusedId;
        // The adapter is set before the dot loop because getCount() reads the new item count from
        // it.
        setAdapter(new AdAdapter(context));
        if (dotLayout != null) {
            // Old dots are removed first, so a repeated start() leaves one dot per image. Each dot
            // has 4dp side margins.
            dotLayout.removeAllViews();
            int margin = (int) (4 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < getCount(); i++) {
                ImageView dot = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                dotLayout.addView(dot, params);
            }
        }
        // Gives the freshly added dots their drawables right away, since they were created without
        // images.
        markDot(0);
        startTimer();
    }

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }

    private void markDot(int current) {
        if (dotLayout == null) {
            return;
        }
        for (int i = 0; i < dotLayout.getChildCount(); i++) {
            ((ImageView) dotLayout.getChildAt(i)).setImageResource(i == current ? dotFocusedId : dotNormalId);
        }
    }

    private void startTimer() {
        // Clears any pending advance first, so repeated starts, touches and attaches leave at most
        // one advance queued.
        handler.removeCallbacks(advance);
        // A zero or negative interval, or a gallery with no adapter yet (before start()), gets no
        // timer.
        if (switchMillis > 0 && getAdapter() != null) {
            handler.postDelayed(advance, switchMillis);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Down pauses the rotation under the finger; up or cancel restarts it with a full
        // interval.
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(advance);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startTimer();
        }
        return super.onTouchEvent(event);
    }

    /** A fling moves one image (the neighbour the finger has dragged in), as an arrow key does. */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A positive velocityX (a rightward swipe) maps to DPAD_LEFT, the previous image.
        // super.onFling is not called, so Gallery's own fling scroll never runs.
        int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    /**
     * Reads the gallery's urls and localImgIds on every call, so it shows whichever arrays the
     * latest start() stored.
     */
    private class AdAdapter extends BaseAdapter {
        private final Context context;

        AdAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            if (urls != null) {
                return urls.length;
            }
            return localImgIds == null ? 0 : localImgIds.length;
        }

        @Override
        public Object getItem(int position) {
            return urls != null ? urls[position] : localImgIds[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views come from this adapter, so they are ImageViews. MATCH_PARENT makes
            // each one fill the gallery.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new Gallery.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (urls != null) {
                GlideUtil.loadPicture(urls[position], image);
            } else {
                image.setImageResource(localImgIds[position]);
            }
            return image;
        }
    }
}
