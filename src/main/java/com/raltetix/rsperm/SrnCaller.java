/*
 * Java side of a native session library. It loads the library, registers itself with it, and sends
 * commands as byte packets through NativeBridge.jd2n, with byte 0 set per command; a positive
 * result counts as success. Native code calls back into je01, je02 and je03 for incoming packets
 * and network state. Rotation tracking runs on a Timer whose RotationWatcher reads the shared
 * display field, and shutdown stops that timer before it sends its close packet.
 */
package com.raltetix.rsperm;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.raltetix.rs.bootstrap.ConnectionInfo;
import com.raltetix.rs.bootstrap.Gateway;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.ReconnectManager;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

import java.io.UnsupportedEncodingException;
import java.util.Timer;

public final class SrnCaller {
	public static final int MODE_CLOSE = 0;
	public static final int NETWORK_NONE = -1;
	public static final int NETWORK_MOBILE = 3;
	public static final int NETWORK_WIFI = 11;
	
	public static final String TAG = "SrnCaller";

	private final String logTag = TAG;
	private final NativeBridge bridge;
	private Context context;
	private Handler handler;
	Timer rotationTimer;
	Display display;
	
	/**
	 * Sends the flag as int 1 or 0 at offset 1 after command byte 10. The offset that writeInt
	 * returns is the length passed to jd2n.
	 */
	public static boolean setScreenCapture(boolean visible) {
		RemoteLog.debug(TAG, ShellUtil.getCallerInfo() + visible);
		byte[] packet = new byte[8];
		packet[0] = 10;
		return NativeBridge.jd2n(packet, ByteUtil.writeInt(visible ? 1 : 0, packet, 1)) > 0;
	}
	
	public static boolean setPermEnabled(boolean permEnable) {
		RemoteLog.debug(TAG, "perm enable update: " + permEnable);
		byte[] packet = new byte[8];
		packet[0] = 9;
		return NativeBridge.jd2n(packet, ByteUtil.writeInt(permEnable ? 1 : 0, packet, 1)) > 0;
	}
	
	/**
	 * Chains nine ints after command byte 7. Each writeInt result is the next offset, starting at
	 * 1, and the outermost result is the length. The log names only the first five values, in
	 * write order.
	 */
	private static boolean setOpArgs() {
		RemoteLog.debug(TAG, String.format("set opArgs: 3gbuf.%d, wifibuf.%d, bigArea.%d, to3GCheckArea.%d, to3GState.%d\n",
		4096, 16384, 75, 500, 200));
		byte[] args = new byte[128];
		args[0] = 7;
		return NativeBridge.jd2n(args,
				ByteUtil.writeInt(32768, args,
				ByteUtil.writeInt(16384, args,
				ByteUtil.writeInt(3072, args,
				ByteUtil.writeInt(40, args,
				ByteUtil.writeInt(200, args,
				ByteUtil.writeInt(500, args,
				ByteUtil.writeInt(75, args,
				ByteUtil.writeInt(16384, args,
				ByteUtil.writeInt(4096, args, 1)))))))))) > 0;
	}
	
	private static boolean setRotation(int rotation) {
		RemoteLog.debug(TAG, "perm rotate: " + rotation);
		byte[] packet = new byte[8];
		packet[0] = 6;
		return NativeBridge.jd2n(packet, ByteUtil.writeInt(rotation, packet, 1)) > 0;
	}
	
	/**
	 * Both methods overwrite byte 0 of the caller's buffer with their command byte, so any payload
	 * has to start at offset 1.
	 */
	public static boolean writeBytes(byte[] buff, int len) {
		buff[0] = 0;
		return NativeBridge.jd2n(buff, len) > 0;
	}
	
	public static boolean readBytes(byte[] buff, int len) {
		buff[0] = 12;
		return NativeBridge.jd2n(buff, len) > 0;
	}
	
	private synchronized void reset() {
	}
	
	/**
	 * Loads and registers the native library first. Rotation polling starts only when reconnect is
	 * off.
	 */
	public SrnCaller(Context context_, Handler handler_, String nativeLib) {
		context = context_;
		handler = handler_;
bridge		= new NativeBridge();

		initNative(context, nativeLib);
		
		if(ReconnectManager.isReconnectEnabled(context_) == false){
			setRotationTracking(true);
		}
	}
	
