package com.raltetix.sonyperm;

import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import com.raltetix.rsperm.DummyCallback;

import java.io.FileDescriptor;
import java.nio.charset.Charset;

/**
 * This app's permission service on Sony devices: it serves IDummy (SonyServiceAdapter) so the
 * session binds it like an rsperm app's service. The engine library runs in this service over the
 * Sony remote-control API (sonyPerm): it reads the shared frame buffer (mapFile) and calls back
 * je01/je02/je03 on this object, and injectWithPrimitive/injectWithBytes for the helper's input.
 * The library's packets go on to the client's callback. The natives are the Sony engine library's
 * (Java_com_raltetix_sonyperm_SonyRCService_*), a device's part.
 */
public final class SonyRCService extends Service {
	private static final String TAG = "Sony.i";

	/** The Sony remote-control API; null on a device without it. */
	static SonyRemoteControl sonyPerm;

	/** The engine's flags, set through queryState. */
	static int bufferSize;

	/** Builds the scroll events of the helper's mouse wheel. */
	private static final PointerEventFactory pointerEvents = new PointerEventFactory();

	/** The start of the pointer gesture being injected. */
	private static long downTime;

	/** The client's callback, which takes the library's packets. */
	DummyCallback callback;

	int mappedSize;
	long mappedAddress;
	ActivityManager activityManager;

	@Override
	public void onCreate() {
		super.onCreate();
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new SonyServiceAdapter(this);
	}

	/** Lets the library reach this class's static methods. */
	static native void jclz();

	/** Maps size bytes of the shared frame buffer; returns the address. */
	native long mapFile(FileDescriptor fd, int size);

	/** Registers self for the library's callbacks. */
	native boolean jscb(Object self, Context context);

	/** One command packet for the library; positive when it took it. */
	native int jd2n(byte[] data, int length);

	native byte[] query(byte[] data, int length);

	/** Has the library take a frame from the shared frame buffer. */
	native int jeSonyCapture();

	/**
	 * Called by the library: a packet for the client (int code at offset 0).
	 */
	public final void je01(byte[] packet) {
		DummyCallback client = callback;
		if (client == null) {
			return;
		}
		try {
			client.onData(packet);
		} catch (RemoteException e) {
			Log.e(TAG, e.toString());
		}
	}

	/**
	 * Called by the library: a request the client answers; -1 without a client.
	 */
	public final int je02(byte[] packet) {
		DummyCallback client = callback;
		if (client == null) {
			return -1;
		}
		try {
			return client.onRequest(packet);
		} catch (RemoteException e) {
			Log.e(TAG, e.toString());
			return -1;
		}
	}

	/**
	 * Called by the library: the network in use, 11 Wi-Fi, 3 another, -1 none.
	 */
	public final int je03() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null) {
			return -1;
		}
		return info.getTypeName().equals("WIFI") ? 11 : 3;
	}

	/**
	 * Injects one pointer event of the helper at (x, y): action is a MotionEvent action; a scroll
	 * (ACTION_SCROLL) moves the wheel by scroll; touchSize is the touch's size and source the
	 * InputDevice source (0 for the touch screen). Called by the library on its own thread.
	 */
	static void injectWithPrimitive(int x, int y, int action, int scroll, int touchSize, int source) {
		MotionEvent event;
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_SCROLL) {
			event = pointerEvents.createEvent(x, y, scroll);
		} else {
			if (action == MotionEvent.ACTION_DOWN) {
				downTime = now;
			}
			event = MotionEvent.obtain(downTime, now, action, x, y, 1.0f, touchSize, 0, 1.0f, 1.0f, 0, 0);
			if (source != 0) {
				event.setSource(source);
			}
		}
		try {
			new Instrumentation().sendPointerSync(event);
		} catch (RuntimeException e) {
			Log.e(TAG, "inject pointer: " + e);
		} finally {
			event.recycle();
		}
	}

	/**
	 * Types the helper's text: length bytes of UTF-8 from offset. Called by the library on its own
	 * thread.
	 */
	static void injectWithBytes(byte[] data, int offset, int length) {
		String text = new String(data, offset, length, Charset.forName("UTF-8"));
		try {
			new Instrumentation().sendStringSync(text);
		} catch (RuntimeException e) {
			Log.e(TAG, "inject text: " + e);
		}
	}
}
