package com.raltetix.rs.device;

import android.os.Looper;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;

/**
 * Shows a speakerphone-on toast only when the SpeakerPhone reports that the speaker is on, and
 * shows nothing otherwise.
 */
final class SpeakerOnTask implements Runnable {
    final SpeakerPhone speaker;

    SpeakerOnTask(SpeakerPhone speakerPhone) {
        this.speaker = speakerPhone;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean isSuccess;
        Looper.prepare();
        if (this.speaker.isSpeakerOn()) {
            isSuccess = true;
        } else {
            isSuccess = false;
        }
        if (isSuccess) {
            AppUtil.showToast(AppUtil.getString(R.string.speakerphone_on));
        }
        // loop() blocks here, so the thread running this task stays alive after the toast is
        // shown.
        Looper.loop();
    }
}
