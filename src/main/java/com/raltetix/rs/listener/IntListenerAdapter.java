/*
 * Final no-op IntListener that cannot be subclassed, usable as an empty listener.
 */
package com.raltetix.rs.listener;

public final class IntListenerAdapter implements IntListener {
    @Override
    public final void onIndexChanged(int index) {
    }

    @Override
    public final void onIndexSelected(int index) {
    }
}
