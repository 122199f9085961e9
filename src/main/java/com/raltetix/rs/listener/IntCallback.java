/*
 * Callback for an index that changes or is selected.
 */
package com.raltetix.rs.listener;

public interface IntCallback {
    void onIndexChanged(int index);

    void onIndexSelected(int index);
}
