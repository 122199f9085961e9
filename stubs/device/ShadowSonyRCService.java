package stubs.device;

import android.content.Context;

import com.raltetix.sonyperm.SonyRCService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Sony engine library that this app's Sony service loads (a device's part), as a
 * Robolectric shadow of SonyRCService's natives: jscb registers the object the library calls back
 * (je01 with the code as an int at offset 0), and jd2n hands it the command packets (EngineLink),
 * which carry the session's data channel to the stand-in relay. The frame buffer is not read.
 */
@Implements(value = SonyRCService.class, isInAndroidSdk = false)
public class ShadowSonyRCService {

	/** The library's engine in this service. */
	public final EngineLink engine = new EngineLink(this::deliver);
	private SonyRCService target;

	@Implementation
	protected boolean jscb(Object self, Context context) {
		target = self instanceof SonyRCService ? (SonyRCService) self : null;
		return target != null;
	}

	@Implementation
	protected int jd2n(byte[] data, int length) {
		return engine.command(data, length);
	}

	private void deliver(int code, byte[] data) {
		if (target != null) {
			target.je01(EngineLink.withCode(code, data));
		}
	}
}
