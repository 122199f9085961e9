package com.raltetix.srn;

import android.os.RemoteException;

import com.raltetix.rs.util.RemoteLog;

import java.util.TimerTask;

final class OrientationTask extends TimerTask
{
	final SrnCaller caller;
	
    OrientationTask(SrnCaller caller)
    {
    	this.caller = caller;
    }
    
	private int lastOrientation = 0;

    @Override 
    public final void run()
    {
        int i = caller.display.getOrientation();
        if(lastOrientation != i)
            try
            {
            	SrnCaller.sendScreenRotation(i * 90);
                lastOrientation = i;
            }
            catch(RemoteException remoteexception)
            {
            	RemoteLog.error("SrnCaller", remoteexception.toString());
            }
    }
}
