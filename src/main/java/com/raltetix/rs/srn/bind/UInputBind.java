package com.raltetix.rs.srn.bind;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.uinput.NativeLoader;

/**
 * Packet bridge to the native input library, which uses the same opcode-in-byte-0 format.
 */
public final class UInputBind {
	private static final int BUFFER_SIZE = 64;
	private static final byte OP_CLOSE = 0;
	private static final byte OP_OPEN = 1;
	private static final int TYPE_ONE = 1;
	private static final int TYPE_TWO = 1;
	private static NativeLoader nativeInput;
	private final String logTag = "UInputBind";
	private Context context;

	private UInputBind(Context context) {
		this.context = context;
		nativeInput = new NativeLoader();
	}

	/**
	 * True only when the library loads and the callback is registered.
	 */
	private boolean loadJni(String name) {
		boolean loaded;
		if ((nativeInput.loadLibrary(name) == 0)
				&& ((nativeInput.jscb(this) ? 0 : -1) == 0)) {
			loaded = true;
		} else {
			loaded = false;
		}

		return loaded;
	}

	// Called from the native library after jscb registered this object.
	public final void je01(byte[] data) {
		RemoteLog.info("UInputBind", String.format("callback: %d byte received", Integer.valueOf(data.length)));
	}

	public final int je02(byte[] data) {
		RemoteLog.info("UInputBind", "je02");
		return 0;
	}

	private boolean sendScreenInfo() {
		DisplayMetrics metrics;
		byte[] packet;
		int opcode;
		int offset;
		((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metrics = new DisplayMetrics());
		// Layout is opcode 0, then four shorts: TYPE_ONE, 65, width, height. That is 9 bytes in a
		// 12 byte buffer.
		packet = new byte[12];
		opcode = packet[0] = OP_CLOSE;
		// Opcode is 0, so the offset starts at 1.
		offset = opcode + 1;
		offset = ByteUtil.writeShort(TYPE_ONE, packet, offset);
		offset = ByteUtil.writeShort(65, packet, offset);
		offset = ByteUtil.writeShort(metrics.widthPixels, packet, offset);
		offset = ByteUtil.writeShort(metrics.heightPixels, packet, offset);
		return nativeInput.jd2n(packet, offset) > 0;
	}

	private static boolean sendBufferOne() {
		byte[] packet = new byte[512];
		int offset = packet[OP_CLOSE] = OP_OPEN;
		offset = ByteUtil.writeString(packet, offset, null);
		return nativeInput.jd2n(packet, offset) > 0;
	}

	public static boolean closeSession() {
		RemoteLog.info("UInputBind", "closeSession");
		// Sends an all-zero screen packet, then the string packet. Only the second result is
		// returned, and the library is unloaded afterward.
		byte[] screenPacket = new byte[12];
		int opcode = screenPacket[OP_CLOSE] = OP_CLOSE;
		int offset = opcode + OP_OPEN;
		offset = ByteUtil.writeShort(OP_CLOSE, screenPacket, offset);
		offset = ByteUtil.writeShort(OP_CLOSE, screenPacket, offset);
		offset = ByteUtil.writeShort(OP_CLOSE, screenPacket, offset);
		offset = ByteUtil.writeShort(OP_CLOSE, screenPacket, offset);
		nativeInput.jd2n(screenPacket, offset);
		byte[] resetPacket = new byte[512];
		resetPacket[OP_CLOSE] = OP_OPEN;
		int resetEnd = ByteUtil.writeString(resetPacket, 1, null);
		boolean result = nativeInput.jd2n(resetPacket, resetEnd) > 0;
		nativeInput.unload();
		return result;
	}
}
