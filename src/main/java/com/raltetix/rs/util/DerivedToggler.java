/*
 * Private helpers: one XORs a value into the derived field, the other reads seedA.
 */
package com.raltetix.rs.util;

public final class DerivedToggler {
    private static void setDerivedValue(int newValue) {
        DerivedValues.derivedValue = newValue ^ 0x100;
    }

    private static int getSeedA() {
        return Seeds.seedA;
    }
}
