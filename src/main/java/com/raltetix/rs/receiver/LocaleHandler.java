package com.raltetix.rs.receiver;

import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.edit.view.FloatingView;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.device.ScreenPanel;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

final class LocaleHandler extends Handler
{
	final SystemEventReceiver receiver;
	
	LocaleHandler(SystemEventReceiver receiver)
	{
		this.receiver = receiver;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		RemoteLog.info("SystemEventReceiver", "localeHandler");
		ScreenPanel.showMessage(AppUtil.getString(R.string.common_support));
		FloatingView.setLockState(false);
		ScreenPanel.showMessage(AppUtil.getString(R.string.screenlock_protection));
	}
}
