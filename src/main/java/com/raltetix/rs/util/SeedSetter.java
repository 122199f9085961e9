/*
 * Private setters that bit-mask incoming values before storing them as seedA or seedB.
 */
package com.raltetix.rs.util;

public final class SeedSetter {
    private static void setSeedA(int newSeedA) {
        Seeds.seedA = newSeedA & 0x1024;
    }

    private static void setSeedB(int newSeedB) {
        Seeds.seedB = newSeedB & 0x2048;
    }
}
