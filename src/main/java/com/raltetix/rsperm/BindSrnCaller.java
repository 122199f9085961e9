package com.raltetix.rsperm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.Display;
import android.view.WindowManager;

import com.raltetix.rs.bootstrap.ConnectionInfo;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.bootstrap.Gateway;
import com.raltetix.rs.connection.Notifier;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.connection.SessionInfo;
import com.raltetix.rs.control.RemoteController;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.listener.DataListener;
import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.ReconnectManager;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The permission engine run by a bound service (IDummy) instead of in this process: the service
 * of an rsperm permission app, or this app's Sony service. The service loads the engine library
 * (isPackageAllowed with the library's path) and takes the same command packets SrnCaller hands
 * NativeBridge, through sendBuffer; the library's packets come back to the registered callback:
 * code 4 to the data channel, 7 to the file channel, any other code as a message to the handler.
 * The binding and the service are static, so sendCmd18 reaches the engine that is bound.
 */
public final class BindSrnCaller implements RemoteController {
	private static final String TAG = "BindSrnCaller";

	static IDummy service;
	static boolean bound;

	private final Context context;
	final Handler handler;
	private final ComponentName component;
	private final ServiceConnection connection = new Connection();
	private final DummyCallback callback = new Callback();
	private Notifier listener;
	private boolean loaded;
	private Timer rotationTimer;
	private Display display;

	/**
	 * Binds the service named by component; the library callbacks go to handler.
	 */
	public BindSrnCaller(Context context, Handler handler, ComponentName component) {
		this.context = context;
		this.handler = handler;
		this.component = component;
		bindOrUnbind(true);
	}

	/**
	 * Asks the engine for the total packet size (command 18); the answer comes back as code 21.
	 */
	public static boolean sendCmd18() {
		return send(new byte[] { 18 }, 1);
	}

	private static boolean send(byte[] packet, int length) {
		IDummy current = service;
		if (current == null) {
			return false;
		}
		try {
			return current.sendBuffer(packet, length) > 0;
		} catch (RemoteException e) {
			RemoteLog.error(TAG, e.toString());
			return false;
		}
	}

	private synchronized boolean bindOrUnbind(boolean bind) {
		try {
			if (bind && service == null && !bound) {
				bound = context.bindService(new Intent().setComponent(component), connection, Context.BIND_AUTO_CREATE);
				if (bound) {
					setRotationTracking(true);
				}
				return bound;
			}
			if (!bind && bound) {
				context.unbindService(connection);
				bound = false;
				service = null;
				setRotationTracking(false);
			}
		} catch (Exception e) {
			RemoteLog.error(TAG, "bind error : " + e.getLocalizedMessage());
		}
		return false;
	}

	/**
	 * Has the service load the engine library at libPath and start its session.
	 */
	@Override
	public boolean isPackageAllowed(String libPath) {
		if (service == null) {
			return false;
		}
		try {
			RemoteLog.info(TAG, "load engine : " + libPath);
			loaded = service.getSessionId(libPath) >= 0;
		} catch (RemoteException e) {
			RemoteLog.error(TAG, e.toString());
			loaded = false;
		}
		return loaded;
	}

	@Override
	public boolean isReady() throws RemoteException {
		RemoteLog.debug(TAG, String.format("set opArgs: 3gbuf.%d, wifibuf.%d, bigArea.%d, to3GCheckArea.%d, to3GState.%d\n",
				4096, 16384, 75, 500, 200));
		byte[] args = new byte[128];
		args[0] = 7;
		int end = ByteUtil.writeInt(4096, args, 1);
		end = ByteUtil.writeInt(16384, args, end);
		end = ByteUtil.writeInt(75, args, end);
		end = ByteUtil.writeInt(500, args, end);
		end = ByteUtil.writeInt(200, args, end);
		end = ByteUtil.writeInt(40, args, end);
		end = ByteUtil.writeInt(3072, args, end);
		end = ByteUtil.writeInt(16384, args, end);
		end = ByteUtil.writeInt(32768, args, end);
		return service != null && service.sendBuffer(args, end) > 0;
	}

	/**
	 * Input setup (command 4 with 1 and 65), then the connect string (command 2).
	 */
	private boolean sendConnect(String cmd) throws RemoteException, UnsupportedEncodingException {
		byte[] cmdBytes = cmd.getBytes("UTF-8");
		byte[] buff = new byte[(cmdBytes.length + 16) & 0xFFFFFFFC];
		buff[0] = 4;
		int res = service.sendBuffer(buff, ByteUtil.writeInt(65, buff, ByteUtil.writeInt(1, buff, 1)));
		if (res <= 0) {
			RemoteLog.error(TAG, "setup input: " + res);
		}
		buff[0] = 2;
		res = service.sendBuffer(buff, ByteUtil.writeString(buff, 1, cmd));
		if (res <= 0) {
			RemoteLog.error(TAG, "connect: " + res);
			return false;
		}
		return true;
	}

	/**
	 * Connects with the session token the gateway gave.
	 */
	@Override
	public void start() throws RemoteException, UnsupportedEncodingException {
		if (service != null) {
			sendConnect(GateConnector.getInstance().getSessionToken());
		}
	}

	/**
	 * Connects with the gateway's connect string; without the screen channel when the video
	 * (MediaProjection) capture carries the screen.
	 */
	@Override
	public void stopService() throws RemoteException, UnsupportedEncodingException {
		if (service == null) {
			return;
		}
		String cmd = Gateway.getServerType();
		if (ReconnectManager.isReconnectEnabled(context)) {
			cmd += "&screenchannel=0";
		}
		sendConnect(cmd);
	}

	/**
	 * Connects again with the session key of a fresh reconnect request.
	 */
	@Override
	public void restart() throws RemoteException, ConnectionException, UnsupportedEncodingException {
		if (service == null) {
			return;
		}
		ConnectionInfo info = new ConnectionInfo();
		info.reconnect();
		String cmd = info.sessionKey;
		SharedPreferences.Editor conf = context.getSharedPreferences("reconnect.info", Context.MODE_PRIVATE).edit();
		conf.putString("connurl", "");
		conf.putString("roomid", "");
		conf.putString("agentid", "");
		conf.putString("guid", "");
		conf.commit();
		sendConnect(cmd);
	}

	@Override
	public boolean setEnabled(boolean enabled) throws RemoteException {
		RemoteLog.debug(TAG, "perm enable update: " + enabled);
		byte[] packet = new byte[8];
		packet[0] = 9;
		return send(packet, ByteUtil.writeInt(enabled ? 1 : 0, packet, 1));
	}

	@Override
	public boolean setActive(boolean active) throws RemoteException {
		RemoteLog.debug(TAG, ShellUtil.getCallerInfo() + active);
		byte[] packet = new byte[8];
		packet[0] = 10;
		return send(packet, ByteUtil.writeInt(active ? 1 : 0, packet, 1));
	}

	@Override
	public boolean performAction(int action) throws RemoteException {
		byte[] packet = new byte[16];
		packet[0] = 1;
		return send(packet, ByteUtil.writeInt(-81, packet, ByteUtil.writeInt(action, packet, 1)));
	}

	@Override
	public boolean writeBytes(byte[] bytes, int size) throws RemoteException {
		bytes[0] = 0;
		return send(bytes, size);
	}

	@Override
	public boolean readBytes(byte[] bytes, int size) throws RemoteException {
		bytes[0] = 12;
		return send(bytes, size);
	}

	/**
	 * Closes the engine's session (command 3) when it was loaded, and unbinds.
	 */
	@Override
	public void reset() {
		if (loaded) {
			send(new byte[] { 3 }, 1);
			loaded = false;
		}
		bindOrUnbind(false);
	}

	@Override
	public boolean isStarted() {
		return bound;
	}

	@Override
	public boolean isRunning() {
		return bound && service != null;
	}

	@Override
	public boolean isEnabledRemote() {
		return false;
	}

	@Override
	public boolean putSetting(String key, String value) {
		if (service == null) {
			return false;
		}
		try {
			return service.setStringParam(key, value);
		} catch (RemoteException e) {
			RemoteLog.error(TAG, e.toString());
			return false;
		}
	}

	@Override
	public boolean sendData(String path, DataListener listener) {
		return true;
	}

	@Override
	public boolean hasPackage(String packageName) {
		return false;
	}

	@Override
	public ParcelFileDescriptor openFile(String path) {
		return null;
	}

	@Override
	public void registerListener(Notifier listener) {
		this.listener = listener;
	}

	@Override
	public void sendRequest(String request, String format, String initiator) {
		RemoteLog.info(TAG, "request : " + request);
	}

	@Override
	public SessionInfo getHandle() {
		return null;
	}

	/**
	 * The running app processes as the service sees them.
	 */
	@Override
	public List getItems() {
		if (service == null) {
			return null;
		}
		try {
			return service.getItems();
		} catch (RemoteException e) {
			RemoteLog.error(TAG, e.toString());
			return null;
		}
	}

	/**
	 * Polls the display every 500 ms and sends its rotation (command 6, degrees) when it changes.
	 */
	private void setRotationTracking(boolean track) {
		if (rotationTimer != null) {
			rotationTimer.cancel();
			rotationTimer = null;
		}
		if (track) {
			if (display == null) {
				display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			}
			rotationTimer = new Timer();
			rotationTimer.schedule(new RotationTask(display), 100, 500);
		}
	}

	/**
	 * Sends the rotation when it changed; a rotation that did not go out is sent on the next tick.
	 */
	private static final class RotationTask extends TimerTask {
		private final Display display;
		private int lastOrientation = 0;

		RotationTask(Display display) {
			this.display = display;
		}

		@Override
		public void run() {
			int orientation = display.getRotation();
			if (orientation == lastOrientation || !ServiceBind.running) {
				return;
			}
			RemoteLog.debug(TAG, "perm rotate: " + orientation * 90);
			byte[] packet = new byte[8];
			packet[0] = 6;
			if (send(packet, ByteUtil.writeInt(orientation * 90, packet, 1))) {
				lastOrientation = orientation;
			}
		}
	}

	/**
	 * The library's packets, through the service: data and file bytes go to their channels, the
	 * other codes to the handler.
	 */
	private final class Callback extends DummyCallbackStub {
		@Override
		public void onData(byte[] packet) {
			int code = ByteUtil.readInt(packet, 0);
			RemoteLog.info(TAG, "rsperm.code : " + code);
			switch (code) {
			case 4:
				RemoteLog.info(TAG, String.format("data-channel data: %dByte", packet.length - 4));
				ServiceBind.getInstance(null).dataChannel.receive(packet, 4);
				break;
			case 7:
				RemoteLog.info(TAG, String.format("ftp-channel data: %dByte", packet.length - 4));
				ServiceBind.getInstance(null).ftpChannel.receive(packet, 4);
				break;
			default:
				Message.obtain(handler, code, packet).sendToTarget();
				break;
			}
		}

		@Override
		public int onRequest(byte[] packet) {
			return -1;
		}
	}

	private final class Connection implements ServiceConnection {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			service = IDummyStub.asInterface(binder);
			if (service == null) {
				return;
			}
			try {
				service.registerCallback(callback);
			} catch (RemoteException e) {
				RemoteLog.error(TAG, ShellUtil.getCallerInfo() + e);
			}
			RemoteLog.debug(TAG, "bound " + name);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			RemoteLog.info(TAG, ShellUtil.getCallerInfo() + name);
			service = null;
		}
	}
}
