package stubs.device;

import android.os.RemoteException;

import com.raltetix.srn.ISrnCallback;
import com.raltetix.srn.SrnServiceStub;

/**
 * Stand-in for the service of the ktsrn screen app (com.raltetix.ktsrn, action
 * com.raltetix.ktsrn.service), another app on a device, built on the app's own SrnServiceStub:
 * loadJni loads the engine library at the path the client names (0, or -1 for no path), and
 * sendData hands the command packets to the library (EngineLink), which answers through the
 * registered ISrnCallback with the code as an int at offset 0. Commands before the library is
 * loaded are refused (-1).
 */
public final class KtsrnService extends SrnServiceStub {

	public static final String PACKAGE = "com.raltetix.ktsrn";
	public static final String ACTION = "com.raltetix.ktsrn.service";

	public final EngineLink engine = new EngineLink(this::deliver);
	private ISrnCallback callback;
	/** The library the client had loaded, or null. */
	public volatile String library;

	@Override
	public void registerCallback(ISrnCallback callback) {
		this.callback = callback;
	}

	@Override
	public int loadJni(String libPath) {
		if (libPath == null || libPath.length() == 0) {
			return -1;
		}
		library = libPath;
		return 0;
	}

	@Override
	public int sendData(byte[] data, int length) {
		return library == null ? -1 : engine.command(data, length);
	}

	@Override
	public int getStatus(int code) {
		return library == null ? -1 : 0;
	}

	private void deliver(int code, byte[] data) {
		ISrnCallback target = callback;
		if (target == null) {
			return;
		}
		try {
			target.onDataReceived(EngineLink.withCode(code, data));
		} catch (RemoteException e) {
			System.out.println("ktsrn: " + e);
		}
	}
}
