package com.raltetix.srn;

import android.os.Message;

import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rs.util.RemoteLog;

final class SrnCallbackHandler extends SrnCallbackStub
{
	final SrnCaller caller;
	
    SrnCallbackHandler(SrnCaller caller)
    {
            this.caller = caller;
    }
    
	@Override
	public final int handleData(byte[] data)
	{
		return -1234;
	}

	@Override
	public final void onDataReceived(byte[] data)
	{
		int code = ByteUtil.readInt(data, 0);
		boolean handled = false;
		
		RemoteLog.info("SrnCaller", (new StringBuilder("srn.code : ")).append(code).toString());
		
		switch(code)
		{
		case 4:
			SrnCaller.forwardData(data, 4);
			handled = true;
			break;
			
		case 7:
			SrnCaller.forwardFtpData(data, 4);
			handled = true;
			break;
			
		}
		
		if (!handled)
		{
			Message.obtain(caller.handler, code, data).sendToTarget();
		}
	}
}
