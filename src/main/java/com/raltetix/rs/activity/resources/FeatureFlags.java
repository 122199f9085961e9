/*
 * Exposes a single boolean compile-time constant, ENABLED, which is set to true.
 */
package com.raltetix.rs.activity.resources;

public final class FeatureFlags {
    public static final boolean ENABLED = true;
}
