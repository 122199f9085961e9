/*
 * Holds the mutable base value that the difference and derived computations read.
 */
package com.raltetix.rs.util;

final class BaseValues {
    public static int baseValue = 0x00000080;
}
