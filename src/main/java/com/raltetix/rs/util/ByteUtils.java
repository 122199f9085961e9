package com.raltetix.rs.util;

/**
 * Byte utility functions for reading, writing, and converting between
 * byte arrays and various numeric types.
 *
 * <p>The Big Endian functions ({@code *BE}) treat the most significant
 * byte as the first one in the byte array.  The Little Endian
 * functions ({@code *LE}) treat the most significant byte as the last
 * one in the byte array.
 */
public final class ByteUtils {
	
	/**
	 * Big Endian 형태로 변경한다.
	 */
	private static byte[] shortToBytesBE(short value) {
		// Example: 0x1234 gives {0x12, 0x34}.
		byte[] result = new byte[2];
		result[0] = (byte) ((value >> 8) & 0xFF);
		result[1] = (byte) ((value >> 0) & 0xFF);
		return result;
	}
	
	/**
	 * Big Endian 형태로 변경한다.
	 */
	private static byte[] charToBytesBE(char value) {
		byte[] result = new byte[2];
		result[0] = (byte) ((value >> 8) & 0xFF);
		result[1] = (byte) ((value >> 0) & 0xFF);
		return result;
	}
	
	/**
	 * Big Endian 형태로 변경한다.
	 */
	private static byte[] intToBytesBE(int value) {
		byte[] result = new byte[4];
		result[0] = (byte) ((value >> 24) & 0xFF);
		result[1] = (byte) ((value >> 16) & 0xFF);
		result[2] = (byte) ((value >> 8) & 0xFF);
		result[3] = (byte) ((value >> 0) & 0xFF);
		return result;
	}
	
	/**
	 * 하위 3바이트를 Big Endian 형태로 변경한다.
	 * 결과 배열은 4바이트이며 마지막 바이트는 0이다.
	 */
	private static byte[] intToBytes3BE(int value) {
		// Example: 0x00ABCDEF gives {0xAB, 0xCD, 0xEF, 0x00}. The top byte of value is dropped and
		// the fourth slot keeps its default zero.
		byte[] result = new byte[4];
		result[0] = (byte) ((value >> 16) & 0xFF);
		result[1] = (byte) ((value >> 8) & 0xFF);
		result[2] = (byte) ((value >> 0) & 0xFF);
		return result;
	}

	/**
	 * Big Endian 형태로 변경한다.
	 */
	private static byte[] longToBytesBE(long value) {
		byte[] result = new byte[8];
		result[0] = (byte) ((value >> 56) & 0xFF);
		result[1] = (byte) ((value >> 48) & 0xFF);
		result[2] = (byte) ((value >> 40) & 0xFF);
		result[3] = (byte) ((value >> 32) & 0xFF);
		result[4] = (byte) ((value >> 24) & 0xFF);
		result[5] = (byte) ((value >> 16) & 0xFF);
		result[6] = (byte) ((value >> 8) & 0xFF);
		result[7] = (byte) ((value >> 0) & 0xFF);
		return result;
	}
	
	/**
	 * Little Endian 형태로 변경한다.
	 */
	public static byte[] shortToBytesLE(short value) {
		byte[] result = new byte[2];
		// Example: 0x1234 gives {0x34, 0x12}.
		result[0] = (byte) ((value >> 0) & 0xFF);
		result[1] = (byte) ((value >> 8) & 0xFF);
		return result;
	}
	
	/**
	 * Little Endian 형태로 지정한 위치에 기록하고 다음 위치를 반환한다.
	 */
	public static int writeShortLE(short value, byte[] data, int offset) {
		// Needs offset + 2 <= data.length. The returned offset lets callers chain writes.
		data[offset] = (byte) ((value >> 0) & 0xFF);
		offset++;
		data[offset] = (byte) ((value >> 8) & 0xFF);
		offset++;
		return offset;
	}
	


	/**
	 * Little Endian 형태로 변경한다.
	 */
	private static byte[] charToBytesLE(char value) {
		byte[] result = new byte[2];
		result[0] = (byte) ((value >> 0) & 0xFF);
		result[1] = (byte) ((value >> 8) & 0xFF);
		return result;
	}
	
