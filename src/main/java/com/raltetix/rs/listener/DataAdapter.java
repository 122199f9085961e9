/*
 * Empty DataListener; subclasses override onData to handle received bytes.
 */
package com.raltetix.rs.listener;

public class DataAdapter implements DataListener {

    @Override
    public void onData(byte[] data) {
    }
}
