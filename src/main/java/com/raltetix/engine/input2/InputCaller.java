package com.raltetix.engine.input2;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.raltetix.rs.connection.Notifier;
import com.raltetix.rs.control.RemoteStatus;
import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

/**
 * Binds to the input service when constructed; the bound flag and the service reference are
 * static, so all instances share one binding.
 */
public final class InputCaller implements RemoteStatus{
	private final String tag = "UInputCaller"; 
	private static final String LOG_TAG = "UInputCaller";
	private static final String SERVICE_ACTION = "rsup.service.input2";
	
	private static final byte CMD_RESET		= 0;
	private static final byte CMD_TEXT 		= 1;

	private static final int BIND_AUTO_CREATE = 0x0001;
	private static final int FLAG_VALUE = (BIND_AUTO_CREATE);
	
	private static final int BUFFER_SIZE = 64;
	
	/*package*/Notifier listener = null;

	private Context context;
	private boolean connected;
	private boolean started = false;
	static /*package*/InputService service;
	/*package*/InputServiceCallback callback = new InputCallback(this);
	/*package*/ServiceConnection connection;

	static boolean bound = false;

	// 서비스와 연결한다.
	public InputCaller(Context context){
		connection = new InputServiceConnection(this);
		this.context = context;
		
		// isActive reports only whether bindService accepted the request, not whether the service
		// has connected yet.
		started = setBinding(true);
	}
	
	@Override
	public boolean isActive() {
		return started;
	}

	@Override
	public boolean hasPermission(String permission) {
		RemoteLog.info(tag, permission);
		
		boolean result = false;
		
		if ( service != null ) {
			try {
				// Stores the query result in connected, which isIdle checks; the method returns
				// true whenever the call itself succeeds, even for a negative status.
				connected = service.queryStatus(permission) >= 0;
				result = true;
			} catch (RemoteException e) {
				e.printStackTrace();
				result = false;
			}
		}
		
		return result;
	}
	
	@Override
	public boolean isConnected() throws RemoteException {
		if ( service == null ) {
			return false;
		}

		// The display size is read so the packet can carry the current screen width and height.
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);
		
		// Packet layout: one zero command byte, then four shorts (1, 0x41, width, height); the
		// final offset is 9, so 3 bytes of the buffer go unsent.
		byte[] buffer = new byte[12];
		
		int offset = 0;
		buffer[offset] = 0x00;
		++offset;
		offset = ByteUtil.writeShort(1, buffer, offset);
		offset = ByteUtil.writeShort(0x41, buffer, offset);
		offset = ByteUtil.writeShort(metrics.widthPixels, buffer, offset);
		offset = ByteUtil.writeShort(metrics.heightPixels, buffer, offset);

		RemoteLog.info(tag, service + "");
		// Only a positive return from sendData counts as success.
		int result = service.sendData(buffer, offset);
		

		return result > 0;
	}

	@Override
	public boolean fetchInfo(String packageName) throws RemoteException {
		boolean result = false;
		
		if ( service == null ) {
			return result;
		}
		
		// The encoded package name plus the leading command byte must fit in 512 bytes.
		byte[] buffer = new byte[512];
			
		buffer[0] = CMD_TEXT;
		
		int offset = 1;
		offset = ByteUtil.writeString(buffer, offset, packageName);
		
		result = service.sendData(buffer, offset) > 0;
		
		return result;
	}
	
	@Override
	public boolean isIdle() {
		boolean result = false;
		
		if ( service == null ) {
			return result;
		}
		
		if ( connected ) {
			RemoteLog.debug(tag, ShellUtil.getCallerInfo());
			
			byte[] buffer = new byte[12];
			
			int offset = 0;
			buffer[offset] = 0x00;
			++offset;
			offset = ByteUtil.writeShort(0, buffer, offset);
			offset = ByteUtil.writeShort(0, buffer, offset);
			offset = ByteUtil.writeShort(0, buffer, offset);
			offset = ByteUtil.writeShort(0, buffer, offset);

			
			try {
				service.sendData(buffer, offset);
			
				// A null package name is passed here, so ByteUtil.writeString must accept null.
				result = fetchInfo(null);
			} catch (RemoteException e) {
				e.printStackTrace();
				result = false;
			}
		}
		
		// Unbinds on every call, even when nothing was sent because connected was false.
		setBinding(false);
		
		return result;
	}
	
	/**
	 * Synchronized so that the bound flag and the service reference change together.
	 */
	private synchronized boolean setBinding(boolean status) {
		boolean result = false;
		
		try {
			// Bound is set only when bindService accepted the bind, so a failed bind does not
			// block later attempts.
			if ( status == true && service == null && bound == false ) {
				Intent intent = new Intent(SERVICE_ACTION);
				// A service intent must name its package (API 21+): the one that serves the action.
				ResolveInfo resolved = context.getPackageManager().resolveService(intent, 0);
				if ( resolved != null ) {
					intent.setPackage(resolved.serviceInfo.packageName);
				}
				result = context.bindService(intent, connection, FLAG_VALUE);
				bound = result;
			}
			
			// Unbinding requires a live service reference; if the service disconnected first,
			// bound stays true.
			if ( status == false && service != null && bound == true ) {
				context.unbindService(connection);
				bound = false;
				service = null;
			}
		} catch ( Exception e ) {
        	RemoteLog.error(tag, "bind error : " + e.getLocalizedMessage());
		}
		
		return result;
	}

	@Override
	public boolean isStarted() {
		return bound && service != null;
	}

	@Override
	public void setListener(Notifier listener) {
		this.listener = listener;
	}
}
