/*
 * Lists the channel kinds, each with the fixed integer code that getCode returns; the codes are 0,
 * 1, 2, 15 and 16.
 */
package com.raltetix.rs.channel2;

public enum ChannelType {
	DATA_CHANNEL(0),
	STREAM_CHANNEL(1),
	FTP_CHANNEL(2), 
	PIP_CHANNEL(15),
	IMAGE_CHANNEL(16);
	
	private final int code;
	
	ChannelType(int code) {
		this.code = code;
	}
	
    public final int getCode() {
        return this.code;
    }
}