	/**
	 * Little Endian 형태로 변경한다.
	 */
	public static byte[] intToBytesLE(int value) {
		byte[] result = new byte[4];
		result[0] = (byte) ((value >> 0) & 0xFF);
		result[1] = (byte) ((value >> 8) & 0xFF);
		result[2] = (byte) ((value >> 16) & 0xFF);
		result[3] = (byte) ((value >> 24) & 0xFF);
		return result;
	}

	/**
	 * Little Endian 형태로 변경한다.
	 */
	private static byte[] longToBytesLE(long value) {
		byte[] result = new byte[8];
		result[0] = (byte) ((value >> 0) & 0xFF);
		result[1] = (byte) ((value >> 8) & 0xFF);
		result[2] = (byte) ((value >> 16) & 0xFF);
		result[3] = (byte) ((value >> 24) & 0xFF);
		result[4] = (byte) ((value >> 32) & 0xFF);
		result[5] = (byte) ((value >> 40) & 0xFF);
		result[6] = (byte) ((value >> 48) & 0xFF);
		result[7] = (byte) ((value >> 56) & 0xFF);
		return result;
	}

	/**
	 * float 형태를 byte 배열 형태로 변환한다.
	 * 4바이트로 처리되며, Big Endian 형태로 변환된다.
	 */
	private static byte[] floatToBytes(float value) {
        // floatToIntBits folds every NaN to one canonical pattern, so NaN payloads are not kept.
        int intBits = Float.floatToIntBits(value);
        return new byte[] { (byte) ((intBits >> 24) & 0xFF),
                (byte) ((intBits >> 16) & 0xFF), (byte) ((intBits >> 8) & 0xFF),
                (byte) (intBits & 0xFF) };
	}

	/**
	 * double 형태를 byte 배열 형태로 변환한다.
	 * 8바이트로 처리되며, Big Endian 형태로 변환된다.
	 */
	private static byte[] doubleToBytes(double value) {
        long longBits = Double.doubleToLongBits(value);
        return new byte[] { (byte) ((longBits >> 56) & 0xFF),
                (byte) ((longBits >> 48) & 0xFF),
                (byte) ((longBits >> 40) & 0xFF),
                (byte) ((longBits >> 32) & 0xFF),
                (byte) ((longBits >> 24) & 0xFF),
                (byte) ((longBits >> 16) & 0xFF),
                (byte) ((longBits >> 8) & 0xFF),
                (byte) ((longBits >> 0) & 0xFF) };
	}
	
