package com.raltetix.rs.util;

import java.io.IOException;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Helpers for compressing and decompressing data with {@link Deflater} and
 * {@link Inflater}.
 */
public final class Compressor {

	/**
	 * Decompress an array previously prepared with compressWithHeader.
	 * 
	 * @param input
	 *            Data to decompress. The first four bytes indicate the
	 *            uncompressed length in big-endian order; the rest is data
	 *            compressed with Deflater.
	 * @return Uncompressed data. Should not be null.
	 * @throws java.io.IOException
	 *             If the compressed data is corrupt.
	 */
	private static byte[] decompress(byte[] input) throws IOException {
		Inflater decompressor = new Inflater();
		try {
			// The four header bytes are reassembled big-endian; for example 00 00 01 2C gives 300.
			// This length alone sizes the output array.
			int length = ((input[0] & 0xff) << 24) + ((input[1] & 0xff) << 16)
					+ ((input[2] & 0xff) << 8) + ((input[3] & 0xff));
			// Offset 4 skips the length header written by compressWithHeader, so only the Deflater
			// stream is fed in.
			decompressor.setInput(input, 4, input.length - 4);
			decompressor.finished();
			byte[] output = new byte[length];
			// A single inflate call fills at most the announced length; any bytes beyond it stay
			// unread.
			if (decompressor.inflate(output) != length)
				throw new IOException("Input Stream is corrupt");
			decompressor.reset();
			return output;
		} catch (DataFormatException e) {
			throw new IOException("Input Stream is corrupt: " + e);
		} finally {
			decompressor.end();
		}
	}

	/**
	 * Compress data with an indication of how long the uncompressed data was.
	 * 
	 * @param input
	 *            Data to compress.
	 * @param level
	 *            Compression level - see {@link Deflater}.
	 * @return An array which starts with the uncompressed length in
	 *         big-endian order followed by the data compressed by Deflater, or
	 *         null if the whole input was not consumed or the compressed data
	 *         is not shorter than the input length minus four.
	 */
	private static byte[] compressWithHeader(byte[] input, int level) {
		byte[] output = null;
		Deflater compressor = new Deflater(level);
		compressor.setInput(input, 0, input.length);
		compressor.finish();
		// Fifty bytes of slack over the input length leave room for Deflater overhead on data that
		// barely compresses.
		byte[] buffer = new byte[input.length + 50];
		compressor.deflate(buffer);
		int outputLength = compressor.getTotalOut();
		// The result is kept only when all input was consumed and the output plus the 4-byte
		// header stays shorter than the input, e.g. 100 bytes must compress to at most 95.
		if ((compressor.getTotalIn() == input.length)
				&& (outputLength < (input.length - 4))) {
			output = new byte[outputLength + 4];
			System.arraycopy(buffer, 0, output, 4, outputLength);
			// The length is stored big-endian so decompress can read it back from the first four
			// bytes.
			output[0] = (byte) (input.length >> 24);
			output[1] = (byte) (input.length >> 16);
			output[2] = (byte) (input.length >> 8);
			output[3] = (byte) input.length;
		}
		compressor.end();
		return output;
	}

	/**
	 * Reused output buffer for inputs of up to 12288 bytes.
	 */
	private static byte smallBuffer[] = new byte[12288];

	/**
	 * Output buffer for larger inputs, created anew with the size of the input.
	 */
	private static byte largeBuffer[];

	/**
	 * Compress given input data and log the compressed size.
	 * 
	 * @param input
	 *            Data to compress.
	 * @param level
	 *            Compression level - see {@link Deflater}.
	 * @return Returns an array of two objects - first, a byte buffer of the
	 *         compressed data, then an Integer with the length of the
	 *         compressed data. The compressed data is cut off at the size of
	 *         the output buffer.
	 */
	@SuppressWarnings({ "cast", "boxing" })
	private static Object[] compressWithStats(byte input[], int level) {
		Object[] result;
		Deflater compressor = new Deflater(level);
		compressor.setInput(input, 0, input.length);
		compressor.finish();
		if (input.length <= 12288) {
			// The shared buffer is cleared before each use; as a static field it is shared by
			// every caller of this method.
			Arrays.fill(smallBuffer, (byte) 0);
			compressor.deflate(smallBuffer);
			byte buffer[] = new byte[compressor.getTotalOut()];
			System.arraycopy(smallBuffer, 0, buffer, 0, buffer.length);
			RemoteLog.info("Compression", buffer.length + " : "
					+ compressor.getTotalOut());
			result = new Object[] { buffer, compressor.getTotalOut() };
		} else {
			// The buffer is sized to the input, so output longer than the input is cut off, as the
			// method comment notes.
			largeBuffer = new byte[input.length];
			Arrays.fill(largeBuffer, (byte) 0);
			compressor.deflate(largeBuffer);
			byte buffer[] = new byte[compressor.getTotalOut()];
			System.arraycopy(largeBuffer, 0, buffer, 0, buffer.length);
			RemoteLog.info("Compression", buffer.length + " : "
					+ compressor.getTotalOut());
			result = new Object[] { buffer, compressor.getTotalOut() };
		}
		compressor.end();
		return result;
	}

}
