/*
 * A final class with no members, so it holds no state or behaviour.
 */
package com.raltetix.rs.util;

public final class EmptyHolder {
}
