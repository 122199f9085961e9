/*
 * Callback that receives one integer code per event.
 */
package com.raltetix.rs.listener;

public interface CodeListener {
    void onCode(int code);
}
