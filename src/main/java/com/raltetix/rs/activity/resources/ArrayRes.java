/*
 * Declares eleven int constants whose values run without gaps from 0x7f040000 to 0x7f04000a in
 * declaration order, and each name's hex suffix equals the low 16 bits of its value.
 */
package com.raltetix.rs.activity.resources;

/** Preserved resource identifiers. */
public final class ArrayRes {
    public static final int ARRAY_0000 = 0x7f040000;
    public static final int ARRAY_0001 = 0x7f040001;
    public static final int ARRAY_0002 = 0x7f040002;
    public static final int ARRAY_0003 = 0x7f040003;
    public static final int ARRAY_0004 = 0x7f040004;
    public static final int ARRAY_0005 = 0x7f040005;
    public static final int ARRAY_0006 = 0x7f040006;
    public static final int ARRAY_0007 = 0x7f040007;
    public static final int ARRAY_0008 = 0x7f040008;
    public static final int ARRAY_0009 = 0x7f040009;
    /**
     * ARRAY_000A holds the top value: 0x7f04000a − 0x7f040000 = 10, which with ARRAY_0000 makes
     * eleven values, so the next unused value is 0x7f04000b.
     */
    public static final int ARRAY_000A = 0x7f04000a;
}
