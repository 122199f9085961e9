package com.raltetix.input;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

public final class InputManager
{
    /**
     * Both data-type constants are 2; the screen-size packet writes TEXT_DATA_TYPE twice.
     */
    private static final int SCREEN_DATA_TYPE = 2;
    private static final int TEXT_DATA_TYPE = 2;
    
    private static final byte OP_INIT = 0;
    private static final byte OP_QUERY = 1;
    private static final byte OP_TEXT = 2;

	private static final String SERVICE_ACTION = "com.raltetix.input.service";
    private static final String LOG_TAG = "InputCaller";
	
	/**
	 * Static, so binding state is shared by every InputManager instance in the process.
	 */
	static boolean bound = false;
	static IInputService service;
	
	private Context context;
	private boolean ready = false;
    private boolean connected;
	
	IInputCallback callback = new InputCallbackImpl( this ); 
	ServiceConnection connection = new InputServiceConnection( this );
	
	public InputManager( Context context ){
    	this.context = context;
    	// ready is true only if this call created a new binding; an existing binding leaves it
    	// false.
    	ready = setServiceBound( true );
	}
	
	public boolean isReady(){
		return ready;
	}
	
	// Returns whether the call reached the service; the outcome is kept in connected.
	public boolean tryConnectWithText( String text ) {
        if (service != null) {
            try {
                // Any non-negative result counts as connected.
                connected = service.sendText(text) >= 0;
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

	public boolean sendScreenSize() throws RemoteException {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        // Layout is 1 opcode byte plus four shorts, 9 bytes used of 12: offset goes 1, 3, 5, 7, 9,
        // and 9 is the length sent.
        byte[] buffer = new byte[12];

        int offset = 0;
        buffer[offset] = OP_INIT;
        // Pre-increment moves past the opcode byte so the first short starts at offset 1.
        offset = ByteUtil.writeShort(TEXT_DATA_TYPE, buffer, ++offset);
        offset = ByteUtil.writeShort(TEXT_DATA_TYPE, buffer, offset);
        offset = ByteUtil.writeShort(metrics.widthPixels, buffer, offset);
        offset = ByteUtil.writeShort(metrics.heightPixels, buffer, offset);

        int result = service.sendBuffer(buffer, offset);
        // Only a strictly positive service result counts as success; zero fails.
        if (result > 0) {
            return true;
        }

        return false;
    }
	
	private boolean sendTextPacket( String text ) throws RemoteException{
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        // Fixed 256-byte buffer, so the text with its opcode byte must fit in it.
        byte[] buffer = new byte[256];

        buffer[0] = OP_TEXT;
        int offset = ByteUtil.writeString(buffer, 1, text);

        int result = service.sendBuffer(buffer, offset);
        if (result > 0) {
            return true;
        }

        return false;
    }
	
	private static boolean queryStatus() throws RemoteException {
        byte[] buffer = new byte[512];

        buffer[0] = OP_QUERY;
        int offset = ByteUtil.writeString(buffer, 1, null);

        int result = service.sendBuffer(buffer, offset);
        if (result > 0) {
            return true;
        }

        return false;
    }
	
	public boolean runInputSelfTest() {
        boolean status = false;

        if (service != null) {
            if (connected) {
                RemoteLog.debug(LOG_TAG, ShellUtil.getCallerInfo());

                byte[] buffer;

                // Same 9-byte init layout as sendScreenSize, with all four shorts zero.
                buffer = new byte[12];

                int offset = 0;
                buffer[offset] = OP_INIT;
                offset = ByteUtil.writeShort(0, buffer, ++offset);
                offset = ByteUtil.writeShort(0, buffer, offset);
                offset = ByteUtil.writeShort(0, buffer, offset);
                offset = ByteUtil.writeShort(0, buffer, offset);

                try {
                    service.sendBuffer(buffer, offset);

                    buffer = new byte[512];

                    buffer[0] = OP_QUERY;
                    offset = ByteUtil.writeString(buffer, 1, null);

                    if (service.sendBuffer(buffer, offset) > 0) {
                        status = true;
                    } else {
                        status = false;
                    }

                } catch (RemoteException e) {
                    e.printStackTrace();
                    status = false;
                }
            }
            // Unbinds whenever the service exists, even when not connected, so a later call must
            // rebind first.
            setServiceBound(false);
        } else {
            status = false;
        }

        return status;
    }
	
// Private Methods	===================================================================================
	
	// Returns true only when a new binding was established.
	private synchronized boolean setServiceBound( boolean bind ){
		
		boolean result = false;
		
		if( bind ){
			if( service == null && !bound ){
				
				// When bindService returns false the connection is still unbound here so no
				// partial registration is left behind.
				Intent intent = new Intent(SERVICE_ACTION);
				// A service intent must name its package (API 21+): the one that serves the action.
				ResolveInfo resolved = context.getPackageManager().resolveService(intent, 0);
				if( resolved != null ){
					intent.setPackage(resolved.serviceInfo.packageName);
				}
				boolean bindResult = context.bindService( intent, connection, android.content.Context.BIND_AUTO_CREATE);
				if( !bindResult ){
					context.unbindService( connection );
				}else{
					bound = true;
					result = true;
				}
			}
		}else{
			// Only unbinds when both the service object and the bound flag are set; a service lost
			// by disconnect leaves bound true.
			if( service != null && bound ){
				context.unbindService( connection );
				bound = false;
				service = null;
			}
		}
		return result;
	}
	
	public static boolean isServiceAvailable(){
		return( bound && service != null );
	}
	
}
