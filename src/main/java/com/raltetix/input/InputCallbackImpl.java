package com.raltetix.input;

import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

final class InputCallbackImpl extends InputCallbackStub
{
	final InputManager owner;
	
	InputCallbackImpl( InputManager manager ){
		owner = manager;
	}
	
	public final void onData(byte[] data){
		// Throws if data is null, since length is read without a check.
		RemoteLog.info("InputCaller", ShellUtil.getCallerInfo() + String.format("callback: %d byte received", data.length));
	}
	
	public final int handleQuery(byte[] data){
		RemoteLog.info("InputCaller", ShellUtil.getCallerInfo());
		// Fixed sentinel returned for every query regardless of the data.
		return -123456;
	}
}
