/*
 * Recomputes the difference, then adds seedB and base back, so with wrapping int arithmetic the
 * result equals seedA.
 */
package com.raltetix.rs.util;

public final class DerivedUpdater {
    private static int updateDerivedValue() {
        return DerivedValues.derivedValue = Calculator.computeDifference()
                + Seeds.seedB + BaseValues.baseValue;
    }
}
