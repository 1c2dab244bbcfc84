package com.dream.life.library.recycle;

/**
 * Click on a RecyclerView row: the id of the clicked view and the row's adapter position.
 */
public interface RvListener {
    void onItemClick(int id, int position);
}
