package com.raltetix.rs.activity.resources;

/**
 * Holder of the style resource IDs, beside the other resource holders; no code reads a style
 * through it, so it has no members.
 */
public final class StyleRes {
}
