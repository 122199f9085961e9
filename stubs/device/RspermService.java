package stubs.device;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.Surface;

import com.raltetix.rsperm.DummyCallback;
import com.raltetix.rsperm.IDummyStub;

import java.util.List;

/**
 * Stand-in for the service of an rsperm permission app (a package named com.raltetix.rsperm...,
 * bound by its name), another app on a device, built on the app's own IDummyStub: getSessionId
 * loads the engine library at the path the client names (0, or -1 for no path), and sendBuffer
 * hands the command packets to the library (EngineLink), whose packets reach the registered
 * DummyCallback's onData with the code as an int at offset 0. Commands before the library is
 * loaded are refused (-1). The other calls of the contract have no caller in the app.
 */
public final class RspermService extends IDummyStub {

	public final EngineLink engine = new EngineLink(this::deliver);
	private DummyCallback callback;
	/** The library the client had loaded, or null. */
	public volatile String library;

	@Override
	public void registerCallback(DummyCallback callback) {
		this.callback = callback;
	}

	@Override
	public int getSessionId(String libpath) {
		if (libpath == null || libpath.length() == 0) {
			return -1;
		}
		library = libpath;
		return 0;
	}

	@Override
	public int sendBuffer(byte[] data, int length) {
		return library == null ? -1 : engine.command(data, length);
	}

	private void deliver(int code, byte[] data) {
		DummyCallback target = callback;
		if (target == null) {
			return;
		}
		try {
			target.onData(EngineLink.withCode(code, data));
		} catch (RemoteException e) {
			System.out.println("rsperm: " + e);
		}
	}

	@Override
	public int capture(int policy, int width, int height) {
		throw new UnsupportedOperationException("capture");
	}

	@Override
	public void setRegion(int left, int right, int bottom, int top, int touchsize, int type) {
		throw new UnsupportedOperationException("setRegion");
	}

	@Override
	public void writeBuffer(byte[] data, int offset, int length) {
		throw new UnsupportedOperationException("writeBuffer");
	}

	@Override
	public byte[] readBuffer(byte[] data, int length) {
		throw new UnsupportedOperationException("readBuffer");
	}

	@Override
	public int queryState(int flags) {
		throw new UnsupportedOperationException("queryState");
	}

	@Override
	public List getItems() {
		throw new UnsupportedOperationException("getItems");
	}

	@Override
	public boolean setEnabled(boolean enabled) {
		throw new UnsupportedOperationException("setEnabled");
	}

	@Override
	public ParcelFileDescriptor openFileDescriptor(String path, int mode, int offset, int length) {
		throw new UnsupportedOperationException("openFileDescriptor");
	}

	@Override
	public boolean setFloatParam(String key, float value) {
		throw new UnsupportedOperationException("setFloatParam");
	}

	@Override
	public boolean setIntParam(String key, int value) {
		throw new UnsupportedOperationException("setIntParam");
	}

	@Override
	public boolean setLongParam(String key, long value) {
		throw new UnsupportedOperationException("setLongParam");
	}

	@Override
	public boolean setStringParam(String key, String value) {
		throw new UnsupportedOperationException("setStringParam");
	}

	@Override
	public boolean startRecording(String file, int fps, int bpp, int connection, Surface surface, int bufferSize) {
		throw new UnsupportedOperationException("startRecording");
	}

	@Override
	public boolean updateFloatParam(String key, float value) {
		throw new UnsupportedOperationException("updateFloatParam");
	}

	@Override
	public boolean updateIntParam(String key, int value) {
		throw new UnsupportedOperationException("updateIntParam");
	}

	@Override
	public boolean updateLongParam(String key, long value) {
		throw new UnsupportedOperationException("updateLongParam");
	}

	@Override
	public boolean updateStringParam(String key, String value) {
		throw new UnsupportedOperationException("updateStringParam");
	}

	@Override
	public int attachSurface(Surface surface, int width, int height, int stride, int type) {
		throw new UnsupportedOperationException("attachSurface");
	}
}