	/**
	 * 지정한 위치부터 2바이트의 데이터를 읽어 short
	 * 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static short readShortBE(byte[] array, int index) {
		short value = 0;
		// Example: {0xFF, 0xFF} gives -1, not 65535. The compound |= narrows back to short.
		value = (short) ((array[(index++)] & 0xFF) << 8);
		value |= (array[index] & 0xFF);
		return value;	
	}

	/**
	 * 지정한 위치부터 2바이트의 데이터를 읽어 int
	 * 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static int readUnsignedShortBE(byte[] array, int index) {
		int value = 0;
		// Same bytes as readShortBE, but kept as int, so {0xFF, 0xFF} gives 65535.
		value =  (array[(index++)] & 0xFF) << 8;
		value |=  (array[index] & 0xFF);
		return value;
	}
	
	/**
	 * 지정한 위치부터 2바이트의 데이터를 읽어 char
	 * 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static char readCharBE(byte[] array, int index) {
		char value = 0;
		value = (char)((array[(index++)] & 0xFF) << 8);
		value |= (char)(array[index] & 0xFF);
		return value;	
	}
	
	/**
	 * 지정한 위치부터 4바이트의 데이터를 읽어 int
	 * 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static int readIntBE(byte[] array, int index) {
		int value = 0;
		// No mask is needed on the top byte: sign extension only fills bits that the shift by 24
		// pushes out.
		value = (array[(index++)] << 24);
		value |= ((array[(index++)] & 0xFF) << 16);
		value |= ((array[(index++)] & 0xFF) << 8);
		value |= (array[index] & 0xFF);
		return value;	
	}
	
	/**
	 * 지정한 위치부터 8 바이트의 데이터를 읽어 long
	 * 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static long readLongBE(byte[] array, int index) {
		long value = 0;
		// Each byte is widened to long before shifting. An int shift by 32 or more would wrap the
		// shift count.
		value = (((long) (array[(index++)] & 0xFF)) << (8*7));
		value |= (((long) (array[(index++)] & 0xFF)) << (8*6));
		value |= (((long) (array[(index++)] & 0xFF)) << (8*5));
		value |= (((long) (array[(index++)] & 0xFF)) << (8*4));
		value |= (((long) (array[(index++)] & 0xFF)) << (8*3));
		value |= (((long) (array[(index++)] & 0xFF)) << (8*2));		
		value |= (((long) (array[(index++)] & 0xFF)) << (8*1));
		value |= (((long) (array[index] & 0xFF)) << (8*0));
		return value;	
	}

	/**
	 * 지정한 위치부터 4바이트의 데이터를 읽어 float
	 * 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static float readFloatBE(byte[] bytes, int offset) {
		// Shifts bind tighter than |, so this is the same big endian assembly as readIntBE.
		int intBits = bytes[offset + 0] << 24 | (bytes[offset + 1] & 0xFF)
				<< 16 | (bytes[offset + 2] & 0xFF) << 8
				| (bytes[offset + 3] & 0xFF);
		return Float.intBitsToFloat(intBits);
	}

	/**
	 * 지정한 위치부터 8바이트의 데이터를 읽어 double
	 * 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static double readDoubleBE(byte[] bytes, int offset) {
		long longBits = ((long) (bytes[offset + 0] & 0xFF) << 56)
				| ((long) (bytes[offset + 1] & 0xFF) << 48)
				| ((long) (bytes[offset + 2] & 0xFF) << 40)
				| ((long) (bytes[offset + 3] & 0xFF) << 32)
				| ((long) (bytes[offset + 4] & 0xFF) << 24)
				| ((long) (bytes[offset + 5] & 0xFF) << 16)
				| ((long) (bytes[offset + 6] & 0xFF) << 8)
				| ((long) bytes[offset + 7] & 0xFF);
		return Double.longBitsToDouble(longBits);
	}
	
	
	
	/**
	 * 전체 바이트 배열을 short 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static short readShortBE(byte[] array) {
		short value = 0;
		value = (short) ((array[0] & 0xFF) << 8);
		value |= (array[1] & 0xFF);
		return value;	
	}
	
	/**
	 * 전체 바이트 배열을 char 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static char readCharBE(byte[] array) {
		char value = 0;
		value = (char)((array[0] & 0xFF) << 8);
		value |= (char)(array[1] & 0xFF);
		return value;	
	}
	
	/**
	 * 전체 바이트 배열을 int 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	public static int readIntBE(byte[] array) {
		int value = 0;
		// Only array[0..3] is read; longer arrays are silently truncated.
		value = (array[0] << 24);
		value |= ((array[1] & 0xFF) << 16);
		value |= ((array[2] & 0xFF) << 8);
		value |= (array[3] & 0xFF);
		return value;	
	}
	
	/**
	 * 전체 바이트 배열을 long 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static long readLongBE(byte[] array) {
		long value = 0;
		value = (((long) (array[0] & 0xFF)) << (8*7));
		value |= (((long) (array[1] & 0xFF)) << (8*6));
		value |= (((long) (array[2] & 0xFF)) << (8*5));
		value |= (((long) (array[3] & 0xFF)) << (8*4));
		value |= (((long) (array[4] & 0xFF)) << (8*3));
		value |= (((long) (array[5] & 0xFF)) << (8*2));		
		value |= (((long) (array[6] & 0xFF)) << (8*1));
		value |= (((long) (array[7] & 0xFF)) << (8*0));
		return value;	
	}
	
	/**
	 * 전체 바이트 배열을 float 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static float readFloatBE(byte[] array) {
	    // This reuses readIntBE, so it needs at least 4 bytes.
	    return Float.intBitsToFloat(readIntBE(array));
	}
	
	/**
	 * 전체 바이트 배열을 double 형태로 변환한다. Big Endian 형태로 변환된다.
	 */
	private static double readDoubleBE(byte[] array) {
        long longBits = ((long) (array[0] & 0xFF) << 56)
                | ((long) (array[1] & 0xFF) << 48)
                | ((long) (array[2] & 0xFF) << 40)
                | ((long) (array[3] & 0xFF) << 32)
                | ((long) (array[4] & 0xFF) << 24)
                | ((long) (array[5] & 0xFF) << 16)
                | ((long) (array[6] & 0xFF) << 8)
                | ((long) array[7] & 0xFF);
        return Double.longBitsToDouble(longBits);
	}

