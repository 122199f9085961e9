package com.raltetix.engine.input2;

import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

/**
 * The binder callback handed to the input service; both events are only logged.
 */
final class InputCallback extends InputServiceCallbackStub {
	final InputCaller owner;
	
	/*package*/InputCallback(InputCaller owner) {
		this.owner = owner;
	}

	@Override
	public int onData(byte[] buffer) {
		RemoteLog.info("UInputCaller", ShellUtil.getCallerInfo());
		// A return of zero is sent back to the service as the result of every data callback.
		return 0;
	}
	
	@Override
	public void onMessage(int eventType, String message) {
		RemoteLog.info("UInputCaller", "onEvent");
	}

}