	/**
	 * Cancels any existing timer first, so repeated calls never leave two pollers. The display is
	 * looked up once and kept for RotationWatcher, which polls after 100 ms and then every 500 ms.
	 */
	private void setRotationTracking(boolean track) {
		if( rotationTimer != null )  {
			rotationTimer.cancel();
			rotationTimer = null;
		}
		
		if( track ) {
			if( display == null ) {
				display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			}
			
			RotationWatcher rotationWatcher = new RotationWatcher(this );
			rotationTimer = new Timer();
			rotationTimer.schedule( rotationWatcher, 100, 500 );
		}
	}

	/**
	 * Tries the given absolute path first and, on a link error, falls back to the library named
	 * psrn. Either way, jscb registers this object and the context with native code, and its
	 * result is returned. Any other exception yields false.
	 */
	private boolean initNative(Context context, String libPath) {
		boolean isLoaded = false;
			try {
				System.load(libPath);
				isLoaded = NativeBridge.jscb(this, context);

			} catch (UnsatisfiedLinkError ule) {
				RemoteLog.warn(logTag, Log.getStackTraceString(ule));
				try {
					System.loadLibrary("psrn");
					isLoaded = NativeBridge.jscb(this, context);
				} catch (UnsatisfiedLinkError e) {
					RemoteLog.error(logTag, Log.getStackTraceString(e));
				}
			} catch (Exception e) {
				RemoteLog.error(logTag, Log.getStackTraceString(e));
				isLoaded = false;
			}
		return isLoaded;
	}
	
	/**
	 * Blanks the four stored reconnect fields through the app-wide context; commit writes them
	 * synchronously.
	 */
	private static void clearReconnectInfo(){
		SharedPreferences.Editor conf = AppUtil.context.getSharedPreferences("reconnect.info", Context.MODE_PRIVATE).edit();
		conf.putString("connurl", "");
		conf.putString("roomid", "");
		conf.putString("agentid", "");
		conf.putString("guid", "");
		conf.commit();
	}
	
	/**
	 * The payload begins at offset 4, after the int code that je01 read, so the logged size is the
	 * length minus 4.
	 */
	private static void forwardDataChannel(byte[] data) {
		RemoteLog.info(TAG, ShellUtil.getCallerInfo() + String.format("data-channel data: %dByte", data.length-4));
		ServiceBind.getInstance(null).dataChannel.receive(data, 4);
	}
	
	private static void forwardFtpChannel(byte[] data) {
		RemoteLog.info(TAG, String.format("ftp-channel data: %dByte", data.length-4));
		ServiceBind.getInstance(null).ftpChannel.receive(data, 4);
	}
	
	static private boolean sendKeepAlive() {
		byte[] packet = { 18 };
		return NativeBridge.jd2n(packet, packet.length) > 0;
	}
	
	/**
	 * Packs key at offset 1 and the constant -81 right after it, behind command byte 1.
	 */
	public static boolean setBitrate(int key) {
		byte[] packet = new byte[16];
		packet[0] = 1;
		return NativeBridge.jd2n(packet, ByteUtil.writeInt(-81, packet, ByteUtil.writeInt(key, packet, 1))) > 0;
	}
	
