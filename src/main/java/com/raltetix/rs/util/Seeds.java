/*
 * Public mutable seeds read by the difference and derived computations.
 */
package com.raltetix.rs.util;

public final class Seeds {
    public static int seedA = 0x12345678;
    public static int seedB = 0x00002048;
}
