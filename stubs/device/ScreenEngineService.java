package stubs.device;

import android.os.RemoteException;

import com.raltetix.engine.screen.ScreenServiceCallback;
import com.raltetix.engine.screen.ScreenServiceStub;

import java.nio.charset.Charset;

/**
 * Stand-in for the screen service of the engine app (a package named com.raltetix.engine..., action
 * rsup.service.screen), another app on a device, built on the app's own ScreenServiceStub:
 * queryValue admits a client package (0, or -1 for none), and sendBuffer hands the command
 * packets to the engine library (EngineLink), whose packets reach the registered callback's
 * onEvent as the code and the bytes as ISO-8859-1 text. Commands before a client is admitted are
 * refused (-1). The other calls of the contract have no caller in the app.
 */
public final class ScreenEngineService extends ScreenServiceStub {

	public static final String ACTION = "rsup.service.screen";

	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

	public final EngineLink engine = new EngineLink(this::deliver);
	private ScreenServiceCallback callback;
	/** The client package admitted, or null. */
	private volatile String client;

	@Override
	public void registerCallback(ScreenServiceCallback callback) {
		this.callback = callback;
	}

	@Override
	public int queryValue(String packageName) {
		if (packageName == null || packageName.length() == 0) {
			return -1;
		}
		client = packageName;
		return 0;
	}

	@Override
	public int sendBuffer(byte[] data, int size) {
		return client == null ? -1 : engine.command(data, size);
	}

	private void deliver(int code, byte[] data) {
		ScreenServiceCallback target = callback;
		if (target == null) {
			return;
		}
		try {
			target.onEvent(code, new String(data, LATIN1));
		} catch (RemoteException e) {
			System.out.println("engine screen: " + e);
		}
	}

	@Override
	public boolean startServer(String address, int port, String username, String password, int duration,
			String ticket, int port2, String connmode, String ccode, String info) {
		throw new UnsupportedOperationException("startServer");
	}

	@Override
	public boolean verify(String code, String info) {
		throw new UnsupportedOperationException("verify");
	}

	@Override
	public boolean isRunning() {
		return client != null;
	}

	@Override
	public void startSession(String ticket, String code, String info, int duration) {
		throw new UnsupportedOperationException("startSession");
	}

	@Override
	public void setEnabled(boolean enabled) {
		throw new UnsupportedOperationException("setEnabled");
	}

	@Override
	public void setRegion(int x, int y, int width, int height, int screenOnly) {
		throw new UnsupportedOperationException("setRegion");
	}

	@Override
	public void setOptions(boolean status, boolean mobile, boolean orientation, int picture) {
		throw new UnsupportedOperationException("setOptions");
	}

	@Override
	public void setFlags(boolean donotcheck, boolean musicOff, boolean musicOn) {
		throw new UnsupportedOperationException("setFlags");
	}

	@Override
	public void setOffset(int p, int t) {
		throw new UnsupportedOperationException("setOffset");
	}

	@Override
	public void sendInput(int eventType, int x, int y) {
		throw new UnsupportedOperationException("sendInput");
	}
}
