package stubs.device;

import com.raltetix.engine.input2.InputServiceCallback;
import com.raltetix.engine.input2.InputServiceStub;
import com.raltetix.util.ByteReader;

/**
 * Stand-in for the input service of the engine app (action rsup.service.input2), another app on a
 * device, built on the app's own InputServiceStub. It injects the helper's input that the screen
 * engine passes on, so it needs the client's screen and input address: queryStatus admits a
 * client (0, or -1 for none); command 0 sets the input up (shorts: type, flags, width, height; all
 * zero stops it), command 1 names the input address (a null string stops it). Other commands, and
 * commands before a client is admitted, are refused (-1).
 */
public final class InputEngineService extends InputServiceStub {

	public static final String ACTION = "rsup.service.input2";

	private InputServiceCallback callback;
	/** The client admitted, the screen size it gave and its input address; null/0 when none. */
	private volatile String client;
	public volatile int width;
	public volatile int height;
	public volatile String address;

	@Override
	public void setCallback(InputServiceCallback callback) {
		this.callback = callback;
	}

	@Override
	public int queryStatus(String name) {
		if (name == null || name.length() == 0) {
			return -1;
		}
		client = name;
		return 0;
	}

	@Override
	public int sendData(byte[] data, int length) {
		if (client == null || length < 1) {
			return -1;
		}
		switch (data[0]) {
		case 0:
			if (length < 9) {
				return -1;
			}
			width = ByteReader.readShort(data, 5);
			height = ByteReader.readShort(data, 7);
			return length;
		case 1:
			String name = EngineLink.readString(data, 1);
			address = name.length() == 0 ? null : name;
			return length;
		default:
			return -1;
		}
	}
}
