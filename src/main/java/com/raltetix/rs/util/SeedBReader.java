/*
 * Private accessor returning the shared seedB value unchanged.
 */
package com.raltetix.rs.util;

public final class SeedBReader {
    private static int getSeedB() {
        return Seeds.seedB;
    }
}
