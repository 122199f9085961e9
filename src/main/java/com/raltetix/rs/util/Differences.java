/*
 * Shared difference, initially seedA minus seedB minus base; each Calculator.computeDifference
 * call overwrites it.
 */
package com.raltetix.rs.util;

final class Differences {
    public static int difference = Seeds.seedA - Seeds.seedB - BaseValues.baseValue;
}
