/*
 * Initialised from a fresh difference plus seedB and base, which equals seedA.
 */
package com.raltetix.rs.util;

final class DerivedValues {
    public static int derivedValue = Calculator.computeDifference() + Seeds.seedB + BaseValues.baseValue;
}
