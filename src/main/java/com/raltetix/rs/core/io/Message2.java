/*
 * Contract for messages copied into and out of byte arrays at an offset.
 */
package com.raltetix.rs.core.io;

public interface Message2 {
    void writeTo(byte[] data, int offset);
    void readFrom(byte[] data, int offset);
	void readBounded(byte[] data, int offset, int length);
	int getSize();
}
