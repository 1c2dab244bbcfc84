/*
 * Draws over the list the header of the date group that the top visible row belongs to, finding
 * that header as the title row with the same tag. When the next group's header row comes within
 * one header height of the top, the pinned header moves up by the overlap, so the new header
 * pushes it out. The static height and titleText helpers are shared with ClassifyDetailAdapter so
 * that both draw headers of the same size and text.
 */
package com.brivenix.worker.activities.mine.wan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivenix.worker.R;

import java.util.List;

/**
 * 吸顶的日期标题: 列表顶部始终画出第一个可见行所属日期的标题, 下一个日期的标题行到来时把它顶上去。
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    private final List<RightBean> data;
    private final int height;
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ItemHeaderDecoration(Context context, List<RightBean> data) {
        this.data = data;
        height = height(context);
        background.setColor(context.getResources().getColor(R.color.page_bg));
        text.setColor(context.getResources().getColor(R.color.text_dark));
        text.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /** 标题行的高度 */
    static int height(Context context) {
        // 36 dp converted to pixels; for example a density of 3 gives 108.
        return (int) (36 * context.getResources().getDisplayMetrics().density);
    }

    /** 标题行的文字: 日期与张数 */
    static String titleText(RightBean title) {
        return title.getTitleName() + "  (" + title.getMcount() + "张)";
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The first child is the top-most laid-out row; if that row is itself a header, its own
        // tag still leads back to it.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION || position >= data.size()) {
            return;
        }
        RightBean title = titleOf(data.get(position).getTag());
        if (title == null) {
            return;
        }
        // 下一组的标题行碰到吸顶标题时, 吸顶标题随之上移
        int top = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            // Finds the first header row below the top row that belongs to a different group.
            if (pos != RecyclerView.NO_POSITION && pos < data.size() && data.get(pos).isTitle()
                    && !data.get(pos).getTag().equals(title.getTag())) {
                // Example: with a height of 108 and the next header's top at 60, top becomes -48,
                // so the pinned header spans -48 to 60 and ends where the next header begins; a
                // header still 108 or more from the top gives 0.
                top = Math.min(0, child.getTop() - height);
                break;
            }
        }
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, background);
        // ascent is negative, so this baseline centres the text vertically inside the header band.
        c.drawText(titleText(title), parent.getPaddingLeft() + 30, top + (height - text.ascent() - text.descent()) / 2, text);
    }

    /**
     * Linear scan that returns the first title row with an equal tag; it returns null when none
     * exists, and then nothing is drawn.
     */
    private RightBean titleOf(String tag) {
        for (RightBean bean : data) {
            if (bean.isTitle() && bean.getTag().equals(tag)) {
                return bean;
            }
        }
        return null;
    }
}
