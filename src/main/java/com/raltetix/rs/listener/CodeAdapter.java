/*
 * Empty CodeListener; subclasses override onCode only as needed.
 */
package com.raltetix.rs.listener;

public class CodeAdapter implements CodeListener {

    @Override
    public void onCode(int code) {
    }
}
