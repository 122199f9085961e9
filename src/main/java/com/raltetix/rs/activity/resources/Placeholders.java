/*
 * Declares an empty final class with no fields and no methods.
 */
package com.raltetix.rs.activity.resources;

public final class Placeholders {
}
