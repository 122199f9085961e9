/*
 * Maps a result code to activity messages. -1 shows ConnectionException's text for 20002 and then
 * signals initHandler, 0 only signals initHandler, 1 signals exitHandler, and any other code is
 * ignored.
 */
package com.raltetix.rs.activity.edit;

import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.listener.CodeListener;

final class ResultCallback implements CodeListener {
	ResultCallback(AutoConnActivity activity) {
	    super();
	    this.activity = activity;
	}

	@Override
	public final void onCode(int code) {
		switch (code) {
		case -1: // 재접속 처리
			activity.showStatusText(ConnectionException.getErrorMessage(20002));
			activity.initHandler.sendEmptyMessage(0);
			break;
		case 0:
			activity.initHandler.sendEmptyMessage(0);
			break;
		case 1: // 종료 처리
			activity.exitHandler.sendEmptyMessage(0);
			break;
		}
	}

	final AutoConnActivity activity;
}
