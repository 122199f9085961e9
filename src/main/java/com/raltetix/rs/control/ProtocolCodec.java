package com.raltetix.rs.control;

import android.content.Context;

/**
 * Builds and reads protocol frames: a short code, optional text, header, block and payload bytes.
 */
public interface ProtocolCodec {
	public ProtocolCodec withContext(Context context);
	public void sendText(String text);
	public void setCodeWithText(short code, String text);

	public void setCode(short code);
	public void reset();
	/**
	 * Tests whether flag is set within value.
	 */
	public boolean testFlag(short value, byte flag);
	public byte[] getHeader();
	public byte[] getBlock(short size);
	public byte[] getPayload();
}
