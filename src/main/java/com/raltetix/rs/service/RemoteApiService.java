package com.raltetix.rs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.raltetix.rs.util.RemoteLog;

public class RemoteApiService extends Service
{
	private static RemoteAgent agent = null;
	private RemoteApiStub binder;
	
	private static final int MODE_DEFAULT = 0;
	private static final int MODE_ALT = 1;
	private final String tag = "RemoteApiService";
	AgentCallback callback = null;
	
	public RemoteApiService()
	{
		// Each instance creates its own binder, and every bind returns it.
		binder = new RemoteApiBinder(this);
	}
	
	public IBinder onBind(Intent intent)
	{
		RemoteLog.info(tag, "binded");
	    return binder;
	}
	
	public void onCreate()
	{
		super.onCreate();
	}
	
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
	}

	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		return START_STICKY;
	}
	
	public boolean onUnbind(Intent intent)
	{
		RemoteLog.info(tag, "onUnbind");
		return super.onUnbind(intent);
	}
	
	static void initAgent()
	{
		// Command 0 (boot completed): this build keeps no agent to set up.
	}
	
	static void destroyAgent()
	{
		// Command 1 (package replaced): this build keeps no agent to tear down.
	}
}
