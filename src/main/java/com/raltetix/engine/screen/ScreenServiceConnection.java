package com.raltetix.engine.screen;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.raltetix.rs.connection.Notifier;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

final class ScreenServiceConnection implements ServiceConnection {

	final ScreenServiceCaller owner;
	
	ScreenServiceConnection(ScreenServiceCaller owner) {
		this.owner = owner;
	}
	
	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		RemoteLog.info(ScreenServiceCaller.TAG, ShellUtil.getCallerInfo());
		ScreenServiceCaller.service = null;
	}

	@Override
	public void onServiceConnected(ComponentName componentName, IBinder binder) {
		if (owner.listener != null) {
			Notifier notifier = owner.listener;
		} 
		
		ScreenServiceCaller.service = ScreenServiceStub.asInterface(binder);
		try {
			ScreenServiceCaller.service.registerCallback(owner.eventHandler);
		} catch (RemoteException caught) {
			RemoteLog.error(ScreenServiceCaller.TAG, ShellUtil.getCallerInfo());
			caught.printStackTrace();
		}
		
		RemoteLog.debug(ScreenServiceCaller.TAG, "binded screen");
	}

}
