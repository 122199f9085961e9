/*
 * Declares 52 int constants covering 0x7f050000 through 0x7f050033 with no gap and no repeat, all
 * with the upper half 0x7f05, and each name's suffix equals the low 16 bits of its value, as in
 * ID_002A = 0x7f05002a. The first 35 are declared in scattered order. ID_000B to ID_001B close the
 * class as one ascending run of 17 values (0x1b − 0x0b = 16, plus one).
 */
package com.raltetix.rs.activity.resources;

/** Preserved resource identifiers. */
public final class ViewIds {
    /**
     * Declaration starts at 0x1c rather than at zero. ID_0000 sits further down, and ID_0033, at
     * 0x7f050033, holds the largest value.
     */
    public static final int ID_001C = 0x7f05001c;
    public static final int ID_001D = 0x7f05001d;
    public static final int ID_001E = 0x7f05001e;
    public static final int ID_001F = 0x7f05001f;
    public static final int ID_0020 = 0x7f050020;
    public static final int ID_0005 = 0x7f050005;
    public static final int ID_0002 = 0x7f050002;
    public static final int ID_0004 = 0x7f050004;
    public static final int ID_0003 = 0x7f050003;
    public static final int ID_000A = 0x7f05000a;
    public static final int ID_0029 = 0x7f050029;
    public static final int ID_0030 = 0x7f050030;
    public static final int ID_0008 = 0x7f050008;
    public static final int ID_0009 = 0x7f050009;
    public static final int ID_0006 = 0x7f050006;
    public static final int ID_0007 = 0x7f050007;
    public static final int ID_002C = 0x7f05002c;
    public static final int ID_0031 = 0x7f050031;
    public static final int ID_002E = 0x7f05002e;
    public static final int ID_002B = 0x7f05002b;
    public static final int ID_0032 = 0x7f050032;
    public static final int ID_0033 = 0x7f050033;
    public static final int ID_002D = 0x7f05002d;
    public static final int ID_0001 = 0x7f050001;
    public static final int ID_002A = 0x7f05002a;
    /**
     * ID_0000 carries the lowest value, 0x7f050000.
     */
    public static final int ID_0000 = 0x7f050000;
    public static final int ID_0026 = 0x7f050026;
    public static final int ID_0027 = 0x7f050027;
    public static final int ID_0028 = 0x7f050028;
    public static final int ID_0025 = 0x7f050025;
    public static final int ID_0021 = 0x7f050021;
    public static final int ID_0022 = 0x7f050022;
    public static final int ID_0023 = 0x7f050023;
    public static final int ID_0024 = 0x7f050024;
    public static final int ID_002F = 0x7f05002f;
    /**
     * Ascending run ID_000B to ID_001B. It ends at 0x1b, one below the opening ID_001C, so the
     * full range has no gaps.
     */
    public static final int ID_000B = 0x7f05000b;
    public static final int ID_000C = 0x7f05000c;
    public static final int ID_000D = 0x7f05000d;
    public static final int ID_000E = 0x7f05000e;
    public static final int ID_000F = 0x7f05000f;
    public static final int ID_0010 = 0x7f050010;
    public static final int ID_0011 = 0x7f050011;
    public static final int ID_0012 = 0x7f050012;
    public static final int ID_0013 = 0x7f050013;
    public static final int ID_0014 = 0x7f050014;
    public static final int ID_0015 = 0x7f050015;
    public static final int ID_0016 = 0x7f050016;
    public static final int ID_0017 = 0x7f050017;
    public static final int ID_0018 = 0x7f050018;
    public static final int ID_0019 = 0x7f050019;
    public static final int ID_001A = 0x7f05001a;
    public static final int ID_001B = 0x7f05001b;
}