	/**
	 * 전체 바이트 배열의 앞 2바이트를 short
	 * 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	public static short readShortLE(byte[] array) {
	    // Example: {0x34, 0x12} gives 0x1234. A high byte of 0x80 or more gives a negative short.
	    return (short)((array[0] & 0xFF) | ((array[1] & 0xFF) << 8));
	}
	
	/**
	 * 지정한 위치부터 2바이트의 데이터를 읽어 int
	 * 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static int readUnsignedShortLE(byte[] array, int index) {
	    return (array[index + 0] & 0xFF) | ((array[index + 1] & 0xFF) << 8);
	}
	
	/**
	 * 지정한 위치부터 3바이트의 데이터를 읽어 int
	 * 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static int readInt24LE(byte[] array, int index) {
		int result = 0;

		// Reads exactly 3 bytes; the top 8 bits of the result are always zero, so there is no
		// sign.
		for (int i = 0, bit = 0; bit < 24; bit += 8, i++) {
			result |= (array[(index + i)] & 0xFF) << bit;
		}
		return result;
	}
	
	/**
	 * 지정한 위치부터 4바이트의 데이터를 읽어 int
	 * 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	public static int readIntLE(byte[] array, int index) {
		int result = 0;

		for (int i = 0, bit = 0; bit < 32; bit += 8, i++) {
			result |= (array[(index + i)] & 0xFF) << bit;
		}
		return result;
	}
	
	/**
	 * 배열 앞부분에서 최대 4바이트(배열 길이까지)를 읽어 int
	 * 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static int readIntLEBounded(byte[] bytes) {
		// Reads min(length, 4) bytes. An empty array gives 0, and {0x01} gives 1.
		int len = bytes.length;
		int result = 0;

		for (int i = 0, bit = 0; bit < 32 && len > i; bit += 8, i++) {
			result |= (0xFF & bytes[i]) << bit;
		}
		return result;
	}

	/**
	 * 지정한 위치부터 4바이트의 데이터를 읽어 long
	 * 형태로 변환한다. Little Endian 형태로 변환된다.(unsigned int)
	 */
	private static long readUnsignedIntLE(byte[] array, int index) {
		long result = 0;

		for (int i = 0, bit = 0; bit < 32; bit += 8, i++) {
			// Widening to long before the OR keeps bit 31 from sign-extending.
			// {0xFF,0xFF,0xFF,0xFF} gives 4294967295.
			result |= ((long) (array[(index + i)] & 0xff)) << bit;
		}
		return result;
	}
	
	/**
	 * 지정한 위치부터 8바이트의 데이터를 읽어 long
	 * 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static long readLongLE(byte[] array, int index) {
		long result = 0;

		for (int i = 0, bit = 0; bit < 64; bit += 8, i++) {
			result |= ((long) (array[(index + i)] & 0xff)) << bit;
		}
		return result;
	}
	
	/**
	 * 지정한 위치부터 최대 8바이트(배열 끝까지)를 읽어 long
	 * 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static long readLongLEBounded(byte[] bytes, int offset) {
		int len = bytes.length;
		long result = 0;

		// Stops at the array end, so missing high bytes count as zero. An offset at or past the
		// end gives 0, and a negative offset still throws.
		for (int i = 0, bit = 0; bit < 64 && len > offset + i; bit += 8, i++) {
			result |= (0xFFL & bytes[offset + i]) << bit;
		}
		return result;
	}

	/**
	 * 지정한 위치부터 8바이트의 데이터를 읽어 double
	 * 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static double readDoubleLE(byte[] bytes, int offset) {
        long longBits = 0;

        for (int i = 0, bit = 0; bit < 64; bit += 8, i++) {
            longBits |= ((long) (bytes[(offset + i)] & 0xff)) << bit;
        }

        return Double.longBitsToDouble(longBits);
	}
	
	/**
	 * 지정한 위치부터 4바이트의 데이터를 읽어 float
	 * 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static float readFloatLE(byte[] bytes, int offset) {
        int intBits = 0;

        for (int i = 0, bit = 0; bit < 32; bit += 8, i++) {
            intBits |= (bytes[(offset + i)] & 0xff) << bit;
        }

        return Float.intBitsToFloat(intBits);
	}

	/**
	 * 전체 바이트 배열의 앞 2바이트를 short
	 * 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static short readShortLE2(byte[] bytes) {
		return (short) ((bytes[0] & 0xff) | (bytes[1] & 0xff) << 8);
	}
	
	/**
	 * 전체 바이트 배열을 int 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	public static int readIntLE(byte[] array) {
		int result = 0;

		for (int i = 0, bit = 0; bit < 32; bit += 8, i++) {
			result |= (array[(i)] & 0xff) << bit;
		}
		return result;
	}
	
	/**
	 * 전체 바이트 배열을 int 형태로 변환한다. Little Endian 형태로 변환된다.(unsigned short)
	 */
	private static int readUnsignedShortLE(byte[] array) {
	    return ((array[0] & 0xFF) << 0) | ((array[1] & 0xFF) << 8);
	}

