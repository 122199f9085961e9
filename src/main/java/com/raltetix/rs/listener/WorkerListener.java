/*
 * Lifecycle callbacks for a worker: start, pause, resume, stop, finish, cancel, and state changes
 * with a correctness flag.
 */
package com.raltetix.rs.listener;

public interface WorkerListener {
    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onFinish();

    void onCancel();

    void onStateChanged(final int state, final boolean isCorrect);
}
