/*
 * Holds two compile-time flags, both false, and three private methods with empty bodies.
 */
package com.raltetix.util;

public final class BuildFlags {
	public static final boolean DEBUG = false;
	public static final boolean RELEASE_CHECK = false;
	
	private static void checkRelease() {
	}

	private static void checkDebug() {
	}
	
	private static void checkStaging() {
	}
}