	/**
	 * byte를 unsigned 형태의 int로 변환한다.
	 */
	private static int unsignedByteToInt(byte b) {
		return b & 0xFF;
	}
	
	/**
	 * 전체 바이트 배열을 long 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static long readLongLE(byte[] array) {
		long result = 0;

		for (int i = 0, bit = 0; bit < 64; bit += 8, i++) {
			result |= ((long) (array[(i)] & 0xff)) << bit;
		}
		return result;
	}
	
	/**
	 * 전체 바이트 배열을 double 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static double readDoubleLE(byte[] array) {
        long longBits = 0;

        for (int i = 0, bit = 0; bit < 64; bit += 8, i++) {
            longBits |= ((long) (array[i] & 0xff)) << bit;
        }

        return Double.longBitsToDouble(longBits);
	}
	
	/**
	 * 전체 바이트 배열을 float 형태로 변환한다. Little Endian 형태로 변환된다.
	 */
	private static float readFloatLE(byte[] array) {
        int intBits = 0;

        for (int i = 0, bit = 0; bit < 32; bit += 8, i++) {
            intBits |= (array[i] & 0xff) << bit;
        }

        return Float.intBitsToFloat(intBits);
	}
	
	/**
	 * byte를 unsigned 형태의 short로 변환한다.
	 */
	private static short unsignedByteToShort(byte b) {
		short s = 0;
		int result = b & 0xFF;

		s = (short) result;
		return s;
	}
	
	/**
	 * short 형태를 int 형태로 변환한다.
	 */
	private static int shortToUnsignedInt(short sh) {
		// Example: (short)-1 gives 65535.
		return (0xFFFF & sh);
	}
	
	/**
	 * int를 long으로 unsigned 형태로 변환한다.
	 */
	private static long intToUnsignedLong(int in) {
		// Example: -1 gives 4294967295L.
		return (0xFFFFFFFFL & in);
	}

	/**
	 * 유니코드(UTF16) 형태의 문자열을 바이트 배열에 저장한다. 
	 * 글자수의 2배(2바이트 * 글자수)만큼 저장된다.
	 * @param str  원본 문자열.
	 * @param data  데이터가 저장될 바이트 배열.
	 * @param finish 문자열 마지막에 end mark(0x00)를 추가할것인가 여부.
	 * 바이트 배열은 인자로 전달된 (2*str.length()+(finish?2:0))보다 커야 한다.
	 */
	private static void writeStringUtf16(String str, byte[] data, boolean finish) {
		int i = 0;

		// Needs data.length >= 2*str.length(), plus 2 more when finish is true, or it throws.
		while (i < str.length()) {
			char ch = str.charAt(i);
			data[i * 2] = (byte) (ch & 0xff);
			data[i * 2 + 1] = (byte) ((ch >> 8) & 0xff);
			i++;
		}
		if (finish) {
			data[i * 2] = 0x00;
			data[i * 2 + 1] = 0x00;
		}
	}
}
