package com.raltetix.srn;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.raltetix.rs.connection.Notifier;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

final class SrnServiceConnection implements ServiceConnection
{
	final SrnCaller caller;
    SrnServiceConnection(SrnCaller caller)
    {
            this.caller = caller;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        RemoteLog.info("SrnCaller", ShellUtil.getCallerInfo());
        SrnCaller.srnService = null;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        if(caller.listener != null)
        {
        	Notifier listener = caller.listener;
        }
        SrnCaller.srnService = SrnServiceStub.asInterface(binder);
        try
        {
            SrnCaller.srnService.registerCallback(caller.callback);
        }
        catch(RemoteException e)
        {
            RemoteLog.error("SrnCaller", ShellUtil.getCallerInfo());
            e.printStackTrace();
        }
        RemoteLog.debug("SrnCaller", "binded screen");
    }
}
