/*
 * Serializes session identity for the wire: the user, device and token strings are each followed
 * by their int type, then the session key and secret.
 */
package com.raltetix.rs.channel.message;

import java.nio.ByteBuffer;

public final class SessionInfoMessage extends Message2 {
	public String userId;
	public int userType;
	public String deviceId;
	public int deviceType;
	public String token;
	public int tokenType;
	public String sessionKey;
	public String sessionSecret;

	@Override
	public final void write(ByteBuffer byteBuffer) {
		writeString(byteBuffer, this.userId);
		byteBuffer.putInt(this.userType);
		writeString(byteBuffer, this.deviceId);
		byteBuffer.putInt(this.deviceType);
		writeString(byteBuffer, this.token);
		byteBuffer.putInt(this.tokenType);
		writeString(byteBuffer, this.sessionKey);
		writeString(byteBuffer, this.sessionSecret);
	}

	@Override
	public final int size() {
		// Sums the same fields in write order; with every string empty this is 5 * 4 + 3 * 4 = 32
		// bytes.
		return 
			super.stringSize(this.userId) + 
			4 + 
			super.stringSize(this.deviceId) + 
			4 + 
			super.stringSize(this.token) + 
			4 + 
			super.stringSize(this.sessionKey) + 
			super.stringSize(this.sessionSecret);
	}
}
