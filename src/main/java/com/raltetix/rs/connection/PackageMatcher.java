package com.raltetix.rs.connection;

/**
 * Test run on a package name to decide if it should be used.
 */
interface PackageMatcher {
   boolean matches(String packageName);
}
