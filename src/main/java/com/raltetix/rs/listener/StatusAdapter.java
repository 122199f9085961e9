/*
 * Empty StatusListener; subclasses override onStatus or onEmpty as needed.
 */
package com.raltetix.rs.listener;

public class StatusAdapter implements StatusListener {

    @Override
    public void onStatus(int status) {
    }

    @Override
    public void onEmpty() {
    }
}
