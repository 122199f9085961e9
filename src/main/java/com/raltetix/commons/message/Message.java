package com.raltetix.commons.message;

/**
 * A message with a fixed binary layout, written into and read from a byte array.
 */
public interface Message {

	/**
	 * Writes the message from offset 0 of the buffer, which must hold getLength() bytes.
	 */
	void serialize(byte[] buffer);

	/**
	 * Reads the message from offset 0 of the buffer.
	 */
	void deserialize(byte[] buffer);

	/**
	 * The number of bytes serialize writes.
	 */
	int getLength();
}
