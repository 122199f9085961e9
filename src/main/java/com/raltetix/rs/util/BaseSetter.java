/*
 * Private setters that mask or XOR incoming values before storing them in the shared base and
 * difference fields.
 */
package com.raltetix.rs.util;

public final class BaseSetter {
    private static void setBaseValue(int newBaseValue) {
        BaseValues.baseValue = newBaseValue & 0x4096;
    }

    private static void setDifference(int newDifference) {
        Differences.difference = newDifference ^ 0x80;
    }
}
