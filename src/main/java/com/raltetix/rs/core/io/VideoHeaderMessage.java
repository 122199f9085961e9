/*
 * Serializes a video header into a caller's byte array: a message type byte, eleven shorts for
 * video and audio settings through ByteUtils.writeShortLE, then a length-prefixed UTF-16LE label.
 * Setters fill the fields before serialize runs, and deserialize does nothing. getLength depends
 * on bodyLength, which only serialize computes, so the size it reports matches the label only
 * after a serialize call.
 */
package com.raltetix.rs.core.io;

import android.util.Log;

import com.raltetix.commons.message.Message;
import com.raltetix.rs.util.ByteUtils;
import com.raltetix.rs.util.RemoteLog;

import java.io.UnsupportedEncodingException;

public final class VideoHeaderMessage implements Message {
	private short videoWidth;
	private short codec;
	private byte messageType;
	private short videoHeight;
	private short keyFrameInterval;
	private String label;
	private short bodyLength;
	private short quality;
	private short frameRate;
	private short rotation;
	private short profile;
	private short audioSampleRate;
	private short audioChannels;
	private short level;

	final String logTag;

	public VideoHeaderMessage() {
		this.logTag = "VideoHeaderMsg";
	}

	@Override
	public final void serialize(byte[] argBuf) {
		// Writing always starts at index 0, so argBuf needs at least 25 bytes, plus the label's
		// UTF-16LE bytes and two more when a label is set.
		int writtenOffset = 0;
		argBuf[writtenOffset] = this.messageType;
		++writtenOffset;
		
		// value holds each field in turn; the first one written is the width.
		short value = videoWidth;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);
		
		value = this.videoHeight;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);
		
		value = frameRate;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);
		
		value = keyFrameInterval;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);
		
		value = quality;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);
		
		value = rotation;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);
		
		value = codec;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);
		
		value = profile;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);
		
		value = level;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);

		value = audioChannels;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);

		// After this short the offset is 1 + 11 × 2 = 23; the two bytes of bodyLength bring the
		// fixed part to the 25 that getLength starts from.
		value = audioSampleRate;
		writtenOffset = ByteUtils.writeShortLE(value, argBuf, writtenOffset);
		try {
			if (this.label == null) {
				// A null label still writes a zero bodyLength, so the message is exactly 25 bytes.
				this.bodyLength = 0;
				writtenOffset = ByteUtils.writeShortLE(this.bodyLength, argBuf, writtenOffset);
				return;
			}
			// UTF-16LE text followed by a two byte terminator
			byte labelBytes[] = this.label.getBytes("UTF-16LE");
			// bodyLength counts the text and its terminator: label "ab" encodes to 4 bytes, so
			// bodyLength is 6 and getLength gives 31.
			bodyLength = (short)(2 + labelBytes.length);
			writtenOffset = ByteUtils.writeShortLE(bodyLength, argBuf, writtenOffset);
			System.arraycopy(labelBytes, 0, argBuf, writtenOffset, labelBytes.length);
			writtenOffset = writtenOffset + labelBytes.length;
			argBuf[writtenOffset] = 0;
			argBuf[writtenOffset + 1] = 0;
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-16LE, so getBytes is not expected to reach this
			// branch.
			RemoteLog.error("VideoHeaderMsg", Log.getStackTraceString(e));
		}
	}

	@Override
	public final void deserialize(byte[] argByte) {
	}

	@Override
	public final int getLength() {
		// Before any serialize call bodyLength is 0, so this returns 25; afterwards it reflects
		// the label as of the last serialize.
		return 25 + this.bodyLength;
	}

	public final void setMessageType(byte argMessageType) {
		this.messageType = argMessageType;
	}
	
	public final void setVideoWidth(short argVideoWidth) {
		videoWidth = argVideoWidth;
	}

	public final void setVideoHeight(short argVideoHeight) {
		videoHeight = argVideoHeight;
	}
	
	public final void setFrameRate(short argFrameRate) {
		frameRate = argFrameRate;
	}

	public final void setKeyFrameInterval(short argKeyFrameInterval) {
		keyFrameInterval = argKeyFrameInterval;
	}

	public final void setQuality(short argQuality) {
		quality = argQuality;
	}

	private void setRotation(short argRotation) {
		rotation = argRotation;
	}

	private void setCodec(short argCodec) {
		codec = argCodec;
	}

}
