package com.raltetix.rs.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.listener.WorkerAdapter;
import com.raltetix.rs.media.BookingSchedule;

import java.io.File;
import java.util.ArrayList;

/**
 * The consultation-window calls behind AppUtil (window list, window check and join, support
 * request, booking, stand-by check, cancel and reject). Each runs one GateConnector call on its own
 * thread and reports through the screen's WorkerAdapter with onStateChanged(code, success), where
 * code is the server's retcode; a failed call sends its error text as a String in msg.obj to the
 * screen's Handler instead.
 */
final class WindowGateway {
	private static final String TAG = "WindowGateway";
	private static final int CODE_OK = 100;

	/** The call started last; stopWaiting drops its result. */
	private static Call currentCall;
	/** Set by setHandlers: shows (0) and hides (1) the screen's progress while a call runs. */
	private static Handler waitHandler;
	/** Set by setHandlers: takes the error text of a call made without a handler. */
	private static Handler eventHandler;

	private WindowGateway() {
	}

	static void setHandlers(Handler wait, Handler event) {
		waitHandler = wait;
		eventHandler = event;
	}

	static void releaseHandlers() {
		waitHandler = null;
		eventHandler = null;
	}

	/**
	 * The call still running, if any, is stopped and its result is no longer reported.
	 */
	static synchronized void stopWaiting() {
		if (currentCall != null) {
			currentCall.cancelled = true;
			currentCall.interrupt();
			currentCall = null;
		}
	}

	static void dismissProgress() {
		Handler handler = waitHandler;
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}

	static void requestWindowList(Context ctx, WorkerAdapter worker, Handler handler, final String roomKey) {
		start(new Call(worker, handler) {
			@Override
			void call() throws ConnectionException {
				int retcode = GateConnector.getInstance().fetchWindowList(roomKey);
				report(retcode, retcode == CODE_OK);
			}
		});
	}

	static void checkWindow(Context ctx, WorkerAdapter worker, Handler handler, final String windowKey, final int index) {
		start(new Call(worker, handler) {
			@Override
			void call() throws ConnectionException {
				report(GateConnector.getInstance().fetchWindowUrls(windowKey, index), true);
			}
		});
	}

	static void joinWindow(Context ctx, WorkerAdapter worker, Handler handler, final String windowKey, final int index) {
		start(new Call(worker, handler) {
			@Override
			void call() throws ConnectionException {
				report(GateConnector.getInstance().fetchWindowStatus(windowKey, index), true);
			}
		});
	}

	/**
	 * The phone number also stands for the client's name, which the screens do not ask for.
	 */
	static void sendRequest(Context ctx, WorkerAdapter worker, Handler handler, final BookingSchedule window,
			final String phone, final String content) {
		final String clientKey = getDeviceKey(ctx);
		start(new Call(worker, handler) {
			@Override
			void call() throws ConnectionException {
				report(GateConnector.getInstance().requestSupportRequest(window, phone, phone, content, clientKey), true);
			}
		});
	}

	/**
	 * Books the time, then uploads the attached files, if any, for that booking.
	 */
	static void requestReservation(Context ctx, WorkerAdapter worker, Handler handler, final BookingSchedule window,
			final String phone, final String content, final String date, final String startHour,
			final String startMinute, final String endHour, final String endMinute, final ArrayList<File> files) {
		final String deviceKey = getDeviceKey(ctx);
		start(new Call(worker, handler) {
			@Override
			void call() throws ConnectionException {
				GateConnector gateConnector = GateConnector.getInstance();
				boolean success = gateConnector.requestReservation(window, deviceKey, phone, phone, content, date,
						startHour, startMinute, endHour, endMinute);
				if (success && files != null && !files.isEmpty()) {
					success = gateConnector.postWithList(window.uriClientMediaViewerUpload, files);
				}
				report(gateConnector.retCode, success);
			}
		});
	}

	static void checkReservation(Context ctx, WorkerAdapter worker, Handler handler, final String url) {
		start(new Call(worker, handler) {
			@Override
			void call() throws ConnectionException {
				// Not taken yet is an answer, not a failure: the stand-by screen asks again.
				boolean ready = GateConnector.getInstance().checkSupportRequest(url);
				report(ready ? CODE_OK : -1, true);
			}
		});
	}

	static void cancelReservation(Context ctx, WorkerAdapter worker, Handler handler, final String url) {
		start(new Call(worker, handler) {
			@Override
			void call() throws ConnectionException {
				boolean success = GateConnector.getInstance().cancelRequest(url);
				report(GateConnector.getInstance().retCode, success);
			}
		});
	}

	static void requestClose(Context ctx, WorkerAdapter worker, Handler handler, final String url) {
		start(new Call(worker, handler) {
			@Override
			void call() throws ConnectionException {
				boolean success = GateConnector.getInstance().agreeReject(url);
				report(GateConnector.getInstance().retCode, success);
			}
		});
	}

	private static synchronized void start(Call call) {
		currentCall = call;
		call.start();
	}

	/**
	 * The key the gateway knows this device by (ANDROID_ID), "" when the system gives none.
	 */
	private static String getDeviceKey(Context ctx) {
		String key = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
		return key == null ? "" : key;
	}

	/**
	 * One gateway call on its own thread.
	 */
	private abstract static class Call extends Thread {
		private final WorkerAdapter worker;
		private final Handler handler;
		volatile boolean cancelled;

		Call(WorkerAdapter worker, Handler handler) {
			super("WindowGateway");
			this.worker = worker;
			this.handler = handler;
		}

		abstract void call() throws ConnectionException;

		final void report(int code, boolean success) {
			if (!cancelled && worker != null) {
				worker.onStateChanged(code, success);
			}
		}

		@Override
		public final void run() {
			Handler wait = waitHandler;
			if (wait != null) {
				wait.sendEmptyMessage(0);
			}
			try {
				call();
			} catch (ConnectionException e) {
				RemoteLog.errorException(TAG, e);
				Handler target = handler != null ? handler : eventHandler;
				if (!cancelled && target != null) {
					Message msg = target.obtainMessage();
					msg.obj = e.getMessage();
					target.sendMessage(msg);
				}
			}
		}
	}
}