	public final void shutdown() {
		setRotationTracking(false);
		byte[] packet = { 3 };
		NativeBridge.jd2n(packet, packet.length);
	}
	
	
	/**
	 * Takes the session key from ConnectionInfo after reconnect and clears the stored reconnect
	 * data before connecting, whatever the outcome. The connect packet is sent only if the setup
	 * packet succeeds.
	 */
	public static boolean connectSession () throws ConnectionException {
		boolean isConnected = false;
		
		ConnectionInfo ci = new ConnectionInfo();
		ci.reconnect();
		
		String cmd = ci.sessionKey;
		clearReconnectInfo();
		
		byte[] cmdBytes = new byte[0];
		int res;
		try {
			cmdBytes = cmd.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Sized from the UTF-8 length plus 16, rounded down to a multiple of 4: a 10-byte key
		// gives 26 & ~3 = 24. If encoding failed, the buffer is 16 bytes.
		byte[] buff = new byte[(cmdBytes.length + 16) & 0xFFFFFFFC];
		
		buff[0] = 4;
       res = NativeBridge.jd2n(buff, ByteUtil.writeInt(65, buff, ByteUtil.writeInt(1, buff, 1)));
       if (res <= 0) {
			RemoteLog.error(TAG, "setup input: " + res);
		} else {
			// Reuses the same buffer: byte 0 switches from setup command 4 to command 2, and the
			// key string is written over it from offset 1.
			buff[0] = 2;
		
			res = NativeBridge.jd2n(buff,
					ByteUtil.writeString(buff, 1, cmd));
			
			if (res <= 0) {
				RemoteLog.error(TAG, "connect: " + res);
			} else {
				isConnected = true;
			}
		}
		return isConnected;
	}
	
	public final boolean connect() {
		boolean isConnected = true;
		
		Gateway.getInstance();
		String cmd = Gateway.getServerType();

		byte[] cmdBytes = new byte[0];
		int res;
		
		// When reconnect is enabled, the server-type string gets the screenchannel suffix.
		if (ReconnectManager.isReconnectEnabled(context)) {
			RemoteLog.error(logTag, "vdo : true");
			// The suffix is added before encoding, but the buffer is sized from cmdBytes and the
			// string is written from cmd, so both come from the longer text.
			cmd += "&screenchannel=0";
		}
		
		try {
			cmdBytes = cmd.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		byte[] buff = new byte[(cmdBytes.length + 16) & 0xFFFFFFFC];
		
		buff[0] = 4;
       res = NativeBridge.jd2n(buff, ByteUtil.writeInt(65, buff, ByteUtil.writeInt(1, buff, 1)));
       // Unlike connectSession, a failed setup is only logged and the connect packet is still
       // sent, so only the connect result decides the return value.
       if (res <= 0) {
			RemoteLog.error(logTag, "setup input: " + res);
		}
		buff[0] = 2;
	
		res = NativeBridge.jd2n(buff,
				ByteUtil.writeString(buff, 1, cmd));

		if (res <= 0) {
			RemoteLog.error(logTag, "connect: " + res);
			isConnected = false;
		}
		return isConnected;
	}

	public static boolean connectWithConfig() {
		boolean isConnected = true;
		
		// Runs the same two-packet sequence as connect, using the gate connector's session token
		// and no suffix.
		String cmd = GateConnector.getInstance().getSessionToken();
		byte[] cmdBytes = new byte[0];
		int res;
		try {
			cmdBytes = cmd.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		byte[] buff = new byte[(cmdBytes.length + 16) & 0xFFFFFFFC];
		buff[0] = 4;
       res = NativeBridge.jd2n(buff, ByteUtil.writeInt(65, buff, ByteUtil.writeInt(1, buff, 1)));
       if (res <= 0) {
			RemoteLog.error(TAG, "setup input: " + res);
		}
		buff[0] = 2;
	
		res = NativeBridge.jd2n(buff,
				ByteUtil.writeString(buff, 1, cmd));

		if (res <= 0) {
			RemoteLog.error(TAG, "connect: " + res);
			isConnected = false;
		}
		return isConnected;
	}
	
	// called from native code
	public final void je01(byte[] packet) {
		// The first four bytes carry the code. Codes 4 and 7 go straight to the data and FTP
		// channels; every other code is posted to the handler with the code as what and the whole
		// packet as obj.
		int code = ByteUtil.readInt(packet, 0);
		boolean forwarded = false;
RemoteLog.info(logTag,"rsperm.code : "+code);
		switch (code) {
		case 4:   forwardDataChannel(packet); forwarded = true; break;
		case 7:   forwardFtpChannel(packet);   forwarded = true; break;
		}
		
		if (forwarded == false) {
			RemoteLog.info(logTag,"sendToTarget start");
			Message.obtain(handler, code, packet).sendToTarget();
			RemoteLog.info(logTag,"sendToTarget end");
		}
	}
	
	// called from native code
	public final int je02(byte[] buffer) {
		// Answers -1 for any buffer.
		return -1;
	}
	
	// called from native code
	public final int je03() {
		// Reports NETWORK_WIFI only when the active network's type name is WIFI. Any other active
		// type counts as mobile, and no active network gives NETWORK_NONE.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		
		if (info == null) {
			return NETWORK_NONE;
		}
		return info.getTypeName().equals("WIFI") ? NETWORK_WIFI : NETWORK_MOBILE ;
	}
	
}
