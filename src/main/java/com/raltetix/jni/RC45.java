package com.raltetix.jni;

import android.content.Context;
import android.util.Log;

public class RC45
{
	public static final String TAG = "RC45Simple";
	
	public RC45(Context context)
	{
		Log.e(TAG, "set callback try....");
		Log.e(TAG, "set callback : " + rc45_scb(this, context));
	}
	
	public native int  rc45_d2n(byte[] data, int len);
	public native boolean rc45_scb(Object self, Context context);
	
	private boolean setCallback(Context context)
	{
		Log.e(TAG, "set callback try....");
		boolean result = rc45_scb(this, context);
		Log.e(TAG, "set callback : " + result);
		
		return result;
	}
	
	public void je01(byte[] data)
	{
		Log.e(TAG, "je01");
	}
	
	public int je02(byte[] data)
	{
		Log.e(TAG, "je02");
		
		return -1;
	}
	
	public int je03()
	{
		Log.e(TAG, "je03");
		
		return -1;
	}
	
	static
	{
		System.loadLibrary("rc45");
	}
}
