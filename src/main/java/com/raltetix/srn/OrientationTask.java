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
        int orientation = caller.display.getOrientation();
        if(lastOrientation != orientation)
            try
            {
            	SrnCaller.sendScreenRotation(orientation * 90);
                lastOrientation = orientation;
            }
            catch(RemoteException e)
            {
            	RemoteLog.error("SrnCaller", e.toString());
            }
    }
}
