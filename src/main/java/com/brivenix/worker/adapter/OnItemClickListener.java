/*
 * Callback that receives a clicked item's list position and its address string.
 */
package com.brivenix.worker.adapter;

public interface OnItemClickListener {
    void OnItemClick(int position, String address);
}
