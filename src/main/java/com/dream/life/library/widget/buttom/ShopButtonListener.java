package com.dream.life.library.widget.buttom;

/**
 * Callbacks reporting the counter's value after an add or delete succeeded, or why it failed.
 */
public interface ShopButtonListener {
    void onDelSuccess(int count);

    void onDelFaild(int count, FailType t);

    void onAddSuccess(int count);

    void onAddFailed(int count, FailType t);

    enum FailType {
        COUNT_MAX, COUNT_MIN
    }
}
