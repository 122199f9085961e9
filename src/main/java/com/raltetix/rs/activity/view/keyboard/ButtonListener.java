/*
 * Callback that receives each key input a keyboard reports.
 */
package com.raltetix.rs.activity.view.keyboard;

public interface ButtonListener {
    void onButtonEvent(KeyInput input);
}
