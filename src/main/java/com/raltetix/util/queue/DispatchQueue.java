/*
 * Runs posted work on its own HandlerThread, which the constructor starts. The Handler is created
 * in onLooperPrepared on that thread. A one-shot latch lets callers on other threads block in
 * awaitHandler until the Handler exists, so post and cancelAll can be used right after
 * construction. Below API 18, quitSafely falls back to quit, which drops pending work instead of
 * draining it.
 */
package com.raltetix.util.queue;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.raltetix.rs.util.RemoteLog;

import java.util.concurrent.CountDownLatch;

public final class DispatchQueue extends HandlerThread {
	private final static String TAG = "DispatchQueue";
	
	public volatile Handler handler = null;
	/**
	 * Counted down once, in onLooperPrepared; after that, await returns at once.
	 */
	private CountDownLatch ready = new CountDownLatch(1);

	public DispatchQueue() {
		super("DispatchQueue(" + Thread.currentThread().getName() + ")");
		start();
	}

	private DispatchQueue(String threadName) {
		super(threadName);
		start();
	}

	@Override
	protected final void onLooperPrepared() {
		handler = new Handler(getLooper());
		ready.countDown();
	}

	/**
	 * Block current caller thread until primary-caller HandlerThread
	 * initialized to be ready to use
	 */
	private void awaitHandler() {
		if (handler == null) {
			try {
				ready.await();
			} catch (Exception handlerNotStarted) {
				RemoteLog.errorException(TAG, handlerNotStarted);
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	@Override
	public final boolean quitSafely() {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return super.quitSafely();
		} else {
			return quit();
		}
	}

	private void sendDelayed(Message message, int delay) {
		awaitHandler();
		handler.sendMessageDelayed(message, delay);
	}

	public final void post(Runnable runnable) {
		awaitHandler();
		handler.postDelayed(runnable, 0);
	}

	private void postImmediate(Runnable runnable) {
		awaitHandler();
		handler.postDelayed(runnable, 0);
	}

	private void cancel(Runnable runnable) {
		awaitHandler();
		handler.removeCallbacks(runnable);
	}

	public final void cancelAll() {
		awaitHandler();
		// A null token removes every pending callback and message.
		handler.removeCallbacksAndMessages(null);
	}
}
