package com.dream.life.library.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout, keeping the caller's list by reference. A new row is
 * inflated and handed to {@link #newView} once; {@link #holderView} binds it on every show.
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final List<T> datas;
    private final int layoutId;

    public MBaseAdapter(Context context, List<T> datas, @LayoutRes int layoutId) {
        this.context = context;
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.layoutId = layoutId;
    }

    /** Called once for each newly inflated row, e.g. to keep a view holder in its tag. */
    protected abstract void newView(View v, int pos);

    /** Binds the item to the row. */
    protected abstract void holderView(View v, T t, int pos);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            newView(convertView, position);
        }
        holderView(convertView, getItem(position), position);
        return convertView;
    }
}
