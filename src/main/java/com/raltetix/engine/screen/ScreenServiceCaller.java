package com.raltetix.engine.screen;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.view.Display;
import android.view.WindowManager;

import com.raltetix.rs.control.RemoteController;
import com.raltetix.rs.bootstrap.ConnectionInfo;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.bootstrap.Gateway;
import com.raltetix.rs.connection.Notifier;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.connection.SessionInfo;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.listener.DataListener;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Timer;

public final class ScreenServiceCaller implements RemoteController {
	public static final String TAG = "SrnCaller";

	/* error codes */
	public static final int CODE_NONE = 0;
	public static final int ERROR_CODE = -1;

	/* commands */
	public static final byte CMD_CODE = 0x08;
	public static final int CMD_CAPTURE = 0x0c;
	public static final int CMD_UPDATE = 0x0a;
	public static final int CMD_QUALITY = 0x0b;
	public static final int CMD_SET_OPTIONS = 0x0b;
	public static final int CMD_CONNECT = 0x0d;
	public static final int CMD_PACKAGE = 0x0e;
	public static final int CMD_STOP = 0x03;

	/* screen-service handle */
	static ScreenService service;
	/* caller-callback */
	ScreenServiceCallback eventHandler;

	private ServiceConnection connection;
	private Context context;
	Handler handler;
	private final String logTag = "SrnCaller";
	
	private static final int STATE_IDLE = 0x00;
	private static final int STATE_BINDING = STATE_IDLE + 1;
	private static final int STATE_BOUND = STATE_BINDING + 1;
	private static final int STATE_ERROR = STATE_BOUND + 1;
	private static final int STATE_CLOSED = STATE_ERROR + 1;
	
	Notifier listener = null;
	private static final int CMD_ROTATE = 0x06;
	private static final int CMD_FTP = 0x07;
	private static final int CMD_ENABLE = 0x09;
	private static String serviceAction = "rsup.service.screen";
	private boolean connected;
	Timer rotationTimer;
	Display display;
	private boolean bound = false;
	static boolean serviceBound = false;
	public ScreenServiceCaller(Context context, Handler handler)
	{
		eventHandler = new ScreenEventHandler(this);
		connection   = new ScreenServiceConnection(this);
        this.context = context;
        this.handler = handler;
        bound = bindOrUnbind(true);
	}
	
	@Override
	public boolean isStarted() {
		return bound;
	}

	@Override
	public void sendRequest(String command, String msg, String detailMsg) {
		serviceAction = command;
	}

	@Override
	public SessionInfo getHandle() {
		return null;
	}

	@Override
	public boolean isPackageAllowed(String packageName) {
		RemoteLog.info(TAG, packageName);

		boolean isPackageOK = false;
		if (service != null) {
			isPackageOK = true;
			try {
				int queryCode = service.queryValue(packageName);
				connected = queryCode >= 0;
				RemoteLog.info(TAG, connected ? "success" : "fail");
			} catch (RemoteException caught) {
				isPackageOK = false;
				caught.printStackTrace();
			}					
		}
		
		return isPackageOK;
	}

	synchronized private boolean bindOrUnbind(boolean shouldBind) {
		boolean bindResult = false;
		
		try {
			if (shouldBind && service == null && serviceBound == false) {
				Intent bindIntent = new Intent(serviceAction);
				// A service intent must name its package (API 21+): the one that serves the action.
				ResolveInfo resolved = context.getPackageManager().resolveService(bindIntent, 0);
				if (resolved != null) {
					bindIntent.setPackage(resolved.serviceInfo.packageName);
				}
				bindResult = context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
				// A bind that failed must not block the binds of later sessions.
				serviceBound = bindResult;
				startRotationTimer(bindResult);
				return bindResult;
			}

			if (!shouldBind && service != null && serviceBound == true) {
				context.unbindService(connection);
				serviceBound = false;
				startRotationTimer(false);
				service = null;
			}
		} catch (Exception e) {
			RemoteLog.error(TAG, "bind error : " + e.getLocalizedMessage());
		}
		
		return bindResult;
	}

	@Override
	public boolean isReady() throws RemoteException {

		RemoteLog.debug(TAG, String.format("set opArgs: 3gbuf.%d, wifibuf.%d, bigArea.%d, to3GCheckArea.%d, to3GState.%d\n", 0x1000, 0x4000, 75, 500, 200));


		int bufferIndex = 0;
		byte[] buffer = new byte[128];
		buffer[bufferIndex++] = 0x07;
		int bufferEnd = bufferIndex;
		
		/* capture options */
		bufferEnd = ByteUtil.writeInt(4096, buffer, bufferIndex);
		bufferEnd = ByteUtil.writeInt(16384, buffer, bufferEnd);      // 3G Buffer, Wi-Fi Buffer
		
		bufferEnd = ByteUtil.writeInt(75, buffer, bufferEnd);        // bigArea
		bufferEnd = ByteUtil.writeInt(500, buffer, bufferEnd);       // to3GCheckArea
		bufferEnd = ByteUtil.writeInt(200, buffer, bufferEnd);       // to3GState
		
		
		bufferEnd = ByteUtil.writeInt(40, buffer, bufferEnd);
		bufferEnd = ByteUtil.writeInt(3072, buffer, bufferEnd);
		bufferEnd = ByteUtil.writeInt(16384, buffer, bufferEnd);
		bufferEnd = ByteUtil.writeInt(0x8000, buffer, bufferEnd);
		
		int result = service.sendBuffer(buffer, bufferEnd);
		
		return result > 0;
	}

