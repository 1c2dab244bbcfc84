/*
 * Holds one list row for QuickAdapter. get either inflates a new row and stores the helper as its
 * tag, or recovers the helper from a recycled row's tag, and then records the position being
 * shown. getView finds a child view by id once per row and caches it. The setters build on getView
 * and return this so calls can chain.
 */
package com.dream.life.library.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * View holder of one QuickAdapter row: kept as the row view's tag, it caches child views by id
 * and knows the position the row currently shows.
 */
public class BaseAdapterHelper {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get finds this helper again when the row view is recycled; a convertView
        // whose tag is not a BaseAdapterHelper fails the cast.
        convertView.setTag(this);
    }

    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        BaseAdapterHelper helper = convertView == null
                ? new BaseAdapterHelper(context, parent, layoutId)
                : (BaseAdapterHelper) convertView.getTag();
        // The position is updated on every reuse, so getPosition gives the item now bound, not the
        // one the row was created for.
        helper.position = position;
        return helper;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        // An id not found in the row is cached as null, so it is searched for again on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so the caller's type must match the view; setText, for example,
        // needs a TextView at that id, or a ClassCastException follows.
        return (V) view;
    }

    public BaseAdapterHelper setText(@IdRes int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setImageResource(@IdRes int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
