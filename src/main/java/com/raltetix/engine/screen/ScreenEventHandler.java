package com.raltetix.engine.screen;

import android.os.Message;

import com.raltetix.rs.util.RemoteLog;

import java.nio.charset.StandardCharsets;

final class ScreenEventHandler extends ScreenServiceCallbackStub {

	final ScreenServiceCaller owner;
	
	ScreenEventHandler(ScreenServiceCaller owner) {
		this.owner = owner;
	}
	
	@Override
	public int onRequest(byte[] requestParams) {
		RemoteLog.info(ScreenServiceCaller.TAG, "getInt");
		return -1234;
	}

	@Override
	public void onEvent(int code, String data) {
		boolean result = true;
		RemoteLog.info(ScreenServiceCaller.TAG, "onEvent");
		RemoteLog.info(ScreenServiceCaller.TAG, "srn.code : " + code);
		switch (code) {
		// The engine hands bytes as ISO-8859-1 text, one char a byte; another charset would
		// change binary packets.
		case ScreenCodes.CODE_4:
			ScreenServiceCaller.forwardToChannel(data.getBytes(StandardCharsets.ISO_8859_1), 0);
			break;
		case ScreenCodes.CODE_7:
			ScreenServiceCaller.forwardFtpData(data.getBytes(StandardCharsets.ISO_8859_1), 0);
			break;
		default:
			result = false;
			break;
		}
		
		if (!result) {
			Message.obtain(owner.handler, code, data).sendToTarget();
		}
	}
}
