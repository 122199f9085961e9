package com.raltetix.rs.activity.resources;

/**
 * Holder of the colour resource IDs, beside the other resource holders; no code reads a colour
 * through it, so it has no members.
 */
public final class ColorRes {
}
