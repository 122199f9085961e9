/*
 * Listener for integer status updates and an empty-state notice.
 */
package com.raltetix.rs.listener;

public interface StatusListener {
    void onEmpty();

    void onStatus(int status);
}
