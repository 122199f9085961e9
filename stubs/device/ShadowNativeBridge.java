package stubs.device;

import android.content.Context;

import com.raltetix.rsperm.NativeBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for libpsrn, the built-in engine library this app loads itself (a device's part), as a
 * Robolectric shadow of NativeBridge: jscb registers the object the library calls back (je01 with
 * the code as an int at offset 0), and jd2n hands it the command packets (EngineLink), which
 * carry the session's data channel to the stand-in relay.
 */
@Implements(value = NativeBridge.class, isInAndroidSdk = false)
public class ShadowNativeBridge {

	/** The library's engine; a new one for each test. */
	public static volatile EngineLink engine = new EngineLink(ShadowNativeBridge::deliver);
	private static volatile Object target;

	@Implementation
	protected static boolean jscb(Object callback, Context context) {
		target = callback;
		return callback != null;
	}

	@Implementation
	protected static int jd2n(byte[] data, int length) {
		return engine.command(data, length);
	}

	private static void deliver(int code, byte[] data) {
		Object callback = target;
		if (callback == null) {
			return;
		}
		try {
			callback.getClass().getMethod("je01", byte[].class).invoke(callback, EngineLink.withCode(code, data));
		} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
			System.out.println("libpsrn: " + e);
		}
	}

	@Resetter
	public static void reset() {
		target = null;
		engine = new EngineLink(ShadowNativeBridge::deliver);
	}
}
