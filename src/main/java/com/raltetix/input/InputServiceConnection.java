package com.raltetix.input;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

final class InputServiceConnection implements ServiceConnection
{
	final InputManager owner;
	
	InputServiceConnection( InputManager manager ){
		owner = manager;
	}
	
	public final void onServiceDisconnected( ComponentName name ){
		RemoteLog.info("InputCaller", ShellUtil.getCallerInfo());
		// The bound flag is not cleared here, so a later setServiceBound(true) will not rebind
		// while it stays true.
		InputManager.service = null;
	}
	
	public final void onServiceConnected( ComponentName name, IBinder binder ){
		// Runs on the main thread; the callback is registered right after so the service can call
		// back into this process.
		InputManager.service = InputServiceStub.asInterface( binder );
		try{
			// If asInterface returned null this call throws NullPointerException, which is not
			// caught.
			InputManager.service.registerCallback( owner.callback );
		}catch( RemoteException e) {
			RemoteLog.error("InputCaller", ShellUtil.getCallerInfo());
			e.printStackTrace();
		}
		RemoteLog.debug( "InputCaller", "binded input");
	}
	
}
