package com.raltetix.rs.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * The overlay state is static, so the static show methods work only after onStart has added the
 * view.
 */
public class DumpStateService extends Service
{
	static LayoutInflater inflater;
	static View view;
	static WindowManager.LayoutParams layoutParams;
	static WindowManager windowManager;
	static TextView messageView;
	private String tag = "DUMPSTATE SERVICE";
	
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	public void onCreate()
	{
		RemoteLog.debug(this.tag , "Service Create");
		super.onCreate();
	}
	public void onStart(Intent intent, int startId)
	{
		RemoteLog.debug(this.tag , "Start Service");
		setDumpStateTopView();
		showFileCreationView();
		// The overlay is added and filled before super.onStart is called.
		super.onStart(intent, startId);
	}
	public void onDestroy()
	{
		super.onDestroy();
		RemoteLog.debug(this.tag , "Service End");
		removeDumpView();
	}

	private void setDumpStateTopView()
	{
		RemoteLog.info("TAG", "dump_setDumpStateTopView");
		DumpStateService.inflater = ((LayoutInflater) getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE));
		DumpStateService.view = DumpStateService.inflater.inflate(R.layout.progress_notification, null);
		DumpStateService.layoutParams = new WindowManager.LayoutParams();
		DumpStateService.messageView = ((TextView) DumpStateService.view.findViewById(R.id.message));
		DumpStateService.layoutParams.gravity = Gravity.CENTER;
		DumpStateService.layoutParams.format = PixelFormat.TRANSLUCENT;
		DumpStateService.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		DumpStateService.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// A system overlay that cannot be touched, so it shows progress without taking input.
		DumpStateService.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
		DumpStateService.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
		DumpStateService.windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
		DumpStateService.windowManager.addView(DumpStateService.view, DumpStateService.layoutParams);
	}

	public static void showFileCreationView()
	{
		RemoteLog.info("TAG", "dump_fileCreationView");
		messageView.setText(AppUtil.getString(R.string.dumpstate_filecreation_progress));
		windowManager.updateViewLayout(view, layoutParams);
	}

	public static void showFileTransView()
	{
		RemoteLog.info("TAG", "dump_fileTransView");
		messageView.setText(AppUtil.getString(R.string.dumpstate_filetrans_progress));
		windowManager.updateViewLayout(view, layoutParams);
	}

	public static void showErrorView()
	{
		RemoteLog.info("TAG", "dump_errorView");
		messageView.setText(AppUtil.getString(R.string.dumpstate_filecreation_error));
		windowManager.updateViewLayout(view, layoutParams);
	}
	
	private static void removeDumpView()
	{
		// Clearing windowManager makes a second removal do nothing. The show methods would then
		// fail on the null manager.
		if (DumpStateService.windowManager != null)
		{
			RemoteLog.info("TAG", "dump_removeDumpView");
			DumpStateService.windowManager.removeView(DumpStateService.view);
			DumpStateService.windowManager = null;
		}
	}
	
}
