package com.dream.life.library.widget.buttom;

/**
 * Callbacks reporting, per list position, whether an add or delete succeeded or why it failed.
 */
public interface ShopButtonListener {
    void onDelSuccess(int position);

    void onDelFaild(int position, FailType t);

    void onAddSuccess(int position);

    void onAddFailed(int position, FailType t);

    enum FailType {
        COUNT_MAX, COUNT_MIN
    }
}
