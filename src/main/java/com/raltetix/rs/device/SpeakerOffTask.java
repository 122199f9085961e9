/*
 * Shows a speakerphone-off toast, but only when the SpeakerPhone reports that the speaker is not
 * on.
 */
package com.raltetix.rs.device;

import android.os.Looper;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

final class SpeakerOffTask implements Runnable {
    final SpeakerPhone speaker;

    SpeakerOffTask(SpeakerPhone speakerPhone) {
        this.speaker = speakerPhone;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean isSuccess = false;
        // Toasts need a prepared Looper on the calling thread, and Looper.loop then keeps this
        // worker thread alive.
        Looper.prepare();
        if (!this.speaker.isSpeakerOn()) {
            isSuccess = true;
        }
        if (isSuccess) {
            AppUtil.showToast(AppUtil.getString(R.string.speakerphone_off));
        }
        Looper.loop();
    }
}
