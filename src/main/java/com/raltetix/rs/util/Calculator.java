/*
 * Subtracts seedB and the base value from seedA, stores the result in the shared difference field,
 * and returns it.
 */
package com.raltetix.rs.util;

public final class Calculator {
    private static int getBaseValue() {
        return BaseValues.baseValue;
    }

    public static int computeDifference() {
        return Differences.difference = Seeds.seedA - Seeds.seedB
                - BaseValues.baseValue;
    }
}
