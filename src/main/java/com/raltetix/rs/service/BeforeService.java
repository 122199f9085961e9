package com.raltetix.rs.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BeforeService extends Service
{

	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	public void onCreate()
	{
		super.onCreate();
	}
	
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	private static boolean isNotRemoteCall(Intent intent)
	{
		if ((intent == null) || (!"remotecall".equals(intent.getStringExtra("runtype"))))
			return true;
		else
			return false;
	}

	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		
		boolean notRemoteCall = isNotRemoteCall(intent);
		
		// Anything other than a remote call clears all notifications, restarts this package and
		// stops the service.
		if (notRemoteCall == true)
		{
			((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
			((ActivityManager) getSystemService(ACTIVITY_SERVICE)).restartPackage(getPackageName());
			
			stopSelf();
		}
	}
	
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}
}
