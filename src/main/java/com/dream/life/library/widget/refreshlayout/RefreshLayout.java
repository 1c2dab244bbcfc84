/*
 * Wraps one scrolling child with a drag that reveals a spinner above or below it.
 * onInterceptTouchEvent and onTouchEvent share the gesture fields: startDragIfNeeded picks the
 * pull side and an anchor Y, and each later move becomes a distance that moveTo applies to the
 * child and spinner. On lift, release either holds the gap and calls the listener or sends the
 * child back. animateTo runs a ValueAnimator from the current offset that feeds moveTo, so pulls
 * by hand and animations keep offset, pullSign and the views in step.
 */
package com.dream.life.library.widget.refreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Two-way pull to refresh around one scrolling child (ListView, RecyclerView, ScrollView, or a
 * layout holding one). Pulling down while the child is at its top, or up while it cannot scroll
 * further down, drags the child and shows a spinner in the gap; released far enough, the spinner
 * stays and {@link OnRefreshListener#onPullDownToRefresh()} or
 * {@link OnRefreshListener#onPullUpToRefresh()} is called, until {@link #setRefreshing(boolean)
 * setRefreshing(false)} puts the child back. No new pull starts while refreshing; without a
 * listener the child just goes back.
 */
public class RefreshLayout extends FrameLayout {

    /**
     * Called from release on the UI thread once a pull passes triggerDistance; refreshing is
     * already true by then.
     */
    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    /**
     * Finger travel is halved: a 100 px move gives a 50 px offset.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Held in activePointerId between gestures, after up or cancel.
     */
    private static final int INVALID_POINTER = -1;

    private final RefreshLayoutDirection direction = RefreshLayoutDirection.BOTH;
    private final ProgressBar topIndicator;
    private final ProgressBar bottomIndicator;
    /**
     * Vertical travel must exceed this before a drag starts, so taps and small jitters stay with
     * the child.
     */
    private final int touchSlop;
    private final int indicatorSize;
    /** Gap kept open while refreshing. */
    private final int holdDistance;
    /** Pull distance that starts a refresh on release. */
    private final int triggerDistance;
    /**
     * Upper bound of the offset while dragging; onTouchEvent clamps the pull to 0..maxDistance.
     */
    private final int maxDistance;

    private OnRefreshListener listener;
    private View target;
    /**
     * At most one runs; a new animation or a new drag cancels the current one.
     */
    private ValueAnimator animator;
    private boolean refreshing;
    /**
     * Once true, onInterceptTouchEvent returns true and the rest of the gesture comes to
     * onTouchEvent.
     */
    private boolean dragging;
    private int activePointerId = INVALID_POINTER;
    /**
     * downX and downY are where the tracked finger started, for the slop test; dragStartY is the Y
     * at which the offset would be 0.
     */
    private float downX, downY, dragStartY;
    /** 1: pulling down at the top; -1: pulling up at the bottom. */
    private int pullSign = 1;
    /** Current pull distance, 0 or more. */
    private float offset;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are in dp; at density 2 the spinner is 72 px, the hold gap 112, the trigger 128
        // and the cap 256.
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorSize = (int) (36 * density);
        holdDistance = (int) (56 * density);
        triggerDistance = (int) (64 * density);
        maxDistance = (int) (128 * density);
        // The spinners become children here, before any inflated child, and ensureTarget skips
        // them.
        topIndicator = indicator(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bottomIndicator = indicator(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private ProgressBar indicator(int gravity) {
        ProgressBar indicator = new ProgressBar(getContext());
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(indicatorSize, indicatorSize, gravity));
        return indicator;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * false ends a running refresh and puts the child back; true shows the top spinner without
     * calling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        // Repeated calls do nothing, so a running animation is not restarted.
        if (refreshing == this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            pullSign = direction == RefreshLayoutDirection.BOTTOM ? -1 : 1;
            animateTo(holdDistance);
        } else {
            animateTo(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children are added after the spinners and would draw over them.
        topIndicator.bringToFront();
        bottomIndicator.bringToFront();
    }

    private boolean ensureTarget() {
        // Resolved again when the child was removed or replaced; the first child that is not a
        // spinner wins.
        if (target == null || target.getParent() != this) {
            target = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != topIndicator && child != bottomIndicator) {
                    target = child;
                    break;
                }
            }
        }
        return target != null;
    }

    /** Whether the view, or a visible view inside it (outside list rows), can still scroll in the direction (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // list rows are moved by the list itself
        if (view instanceof ViewGroup && !(view instanceof AdapterView) && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            // Recursing lets a plain wrapper around a ScrollView count as scrollable.
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, or with no child, the child keeps the whole gesture.
        if (!isEnabled() || refreshing || !ensureTarget()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDragIfNeeded(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(ev);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                activePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        // Returning true makes the child get a cancel and hands later events to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || !ensureTarget()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // Claiming the down keeps the gesture here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging) {
                    startDragIfNeeded(ev);
                    if (!dragging) {
                        // Still inside the slop or not towards a free edge: consume the move
                        // without moving anything.
                        return true;
                    }
                }
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                // Example: pulling up (pullSign -1) with the finger 200 px above dragStartY gives
                // -200 * 0.5 * -1 = 100; moving back past the start goes negative and is clamped
                // to 0.
                float pulled = (ev.getY(index) - dragStartY) * DRAG_RATE * pullSign;
                moveTo(Math.max(0, Math.min(maxDistance, pulled)));
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(ev);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release();
                }
                dragging = false;
                activePointerId = INVALID_POINTER;
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled gesture never starts a refresh.
                    animateTo(0);
                }
                dragging = false;
                activePointerId = INVALID_POINTER;
                return false;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        activePointerId = ev.getPointerId(0);
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
    }

    /** Starts a drag once the finger has moved vertically past the slop towards an edge the child is at. */
    private void startDragIfNeeded(MotionEvent ev) {
        int index = ev.findPointerIndex(activePointerId);
        if (index < 0) {
            return;
        }
        float y = ev.getY(index);
        float dy = y - downY;
        // The move must pass the slop and be at least as vertical as horizontal; dy 20 with dx 30
        // is left to the child as a sideways swipe.
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(ev.getX(index) - downX)) {
            return;
        }
        // A down pull needs the child unable to scroll up, an up pull needs it unable to scroll
        // down.
        if (dy > 0 && direction != RefreshLayoutDirection.BOTTOM && !canScroll(target, -1)) {
            pullSign = 1;
        } else if (dy < 0 && direction != RefreshLayoutDirection.TOP && !canScroll(target, 1)) {
            pullSign = -1;
        } else {
            return;
        }
        // Catching a child that is sliding back stops the animation, and offset keeps the value it
        // had reached.
        if (animator != null) {
            animator.cancel();
        }
        dragging = true;
        // The anchor makes the move formula yield the current offset at this Y: offset 40 with
        // pullSign 1 gives y - 80, and (y - (y - 80)) * 0.5 = 40, so the child does not jump.
        dragStartY = y - pullSign * offset / DRAG_RATE;
    }

    /** A new finger takes over the gesture from where the drag stands. */
    private void onPointerDown(MotionEvent ev) {
        int index = ev.getActionIndex();
        takeOver(ev, index);
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        if (ev.getPointerId(index) == activePointerId) {
            // When the tracked finger lifts, the other of the first two pointers takes over; a
            // lift of any other finger changes nothing.
            takeOver(ev, index == 0 ? 1 : 0);
        }
    }

    private void takeOver(MotionEvent ev, int index) {
        activePointerId = ev.getPointerId(index);
        float y = ev.getY(index);
        if (dragging) {
            // Same anchor rule as startDragIfNeeded, so switching fingers keeps the offset.
            dragStartY = y - pullSign * offset / DRAG_RATE;
        } else {
            // Before a drag, the slop is measured again from the new finger.
            downX = ev.getX(index);
            downY = y;
        }
    }

    private void release() {
        // refreshing is set before the callback, so a listener that calls setRefreshing(false)
        // right away is not ignored, and its animateTo(0) cancels the hold animation.
        if (offset >= triggerDistance && listener != null) {
            refreshing = true;
            animateTo(holdDistance);
            if (pullSign > 0) {
                listener.onPullDownToRefresh();
            } else {
                listener.onPullUpToRefresh();
            }
        } else {
            animateTo(0);
        }
    }

    private void animateTo(float distance) {
        if (animator != null) {
            animator.cancel();
        }
        if (!ensureTarget()) {
            offset = distance;
            return;
        }
        // Starting from the current offset lets an animation pick up wherever a drag or earlier
        // animation left off.
        animator = ValueAnimator.ofFloat(offset, distance);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /** Shifts the child by the pull distance and centres the spinner in the gap it leaves. */
    private void moveTo(float distance) {
        // Offset is stored even without a child, keeping state consistent for later animations.
        offset = distance;
        if (!ensureTarget()) {
            return;
        }
        // pullSign picks the side: a down pull moves the child down, an up pull moves it up.
        target.setTranslationY(pullSign * distance);
        ProgressBar shown = pullSign > 0 ? topIndicator : bottomIndicator;
        ProgressBar hidden = pullSign > 0 ? bottomIndicator : topIndicator;
        hidden.setVisibility(GONE);
        shown.setVisibility(distance > 0 ? VISIBLE : GONE);
        // Opacity follows the pull: 64 px of a 128 px trigger gives 0.5; while refreshing it is
        // full.
        shown.setAlpha(refreshing ? 1f : Math.min(1f, distance / triggerDistance));
        // Centres the spinner in the gap: at a 112 px gap and 72 px spinner it moves 20 px,
        // spanning 20..92 with its centre at 56; pullSign -1 moves the bottom spinner up instead.
        shown.setTranslationY(pullSign * (distance - indicatorSize) / 2f);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        // While refreshing, the hold offset is kept.
        if (!refreshing) {
            moveTo(0);
        }
        super.onDetachedFromWindow();
    }
}
