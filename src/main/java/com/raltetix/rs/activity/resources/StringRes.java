/*
 * Declares 135 int constants whose values cover 0x7f060000 through 0x7f060086 with no gaps or
 * repeats. All of them share the upper half 0x7f06, so none equals a value in the other identifier
 * classes of this package. Each name's hex suffix matches the low 16 bits of its value, so
 * STRING_004B holds 0x7f06004b. Declaration order is far from numeric, so a constant has to be
 * found by name or value rather than by position. Because these are compile-time constants, their
 * values are copied into classes that use them at compile time.
 */
package com.raltetix.rs.activity.resources;

/** Preserved resource identifiers. */
public final class StringRes {
    /**
     * The first declared value is 0x5d, which is not the lowest. STRING_0000 appears much further
     * down, and the top value, 0x86, belongs to STRING_0086.
     */
    public static final int STRING_005D = 0x7f06005d;
    public static final int STRING_005E = 0x7f06005e;
    /**
     * From here two ascending chains mostly alternate, 0x25, 0x26, 0x27 … and 0x5f, 0x60, 0x61 …,
     * with 0x16 slipped in and 0x68 and 0x69 declared side by side.
     */
    public static final int STRING_0025 = 0x7f060025;
    public static final int STRING_005F = 0x7f06005f;
    public static final int STRING_0060 = 0x7f060060;
    public static final int STRING_0016 = 0x7f060016;
    public static final int STRING_0026 = 0x7f060026;
    public static final int STRING_0061 = 0x7f060061;
    public static final int STRING_0027 = 0x7f060027;
    public static final int STRING_0062 = 0x7f060062;
    public static final int STRING_0028 = 0x7f060028;
    public static final int STRING_0063 = 0x7f060063;
    public static final int STRING_0029 = 0x7f060029;
    public static final int STRING_0064 = 0x7f060064;
    public static final int STRING_002A = 0x7f06002a;
    public static final int STRING_0065 = 0x7f060065;
    public static final int STRING_002B = 0x7f06002b;
    public static final int STRING_0066 = 0x7f060066;
    public static final int STRING_002C = 0x7f06002c;
    public static final int STRING_0067 = 0x7f060067;
    public static final int STRING_002D = 0x7f06002d;
    public static final int STRING_0068 = 0x7f060068;
    public static final int STRING_0069 = 0x7f060069;
    public static final int STRING_002E = 0x7f06002e;
    public static final int STRING_006A = 0x7f06006a;
    public static final int STRING_006B = 0x7f06006b;
    /**
     * STRING_0007 breaks the pattern. The block after it climbs from 0x3d to 0x50, with 0x76,
     * 0x19, 0x1a, 0x1b and 0x1c slotted in between.
     */
    public static final int STRING_0007 = 0x7f060007;
    public static final int STRING_003D = 0x7f06003d;
    public static final int STRING_003E = 0x7f06003e;
    public static final int STRING_003F = 0x7f06003f;
    public static final int STRING_0040 = 0x7f060040;
    public static final int STRING_0076 = 0x7f060076;
    public static final int STRING_0041 = 0x7f060041;
    public static final int STRING_0042 = 0x7f060042;
    public static final int STRING_0019 = 0x7f060019;
    public static final int STRING_0043 = 0x7f060043;
    public static final int STRING_0044 = 0x7f060044;
    public static final int STRING_0045 = 0x7f060045;
    public static final int STRING_0046 = 0x7f060046;
    public static final int STRING_0047 = 0x7f060047;
    public static final int STRING_0048 = 0x7f060048;
    public static final int STRING_0049 = 0x7f060049;
    public static final int STRING_001A = 0x7f06001a;
    public static final int STRING_004A = 0x7f06004a;
    public static final int STRING_004B = 0x7f06004b;
    public static final int STRING_004C = 0x7f06004c;
    public static final int STRING_004D = 0x7f06004d;
    public static final int STRING_001B = 0x7f06001b;
    public static final int STRING_004E = 0x7f06004e;
    public static final int STRING_001C = 0x7f06001c;
    public static final int STRING_004F = 0x7f06004f;
    public static final int STRING_0050 = 0x7f060050;
    /**
     * STRING_0000 holds the lowest value, 0x7f060000.
     */
    public static final int STRING_0000 = 0x7f060000;
    public static final int STRING_002F = 0x7f06002f;
    public static final int STRING_006C = 0x7f06006c;
    public static final int STRING_0030 = 0x7f060030;
    public static final int STRING_006D = 0x7f06006d;
    public static final int STRING_006E = 0x7f06006e;
    public static final int STRING_0031 = 0x7f060031;
    public static final int STRING_0070 = 0x7f060070;
    public static final int STRING_0032 = 0x7f060032;
    public static final int STRING_0071 = 0x7f060071;
    public static final int STRING_0072 = 0x7f060072;
    public static final int STRING_0033 = 0x7f060033;
    public static final int STRING_006F = 0x7f06006f;
    public static final int STRING_0034 = 0x7f060034;
    public static final int STRING_0035 = 0x7f060035;
    public static final int STRING_0073 = 0x7f060073;
    public static final int STRING_0017 = 0x7f060017;
    public static final int STRING_0036 = 0x7f060036;
    public static final int STRING_0074 = 0x7f060074;
    public static final int STRING_0075 = 0x7f060075;
    public static final int STRING_0037 = 0x7f060037;
    public static final int STRING_0038 = 0x7f060038;
    public static final int STRING_0039 = 0x7f060039;
    public static final int STRING_003A = 0x7f06003a;
    public static final int STRING_003B = 0x7f06003b;
    public static final int STRING_0018 = 0x7f060018;
    public static final int STRING_003C = 0x7f06003c;
    /**
     * From STRING_0001 onward, low values up to 0x15 appear out of order, for example 0x13 before
     * 0x12 and 0x0f before 0x0c.
     */
    public static final int STRING_0001 = 0x7f060001;
    public static final int STRING_0013 = 0x7f060013;
    public static final int STRING_0012 = 0x7f060012;
    public static final int STRING_0014 = 0x7f060014;
    public static final int STRING_0015 = 0x7f060015;
    public static final int STRING_000F = 0x7f06000f;
    public static final int STRING_000C = 0x7f06000c;
    public static final int STRING_000B = 0x7f06000b;
    public static final int STRING_0005 = 0x7f060005;
    public static final int STRING_0009 = 0x7f060009;
    public static final int STRING_000A = 0x7f06000a;
    public static final int STRING_000D = 0x7f06000d;
    /**
     * Values 0x80 to 0x86 sit here, with 0x84 declared before 0x83. STRING_0086, at 0x7f060086, is
     * the largest value, so the next unused one is 0x7f060087.
     */
    public static final int STRING_0080 = 0x7f060080;
    public static final int STRING_0081 = 0x7f060081;
    public static final int STRING_0082 = 0x7f060082;
    public static final int STRING_0084 = 0x7f060084;
    public static final int STRING_0083 = 0x7f060083;
    public static final int STRING_0085 = 0x7f060085;
    public static final int STRING_0086 = 0x7f060086;
    public static final int STRING_007F = 0x7f06007f;
    public static final int STRING_0008 = 0x7f060008;
    /**
     * Values 0x77 to 0x7e run in order. After them come 0x0e, 0x10, 0x11 and 0x02 to 0x06, which
     * complete the low range.
     */
    public static final int STRING_0077 = 0x7f060077;
    public static final int STRING_0078 = 0x7f060078;
    public static final int STRING_0079 = 0x7f060079;
    public static final int STRING_007A = 0x7f06007a;
    public static final int STRING_007B = 0x7f06007b;
    public static final int STRING_007C = 0x7f06007c;
    public static final int STRING_007D = 0x7f06007d;
    public static final int STRING_007E = 0x7f06007e;
    public static final int STRING_000E = 0x7f06000e;
    public static final int STRING_0010 = 0x7f060010;
    public static final int STRING_0011 = 0x7f060011;
    public static final int STRING_0002 = 0x7f060002;
    public static final int STRING_0004 = 0x7f060004;
    public static final int STRING_0003 = 0x7f060003;
    public static final int STRING_0006 = 0x7f060006;
    /**
     * The last block interleaves 0x1d to 0x24 with 0x51 to 0x5c. STRING_0024 is declared last,
     * although 0x24 is far below the top value 0x86.
     */
    public static final int STRING_001D = 0x7f06001d;
    public static final int STRING_0051 = 0x7f060051;
    public static final int STRING_0052 = 0x7f060052;
    public static final int STRING_0053 = 0x7f060053;
    public static final int STRING_0054 = 0x7f060054;
    public static final int STRING_001E = 0x7f06001e;
    public static final int STRING_0055 = 0x7f060055;
    public static final int STRING_001F = 0x7f06001f;
    public static final int STRING_0056 = 0x7f060056;
    public static final int STRING_0020 = 0x7f060020;
    public static final int STRING_0021 = 0x7f060021;
    public static final int STRING_0057 = 0x7f060057;
    public static final int STRING_0058 = 0x7f060058;
    public static final int STRING_0059 = 0x7f060059;
    public static final int STRING_0022 = 0x7f060022;
    public static final int STRING_0023 = 0x7f060023;
    public static final int STRING_005A = 0x7f06005a;
    public static final int STRING_005B = 0x7f06005b;
    public static final int STRING_005C = 0x7f06005c;
    public static final int STRING_0024 = 0x7f060024;
}
