/*
 * Listener for index changes and selections, same methods as IntCallback.
 */
package com.raltetix.rs.listener;

public interface IntListener {
    void onIndexChanged(int index);

    void onIndexSelected(int index);
}
