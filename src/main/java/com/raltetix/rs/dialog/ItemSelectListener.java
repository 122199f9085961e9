/*
 * Callback interface that takes a position and an int value when a selection is made.
 */
package com.raltetix.rs.dialog;

public interface ItemSelectListener {
	void onSelect(int position, int value);
}
