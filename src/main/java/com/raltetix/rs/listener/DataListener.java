/*
 * Callback that receives a byte array per delivery.
 */
package com.raltetix.rs.listener;

public interface DataListener {
    void onData(byte[] data);
}
