package com.raltetix.engine.input2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.raltetix.rs.connection.Notifier;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

/**
 * Publishes the bound service through the static field in InputCaller, so every caller sees the
 * same reference.
 */
final class InputServiceConnection implements ServiceConnection {
	final InputCaller owner;
	
	/*package*/InputServiceConnection(InputCaller owner) {
		this.owner = owner;
	}
	
	@Override
	public void onServiceDisconnected(ComponentName name) {
		RemoteLog.info("UInputCaller", ShellUtil.getCallerInfo());
		
		// Clears only the service reference; the bound flag stays set.
		InputCaller.service = null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		RemoteLog.info("UInputCaller", "onServiceConnected");
		
		if (owner.listener != null) {
			Notifier listener = owner.listener;
		}
		
		InputCaller.service = InputServiceStub.asInterface(service);
		
		try {
			// The callback is registered right after the service reference is assigned, so calls
			// made before this point find no callback.
			InputCaller.service.setCallback(owner.callback);
		} catch (RemoteException e) {
			RemoteLog.error("UInputCaller", ShellUtil.getCallerInfo());
			e.printStackTrace();
		}
	}
}
