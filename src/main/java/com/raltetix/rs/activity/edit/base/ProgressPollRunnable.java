/*
 * Background loop that animates the circle progress bar while progressVisible is true, and stops
 * once ProgressHandler hides progress.
 */
package com.raltetix.rs.activity.edit.base;

final class ProgressPollRunnable implements Runnable {

    final ProgressHandler handler;

    ProgressPollRunnable(ProgressHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        int pollVal = 0;
        while (handler.activity.progressVisible) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            handler.activity.circleProgressBar
                    .setProgress(pollVal);
            // Counts from 0 to 100 and wraps back to 0, sleeping about 10 ms per step, so one
            // sweep of 101 values takes roughly a second. An interrupt is only printed, and the
            // loop goes on.
            if (pollVal < 100) {
                pollVal++;
            } else {
                pollVal = 0;
            }
        }
    }
}
