package com.raltetix.sonyperm;

import android.graphics.Rect;

import java.io.FileDescriptor;

/**
 * The Sony device's remote-control API as SonyRCService uses it: started, it shares the screen's
 * frame buffer as memory the engine library maps, and tells the screen's size, pixel format and
 * rotation. The API is the device's part; a Sony build sets SonyRCService.sonyPerm to it.
 */
public interface SonyRemoteControl {
	boolean start();

	boolean isReady();

	boolean isConnected();

	int getMemorySize();

	FileDescriptor getMemoryFd();

	Rect getScreenRect();

	int getPixelFormat();

	int getRotation();
}
