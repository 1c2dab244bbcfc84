/*
 * Holds one row of the finished-photo list: either a header marked by title, with titleName and
 * mcount, or a photo with its imgsrc. Rows of one group share a tag, and ItemHeaderDecoration
 * matches a photo to its header through that tag.
 */
package com.brivenix.worker.activities.mine.wan;

/**
 * 完工照片列表的一行: 日期标题行 (isTitle), 或该日期下的一张照片
 */
public class RightBean {

    private final String createdAt;
    /**
     * Decides the view type in ClassifyDetailAdapter and whether the row counts in getPathData.
     */
    private boolean title;
    private String titleName;
    /**
     * ItemHeaderDecoration calls equals on the tags of title rows, so title rows need a non-null
     * tag.
     */
    private String tag;
    /**
     * Shown in the header text as the photo count of the group.
     */
    private int mcount;
    private String imgsrc;

    public RightBean(String createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getMcount() {
        return mcount;
    }

    public void setMcount(int mcount) {
        this.mcount = mcount;
    }

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }
}
