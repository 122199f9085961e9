package com.raltetix.sonyperm;

import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.raltetix.rs.util.ByteUtil;
import com.raltetix.rsperm.DummyCallback;
import com.raltetix.rsperm.IDummyStub;

import java.io.FileDescriptor;
import java.util.List;

final class SonyServiceAdapter extends IDummyStub {
	final SonyRCService service;
	
	SonyServiceAdapter(final SonyRCService service){
		this.service = service;
	}

	@Override
	public void registerCallback(DummyCallback callback) {
		service.callback = callback;
	}
	
	@Override
	public int getSessionId(String libpath) {
		int sessionID = -1;
		try {
			if ((SonyRCService.sonyPerm != null)
					&& (SonyRCService.sonyPerm.start())) {
				// wait up to 3 seconds until ready
				int sleeptime = 100;
				int timeout = 3000;
				int sleepcount = 0;
				while (true) {
					SystemClock.sleep(sleeptime);
					sleepcount += sleeptime;
					if (SonyRCService.sonyPerm.isReady()) {
						break;
					}
					if (sleepcount >= timeout) {
						break;
					}
				}
				
				if (SonyRCService.sonyPerm.isConnected()){
					System.load(libpath);
					SonyRCService.jclz();
					
					service.mappedSize = SonyRCService.sonyPerm.getMemorySize();
					FileDescriptor memFD = SonyRCService.sonyPerm.getMemoryFd();
					service.mappedAddress = service.mapFile(memFD, service.mappedSize);
					Log.v("Sony.i", String.format("size:%d, ptr:%x", service.mappedSize, service.mappedAddress));
					// jni native 연결 구간 
					
					service.jscb(service, service.getApplicationContext());	
					
					int pos = 1;
					byte[] binit = new byte[64];
					{
						binit[0] = 0x11;
						pos = ByteUtil.writeInt(SonyRCService.sonyPerm.getScreenRect().right, binit, pos);
						pos = ByteUtil.writeInt(SonyRCService.sonyPerm.getScreenRect().bottom, binit, pos);
						pos = ByteUtil.writeInt(SonyRCService.sonyPerm.getPixelFormat(), binit, pos);
						pos = ByteUtil.writeInt(SonyRCService.sonyPerm.getRotation(), binit, pos);
					}
					
					sessionID = sendBuffer(binit, pos);
				}
			}
		} catch (Exception | UnsatisfiedLinkError e) {
			Log.e("Sony.i", e.toString());
		}

		return sessionID;
	}

	@Override
	public int capture(int policy, int width, int height) {
		return service.jeSonyCapture();
	}
	@Override
	public void setRegion(int left, int right, int bottom, int top,
			int touchsize, int type) {
		SonyRCService.injectWithPrimitive(left, right, bottom, top, touchsize, type);
	}

	@Override
	public void writeBuffer(byte[] data, int offset, int length) {
		SonyRCService.injectWithBytes(data, offset, length);
	}

	@Override
	public int sendBuffer(byte[] data, int length) {
		return service.jd2n(data, length);
	}

	@Override
	public byte[] readBuffer(byte[] data, int length) {
		return service.query(data, length);
	}

	@Override
	public int queryState(int flags) {
		int prevFlags = SonyRCService.bufferSize;
		SonyRCService.bufferSize = flags | (1<<9);
		Log.v("Sony.i", String.format("flags: %08x->%08x", prevFlags, flags));
		return prevFlags;
	}

	@Override
	public List getItems() {
		return service.activityManager.getRunningAppProcesses();
	}

	@Override
	public boolean setEnabled(boolean enabled) {
		return false;
	}

	@Override
	public ParcelFileDescriptor openFileDescriptor(String path, int mode,
			int offset, int length) {
		Log.e("Sony.i", "getFile not impl.");
		
		return null;
	}

	@Override
	public boolean setFloatParam(String key, float value) {
		 return false;
	}

	@Override
	public boolean setIntParam(String key, int value) {
		return false;
	}

	@Override
	public boolean setLongParam(String key, long value) {
		return false;
	}

	@Override
	public boolean setStringParam(String key, String value) {
		return false;
	}

	@Override
	public boolean startRecording(String file, int fps, int bpp, int connection,
			Surface surface, int bufferSize) {
		return false;
	}

	@Override
	public boolean updateFloatParam(String key, float value) {
		return false;
	}

	@Override
	public boolean updateIntParam(String key, int value) {
		return false;
	}

	@Override
	public boolean updateLongParam(String key, long value) {
		return false;
	}

	@Override
	public boolean updateStringParam(String key, String value) {
		return false;
	}

	@Override
	public int attachSurface(Surface surface, int width, int height, int stride,
			int type) {
		return 0;
	}
}
