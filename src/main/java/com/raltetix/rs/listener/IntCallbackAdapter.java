/*
 * Final no-op IntCallback that cannot be subclassed, usable as an empty callback.
 */
package com.raltetix.rs.listener;

public final class IntCallbackAdapter implements IntCallback {
    @Override
    public final void onIndexChanged(int index) {
    }

    @Override
    public final void onIndexSelected(int index) {
    }
}
