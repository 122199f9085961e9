package com.raltetix.reflect;

import android.media.MediaCodec;
import android.os.Bundle;

import com.raltetix.rs.util.RemoteLog;

/**
 * Changes a running encoder's parameters (such as its bit rate) through MediaCodec.setParameters.
 * A codec that is not running (already stopped or released) only gets a log entry.
 */
public enum MediaCodecHelper {
	INSTANCE;

	private static final String TAG = "MediaCodecHelper";

	/** The bit rate parameter, in bits per second. */
	public static final String VIDEO_BITRATE_KEY = MediaCodec.PARAMETER_KEY_VIDEO_BITRATE;

	public void setParameters(MediaCodec codec, Bundle params) {
		try {
			codec.setParameters(params);
		} catch (IllegalStateException e) {
			RemoteLog.warn(TAG, "setParameters : " + e);
		}
	}
}
