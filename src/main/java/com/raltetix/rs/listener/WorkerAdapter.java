/*
 * Base WorkerListener with empty callbacks, of which only onStart, onPause and onStateChanged can
 * be overridden, plus signal to wake or interrupt a registered worker thread.
 */
package com.raltetix.rs.listener;

public class WorkerAdapter implements WorkerListener {
    /**
     * Stays null until setWorkerThread is called; while it is null, signal does nothing.
     */
    private Thread workerThread = null;

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public void onStateChanged(int state, boolean isCorrect) {
    }

    /**
     * Both branches lock the Thread object first, which notify requires. true wakes one thread
     * waiting on that same object, if any; false interrupts the worker.
     */
    public final void signal(boolean isResume) {
        if (workerThread != null) {
            if (isResume == true) {
                synchronized (workerThread) {
                    workerThread.notify();
                }
            }
            else {
                synchronized (workerThread) {
                    workerThread.interrupt();
                }
            }
        }
    }

    public final void setWorkerThread(Thread thread) {
        workerThread = thread;
    }
}
