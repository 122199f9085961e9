package stubs.device;

import com.raltetix.input.IInputCallback;
import com.raltetix.input.InputServiceStub;
import com.raltetix.util.ByteReader;

/**
 * Stand-in for the service of the input app (com.raltetix.input, action
 * com.raltetix.input.service), another app on a device that injects the helper's input beside
 * the ktsrn screen app, built on the app's own InputServiceStub: sendText admits a client package
 * (0, or -1 for none); sendBuffer takes command 0, the input setup (shorts: type, type, width,
 * height; all zero stops it) and command 1, the input query (answered with the packet's length).
 * Other commands, and commands before a client is admitted, are refused
 * (-1). sendCode has no caller in the app.
 */
public final class InputAppService extends InputServiceStub {

	public static final String PACKAGE = "com.raltetix.input";
	public static final String ACTION = "com.raltetix.input.service";

	private IInputCallback callback;
	/** The client admitted and the screen size it gave; null/0 when none. */
	private volatile String client;
	public volatile int width;
	public volatile int height;

	@Override
	public void registerCallback(IInputCallback callback) {
		this.callback = callback;
	}

	@Override
	public int sendText(String text) {
		if (text == null || text.length() == 0) {
			return -1;
		}
		client = text;
		return 0;
	}

	@Override
	public int sendBuffer(byte[] data, int length) {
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
			return length;
		default:
			return -1;
		}
	}

	@Override
	public int sendCode(int code) {
		throw new UnsupportedOperationException("sendCode");
	}
}
