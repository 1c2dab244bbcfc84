/*
 * Renders a flat list of RightBean rows as date header TextViews or fixed-size photo ImageViews,
 * both built in code rather than inflated. Header height and text come from ItemHeaderDecoration's
 * static helpers, so the headers inside the list match the pinned header that decoration draws.
 * Every row reports clicks to the RvListener with the clicked view's id and its adapter position.
 * getPathData collects only the photo addresses, for callers that need just the images.
 */
package com.brivenix.worker.activities.mine.wan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivenix.worker.R;
import com.dream.life.library.glide.GlideUtil;
import com.dream.life.library.recycle.RvListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 完工照片: 日期标题行 (占满一行, 由调用方的 SpanSizeLookup 决定) 与照片格 (大小为 cell)。
 * 点击交给 RvListener.onItemClick(view id, 位置)。
 */
public class ClassifyDetailAdapter extends RecyclerView.Adapter<ClassifyDetailAdapter.Holder> {

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_PHOTO = 1;

    private final LinearLayout.LayoutParams cell;
    private final Context context;
    /**
     * Kept by reference, not copied, so changes to the caller's list appear here after a notify.
     */
    private final List<RightBean> data;
    private final RvListener listener;

    public ClassifyDetailAdapter(LinearLayout.LayoutParams cell, Context context, List<RightBean> data, RvListener listener) {
        this.cell = cell;
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    /** 全部照片地址, 按行的顺序 */
    public ArrayList<String> getPathData() {
        // Skips header rows, so a photo's index in this list is lower than its adapter position by
        // the number of headers before it; for rows [title, photo, photo, title, photo], adapter
        // positions 1, 2 and 4 become indexes 0, 1 and 2.
        ArrayList<String> paths = new ArrayList<>();
        for (RightBean bean : data) {
            if (!bean.isTitle()) {
                paths.add(bean.getImgsrc());
            }
        }
        return paths;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).isTitle() ? TYPE_TITLE : TYPE_PHOTO;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TITLE) {
            TextView title = new TextView(context);
            title.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title.setGravity(Gravity.CENTER_VERTICAL);
            // Uses the same height as the pinned header, so the pinned header covers an in-list
            // header exactly.
            title.setMinHeight(ItemHeaderDecoration.height(context));
            title.setPadding(30, 0, 30, 0);
            title.setTextColor(context.getResources().getColor(R.color.text_dark));
            title.setBackgroundColor(context.getResources().getColor(R.color.page_bg));
            return new Holder(title);
        }
        ImageView photo = new ImageView(context);
        // Only the width and height of cell are used; its margins and weight are ignored.
        photo.setLayoutParams(new RecyclerView.LayoutParams(cell.width, cell.height));
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photo.setPadding(2, 2, 2, 2);
        return new Holder(photo);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        RightBean bean = data.get(position);
        if (bean.isTitle()) {
            ((TextView) holder.itemView).setText(ItemHeaderDecoration.titleText(bean));
        } else {
            GlideUtil.loadPicture(bean.getImgsrc(), (ImageView) holder.itemView);
        }
        // The position is read when the click happens, so it stays correct after rows move without
        // a rebind; a click that gives NO_POSITION, for example during a removal, is dropped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    // Views built here get no id, so the id passed is View.NO_ID for both row
                    // types and only the position tells rows apart.
                    listener.onItemClick(v.getId(), pos);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
