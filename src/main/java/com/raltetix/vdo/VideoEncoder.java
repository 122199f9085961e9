package com.raltetix.vdo;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.raltetix.rs.channel.VdoChannel;
import com.raltetix.rs.util.RemoteLog;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * H.264 encoder fed through its input surface: configure starts it, and drainOutput sends each
 * encoded buffer (codec configuration, key and delta frames) on the video channel.
 */
final class VideoEncoder {
	private static final String TAG = "VideoEncoder";
	private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
	/** How long drainOutput waits for an encoded buffer. */
	private static final long DEQUEUE_TIMEOUT_US = 100000L;

	private MediaCodec codec = null;
	private Surface inputSurface = null;
	private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
	/** The encoded bytes of the buffer being sent, grown to the largest buffer seen. */
	private byte[] frame = new byte[0];

	/**
	 * Creates the encoder; when the device has none, the codec stays null and the later steps
	 * fail.
	 */
	void init() {
		try {
			codec = MediaCodec.createEncoderByType(MIME_TYPE);
		} catch (IOException e) {
			RemoteLog.error(TAG, Log.getStackTraceString(e));
		}
	}

	/**
	 * Configures and starts the encoder with a surface input. A configuration the encoder
	 * refuses releases it.
	 */
	void configure(int width, int height, int maxInputSize, int bitrate, int frameRate, int iFrameInterval) {
		if (codec == null) {
			return;
		}
		MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
		format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
		format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
		format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
		try {
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			// The input surface can only be made between configure and start.
			inputSurface = codec.createInputSurface();
			codec.start();
		} catch (Exception e) {
			RemoteLog.error(TAG, Log.getStackTraceString(e));
			release();
		}
	}

	/**
	 * The surface to draw frames into; throws when the encoder did not start.
	 */
	Surface getInputSurface() {
		if (inputSurface == null) {
			throw new IllegalStateException("encoder is not configured");
		}
		return inputSurface;
	}

	MediaCodec getCodec() {
		return codec;
	}

	/**
	 * Waits up to 100 ms for one encoded buffer and sends it on the channel, with the buffer's
	 * MediaCodec flags. Returns false when a buffer could not be sent; having nothing to send is
	 * not a failure. Throws when the encoder is not running, which ends the send loop.
	 */
	boolean drainOutput(VdoChannel channel) {
		if (codec == null) {
			throw new IllegalStateException("encoder is not running");
		}
		int index = codec.dequeueOutputBuffer(bufferInfo, DEQUEUE_TIMEOUT_US);
		if (index < 0) {
			return index == MediaCodec.INFO_TRY_AGAIN_LATER || index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
					|| index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED;
		}

		int size = bufferInfo.size;
		int flags = bufferInfo.flags;
		if (size > 0) {
			ByteBuffer output = codec.getOutputBuffer(index);
			if (frame.length < size) {
				frame = new byte[size];
			}
			output.position(bufferInfo.offset);
			output.limit(bufferInfo.offset + size);
			output.get(frame, 0, size);
		}
		// The buffer goes back to the encoder before the send, which may block on the network.
		codec.releaseOutputBuffer(index, false);

		if (size <= 0) {
			return true;
		}
		return channel.sendFrame(frame, size, flags);
	}

	void release() {
		if (codec != null) {
			try {
				codec.stop();
			} catch (IllegalStateException e) {
				// It was never started.
				RemoteLog.info(TAG, "stop : " + e);
			}
			codec.release();
			codec = null;
		}
		if (inputSurface != null) {
			inputSurface.release();
			inputSurface = null;
		}
	}
}
