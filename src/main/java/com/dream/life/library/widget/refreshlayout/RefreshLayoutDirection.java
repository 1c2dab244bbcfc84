/*
 * Maps the three refresh directions to the stored ints 0, 1 and 2, and looks a direction up from
 * such an int.
 */
package com.dream.life.library.widget.refreshlayout;

public enum RefreshLayoutDirection {
	TOP(0), BOTTOM(1), BOTH(2);
	private int mValue = 0;

	RefreshLayoutDirection(int value) {
		mValue = value;
	}

	public static RefreshLayoutDirection getFromInt(int value) {
		for (RefreshLayoutDirection c : RefreshLayoutDirection.values()) {
			if (c.mValue == value) {
				return c;
			}
		}
		// Unmatched values such as 5 fall back to BOTH instead of returning null.
		return BOTH;
	}
}
