/*
 * Sets the floating main button's opacity on this handler's thread, based on the message code.
 * Code 70 makes the button partly transparent and code 100 makes it fully opaque. The button is
 * read from a static field of FloatingView, so initViews must have run before either message is
 * handled.
 */
package com.raltetix.rs.activity.edit.view;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

final class AlphaHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        // Before API 11, View.setAlpha(float) does not exist, so the int ImageView alpha 0-255 is
        // used instead: 178 is about 70 percent of 255.
        switch (message.what) {
            case 70: {
                if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
                    FloatingView.mainButton.setAlpha(0.7f);
                    return;
                }
                FloatingView.mainButton.setAlpha(178);
                return;
            }
            case 100: {
                if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
                    FloatingView.mainButton.setAlpha(1f);
                    return;
                }
                FloatingView.mainButton.setAlpha(255);
                return;
            }
            // Any other code leaves the button untouched.
            default: {
                return;
            }
        }
    }
}
