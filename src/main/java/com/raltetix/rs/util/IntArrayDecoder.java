/*
 * Both methods are identical: each passes a zero-filled char array the same length as the codes,
 * together with the codes, to CharDecoder.xorDecode, then wraps the returned chars in a String.
 */
package com.raltetix.rs.util;

public final class IntArrayDecoder {
   
    public static String decodeChars(int[] codes) {
        char[] encoded = new char[codes.length];
        char[] decoded = CharDecoder.xorDecode(encoded, codes);
        return new String(decoded);
    }
    
    public static String decodeCharsAlt(int[] codes) {
        char[] e = new char[codes.length];
        char[] decodedChars = CharDecoder.xorDecode(e, codes);
        return new String(decodedChars);
    }
}