	public static boolean sendScreenRotate(int rotateDegree) throws RemoteException {
		boolean result = true;
		
		if (service != null && ServiceBind.rotationEnabled) {
			RemoteLog.debug(TAG,  "screen rotate: " + rotateDegree);

			int bufferIndex = 0;
			byte[] buffer = new byte[8];
			buffer[bufferIndex++] = CMD_ROTATE;
			int bufferEnd = ByteUtil.writeInt(rotateDegree, buffer, bufferIndex);

			result = service.sendBuffer(buffer, bufferEnd) > 0;
		} else {
			result = false;
		}
		
		return result;
	}
	
	
	@Override
	public boolean sendData(String packageName, DataListener listener) {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(String filePath) {
		return null;
	}

	@Override
	public boolean writeBytes(byte[] buff, int length) throws RemoteException {
		boolean result = false;

		if (service != null) {
			buff[0] = 0x00;
			if (service.sendBuffer(buff, length) > 0) {
				result = true;
			}
		}

		return result;
	}

	@Override
	public boolean readBytes(byte[] buff, int length) throws RemoteException {
		boolean result = false;
		if (service != null) {
			buff[0] = 0x0c;
			if (service.sendBuffer(buff, length) > 0) {
				result = true;
			}
		}

		
		return result;
	}

	@Override
	public void reset() {
		if (service == null) {
			return;
		}

		if (connected) {
			byte[] closeData = new byte[] { CMD_STOP };
			try {
				service.sendBuffer(closeData, closeData.length);
			} catch (RemoteException caught) {
				caught.printStackTrace();
			}
		}

		bindOrUnbind(false);
	}
	
	@Override
	public void start() throws ConnectionException {
		if (service == null) {
			return;
		}

		String sessionToken = GateConnector.getInstance().getSessionToken();
		int byteLength = 0;
		try {
			byteLength = sessionToken.getBytes("UTF-8").length;
		} catch (UnsupportedEncodingException caught) {
			caught.printStackTrace();
		}
		
		try {
			sendPackageName();
			int bufferIndex = 0;
			int bufferEnd = 0;
			byte[] buff = new byte[Math.max(byteLength, 16) + 4];
			
			/* 2. set input uds address */
			buff[bufferIndex] = 0x04;
			bufferEnd = ByteUtil.writeString(buff, bufferIndex + 1, "com.raltetix.rs");
			service.sendBuffer(buff, bufferEnd);
			RemoteLog.info(TAG, "JNI_SetInputUdsAddress error");
			
			/* 3. screen service connect */
			/* capture service connect */
			buff[bufferIndex] = 0x02;
			bufferEnd = ByteUtil.writeString(buff, bufferIndex + 1, sessionToken);
			service.sendBuffer(buff, bufferEnd);
			RemoteLog.info(TAG, "JNI_AgentConnect error");
			
		} catch (RemoteException caught) {
			throw new ConnectionException(this, 20013, caught);
		}
	}

	private static void clearReconnectInfo() {
		SharedPreferences.Editor ed = AppUtil.context.getSharedPreferences("reconnect.info", 0).edit();
		ed.putString("connurl", "");
		ed.putString("roomid", "");
		ed.putString("agentid", "");
		ed.putString("guid", "");
		ed.commit();
	}

	@Override
	public void stopService() throws ConnectionException {
		if (service == null) {
			return;
		}

		Gateway gate = Gateway.getInstance();
		String sessionToken = gate.getServerType();
		int byteLength = 0;
		try {
			byteLength = sessionToken.getBytes("UTF-8").length;
		} catch (UnsupportedEncodingException caught) {
			caught.printStackTrace();
		}
		
		try {
			sendPackageName();
			int bufferIndex = 0;
			int bufferEnd = 0;
			byte[] buff = new byte[Math.max(byteLength, 16) + 4];
			
			/* 2. set input uds address */
			buff[bufferIndex] = 0x04;
			bufferEnd = ByteUtil.writeString(buff, bufferIndex + 1, "com.raltetix.rs");
			service.sendBuffer(buff, bufferEnd);
			RemoteLog.info(TAG, "JNI_SetInputUdsAddress error");
			
			/* 3. screen service connect */
			buff[bufferIndex] = 0x02;
			bufferEnd = ByteUtil.writeString(buff, bufferIndex + 1, sessionToken);
			service.sendBuffer(buff, bufferEnd);
			RemoteLog.info(TAG, "JNI_AgentConnect error");
			
		} catch (RemoteException caught) {
			RemoteLog.error(TAG, "connect error");
			throw new ConnectionException(this, 20013, caught);
		}
	}

	@Override
	public void restart() throws ConnectionException {
		if (service == null) {
			return;
		}

		ConnectionInfo connInfo = new ConnectionInfo();
		connInfo.reconnect();
		String sessionToken = connInfo.sessionKey;
        SharedPreferences pref = AppUtil.context.getSharedPreferences("reconnect.info", 0);
        SharedPreferences.Editor ed = pref.edit();
        ed.putString("connurl", "");
        ed.putString("roomid", "");
        ed.putString("agentid", "");
        ed.putString("guid", "");
        ed.commit();
		
		int byteLength = 0;
		try {
			byteLength = sessionToken.getBytes("UTF-8").length;
		} catch (UnsupportedEncodingException caught) {
			caught.printStackTrace();
		}
		
		try {
			sendPackageName();
			
			int bufferIndex = 0;
			int bufferEnd = 0;
			byte[] buff = new byte[Math.max(byteLength, 16) + 4];
          
			/* 2. set input uds address */
			buff[bufferIndex] = 0x04;
			bufferEnd = ByteUtil.writeString(buff, bufferIndex + 1, "com.raltetix.rs");
			service.sendBuffer(buff, bufferEnd);
			RemoteLog.info(TAG, "JNI_SetInputUdsAddress error");
			
			/* 3. connection info connect */
			/* capture service connect */
			buff[bufferIndex] = 0x02;
			bufferEnd = ByteUtil.writeString(buff, bufferIndex + 1, sessionToken);
			service.sendBuffer(buff, bufferEnd);
			RemoteLog.info(TAG, "JNI_AgentConnect error");
		} catch (RemoteException caught) {
			RemoteLog.error(TAG, "connect error");
			throw new ConnectionException(this, 20013, caught);
		}
	}

	@Override
	public boolean performAction(int actionCode) throws RemoteException {
		boolean result = false;
		
		if (service != null) {
			int bufferIndex = 0;
			byte[] buffer = new byte[16];
			buffer[bufferIndex++] = 0x01;
			bufferIndex = ByteUtil.writeInt(actionCode, buffer, bufferIndex);
			bufferIndex = ByteUtil.writeInt(-0x51, buffer, bufferIndex);
			int size = service.sendBuffer(buffer, bufferIndex);
			if (size > 0) {
				result = true;
			}
		}
		
		return result;
	}

	@Override
	public boolean setEnabled(boolean enabled) throws RemoteException {
		RemoteLog.debug(TAG, "screen enable update: " + enabled);

		int bufferIndex = 0;
		byte[] buffer = new byte[8];
		buffer[bufferIndex++] = CMD_ENABLE;
		bufferIndex = ByteUtil.writeInt(enabled ? 1 : 0, buffer, bufferIndex);

		int send = service.sendBuffer(buffer, bufferIndex);
		return send > 0;
	}

	@Override
	public boolean setActive(boolean active) throws RemoteException {
		RemoteLog.debug(TAG, ShellUtil.getCallerInfo() + active);
		
		int index = 0;
		byte[] buff = new byte[8];
		buff[index++] = CMD_UPDATE;
		int size = ByteUtil.writeInt(active ? 1 : 0, buff, index);
		int toService = service.sendBuffer(buff, size);
		return toService > 0;
	}

	private boolean sendPackageName() throws RemoteException {
		String packageName = context.getPackageName();
		RemoteLog.debug(TAG, ShellUtil.getCallerInfo() + packageName);

		byte[] buff = new byte[128];
		int index = 0;
		buff[index++] = CMD_PACKAGE;

		int byteEnd = ByteUtil.writeString(buff, index, packageName);
		int result = service.sendBuffer(buff, byteEnd);
		return result > 0;
	}

	static void forwardToChannel(byte[] data, int offset) {
		ServiceBind.getInstance(null).dataChannel.receive(data, offset);
	}
	
	static void forwardFtpData(byte[] data, int offset) {
		RemoteLog.info(TAG, String.format("ftp-channel data: %dByte", data.length - 4));

		ServiceBind.getInstance(null).ftpChannel.receive(data, offset);
	}
	
	@Override
	public boolean isRunning() {
		return serviceBound && service != null;
	}


	private void startRotationTimer(boolean start) {
		if (rotationTimer != null) {
			rotationTimer.cancel();
			rotationTimer = null;
		}
		
		
		if(start) {
			if (display == null) {
				display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			}
			
			RotationWatcher task = new RotationWatcher(this);
			rotationTimer = new Timer();
			rotationTimer.schedule(task, 100, 500);
		}
	}
	
	@Override
	public void registerListener(Notifier listener) {
		this.listener = listener;
	}

	@Override
	public List getItems() {
		return AppUtil.getRunningProcesses(AppUtil.context);
	}

	@Override
	public boolean isEnabledRemote() {
		return false;
	}

	@Override
	public boolean hasPackage(String name) {
		return false;
	}

	@Override
	public boolean putSetting(String name, String value) {
		return false;
	}
}
