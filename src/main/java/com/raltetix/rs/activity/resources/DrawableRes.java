/*
 * Declares 356 int constants whose values fill 0x7f020000 through 0x7f020163 with no gap and no
 * repeat. All of them share the upper half 0x7f02, which differs from the upper halves of the
 * other identifier classes in this package (0x7f04, 0x7f05, 0x7f06), so no value here equals one
 * declared there. Each name's four hex digits equal the low 16 bits of its value, so DRAWABLE_00C3
 * holds 0x7f0200c3. Declaration order is not numeric: one run of 26 opens the class, then six
 * times a single low entry is followed by a higher run and then a lower run, and an ascending run
 * of 20 closes it. Because these are compile-time constants, Java copies each value into any class
 * that uses it at compile time, so changing a value here only reaches classes that are recompiled.
 */
package com.raltetix.rs.activity.resources;

/** Preserved resource identifiers. */
public final class DrawableRes {
    /**
     * Opening run of 26 constants, 0x7f02001a to 0x7f020033 in ascending order (0x33 − 0x1a = 0x19
     * = 25, plus one). Numerically it follows directly after the closing run, DRAWABLE_0006 to
     * DRAWABLE_0019, which ends at 0x19.
     */
    public static final int DRAWABLE_001A = 0x7f02001a;
    public static final int DRAWABLE_001B = 0x7f02001b;
    public static final int DRAWABLE_001C = 0x7f02001c;
    public static final int DRAWABLE_001D = 0x7f02001d;
    public static final int DRAWABLE_001E = 0x7f02001e;
    public static final int DRAWABLE_001F = 0x7f02001f;
    public static final int DRAWABLE_0020 = 0x7f020020;
    public static final int DRAWABLE_0021 = 0x7f020021;
    public static final int DRAWABLE_0022 = 0x7f020022;
    public static final int DRAWABLE_0023 = 0x7f020023;
    public static final int DRAWABLE_0024 = 0x7f020024;
    public static final int DRAWABLE_0025 = 0x7f020025;
    public static final int DRAWABLE_0026 = 0x7f020026;
    public static final int DRAWABLE_0027 = 0x7f020027;
    public static final int DRAWABLE_0028 = 0x7f020028;
    public static final int DRAWABLE_0029 = 0x7f020029;
    public static final int DRAWABLE_002A = 0x7f02002a;
    public static final int DRAWABLE_002B = 0x7f02002b;
    public static final int DRAWABLE_002C = 0x7f02002c;
    public static final int DRAWABLE_002D = 0x7f02002d;
    public static final int DRAWABLE_002E = 0x7f02002e;
    public static final int DRAWABLE_002F = 0x7f02002f;
    public static final int DRAWABLE_0030 = 0x7f020030;
    public static final int DRAWABLE_0031 = 0x7f020031;
    public static final int DRAWABLE_0032 = 0x7f020032;
    public static final int DRAWABLE_0033 = 0x7f020033;
    /**
     * DRAWABLE_0000 holds the lowest value in the class, 0x7f020000. It is the first of six single
     * entries, 0000 to 0005, and each of them is declared just before a pair of runs. Together
     * with the closing run 0006 to 0019, these singles fill every value below 0x1a.
     */
    public static final int DRAWABLE_0000 = 0x7f020000;
    /**
     * Higher run of the first pair, 004E to 0067, with 26 values (0x67 − 0x4e = 25, plus one). It
     * is declared before the lower run 0034 to 004D, which sits numerically between the opening
     * run and this one.
     */
    public static final int DRAWABLE_004E = 0x7f02004e;
    public static final int DRAWABLE_004F = 0x7f02004f;
    public static final int DRAWABLE_0050 = 0x7f020050;
    public static final int DRAWABLE_0051 = 0x7f020051;
    public static final int DRAWABLE_0052 = 0x7f020052;
    public static final int DRAWABLE_0053 = 0x7f020053;
    public static final int DRAWABLE_0054 = 0x7f020054;
    public static final int DRAWABLE_0055 = 0x7f020055;
    public static final int DRAWABLE_0056 = 0x7f020056;
    public static final int DRAWABLE_0057 = 0x7f020057;
    public static final int DRAWABLE_0058 = 0x7f020058;
    public static final int DRAWABLE_0059 = 0x7f020059;
    public static final int DRAWABLE_005A = 0x7f02005a;
    public static final int DRAWABLE_005B = 0x7f02005b;
    public static final int DRAWABLE_005C = 0x7f02005c;
    public static final int DRAWABLE_005D = 0x7f02005d;
    public static final int DRAWABLE_005E = 0x7f02005e;
    public static final int DRAWABLE_005F = 0x7f02005f;
    public static final int DRAWABLE_0060 = 0x7f020060;
    public static final int DRAWABLE_0061 = 0x7f020061;
    public static final int DRAWABLE_0062 = 0x7f020062;
    public static final int DRAWABLE_0063 = 0x7f020063;
    public static final int DRAWABLE_0064 = 0x7f020064;
    public static final int DRAWABLE_0065 = 0x7f020065;
    public static final int DRAWABLE_0066 = 0x7f020066;
    public static final int DRAWABLE_0067 = 0x7f020067;
    /**
     * Lower run of the first pair, 0034 to 004D, with 26 values. It closes the gap between the
     * opening run's last value 0x33 and the first value of the run above, 0x4e, because 0x33 + 1 =
     * 0x34 and 0x4d + 1 = 0x4e.
     */
    public static final int DRAWABLE_0034 = 0x7f020034;
    public static final int DRAWABLE_0035 = 0x7f020035;
    public static final int DRAWABLE_0036 = 0x7f020036;
    public static final int DRAWABLE_0037 = 0x7f020037;
    public static final int DRAWABLE_0038 = 0x7f020038;
    public static final int DRAWABLE_0039 = 0x7f020039;
    public static final int DRAWABLE_003A = 0x7f02003a;
    public static final int DRAWABLE_003B = 0x7f02003b;
    public static final int DRAWABLE_003C = 0x7f02003c;
    public static final int DRAWABLE_003D = 0x7f02003d;
    public static final int DRAWABLE_003E = 0x7f02003e;
    public static final int DRAWABLE_003F = 0x7f02003f;
    public static final int DRAWABLE_0040 = 0x7f020040;
    public static final int DRAWABLE_0041 = 0x7f020041;
    public static final int DRAWABLE_0042 = 0x7f020042;
    public static final int DRAWABLE_0043 = 0x7f020043;
    public static final int DRAWABLE_0044 = 0x7f020044;
    public static final int DRAWABLE_0045 = 0x7f020045;
    public static final int DRAWABLE_0046 = 0x7f020046;
    public static final int DRAWABLE_0047 = 0x7f020047;
    public static final int DRAWABLE_0048 = 0x7f020048;
    public static final int DRAWABLE_0049 = 0x7f020049;
    public static final int DRAWABLE_004A = 0x7f02004a;
    public static final int DRAWABLE_004B = 0x7f02004b;
    public static final int DRAWABLE_004C = 0x7f02004c;
    public static final int DRAWABLE_004D = 0x7f02004d;
    /**
     * Second single entry. The pair that follows covers 0x68 to 0x9b, which is 2 × 26 = 52 values,
     * and continues from 0x67, where the first pair stopped.
     */
    public static final int DRAWABLE_0001 = 0x7f020001;
    /**
     * Higher run 0082 to 009B, with 26 values. Its first value is 0x68 + 26 = 0x82, one past the
     * end of the lower run declared after it.
     */
    public static final int DRAWABLE_0082 = 0x7f020082;
    public static final int DRAWABLE_0083 = 0x7f020083;
    public static final int DRAWABLE_0084 = 0x7f020084;
    public static final int DRAWABLE_0085 = 0x7f020085;
    public static final int DRAWABLE_0086 = 0x7f020086;
    public static final int DRAWABLE_0087 = 0x7f020087;
    public static final int DRAWABLE_0088 = 0x7f020088;
    public static final int DRAWABLE_0089 = 0x7f020089;
    public static final int DRAWABLE_008A = 0x7f02008a;
    public static final int DRAWABLE_008B = 0x7f02008b;
    public static final int DRAWABLE_008C = 0x7f02008c;
    public static final int DRAWABLE_008D = 0x7f02008d;
    public static final int DRAWABLE_008E = 0x7f02008e;
    public static final int DRAWABLE_008F = 0x7f02008f;
    public static final int DRAWABLE_0090 = 0x7f020090;
    public static final int DRAWABLE_0091 = 0x7f020091;
    public static final int DRAWABLE_0092 = 0x7f020092;
    public static final int DRAWABLE_0093 = 0x7f020093;
    public static final int DRAWABLE_0094 = 0x7f020094;
    public static final int DRAWABLE_0095 = 0x7f020095;
    public static final int DRAWABLE_0096 = 0x7f020096;
    public static final int DRAWABLE_0097 = 0x7f020097;
    public static final int DRAWABLE_0098 = 0x7f020098;
    public static final int DRAWABLE_0099 = 0x7f020099;
    public static final int DRAWABLE_009A = 0x7f02009a;
    public static final int DRAWABLE_009B = 0x7f02009b;
    /**
     * Lower run 0068 to 0081, with 26 values. It starts one past 0x67, the top of the first pair,
     * and ends at 0x81, just under this pair's higher run.
     */
    public static final int DRAWABLE_0068 = 0x7f020068;
    public static final int DRAWABLE_0069 = 0x7f020069;
    public static final int DRAWABLE_006A = 0x7f02006a;
    public static final int DRAWABLE_006B = 0x7f02006b;
    public static final int DRAWABLE_006C = 0x7f02006c;
    public static final int DRAWABLE_006D = 0x7f02006d;
    public static final int DRAWABLE_006E = 0x7f02006e;
    public static final int DRAWABLE_006F = 0x7f02006f;
    public static final int DRAWABLE_0070 = 0x7f020070;
    public static final int DRAWABLE_0071 = 0x7f020071;
    public static final int DRAWABLE_0072 = 0x7f020072;
    public static final int DRAWABLE_0073 = 0x7f020073;
    public static final int DRAWABLE_0074 = 0x7f020074;
    public static final int DRAWABLE_0075 = 0x7f020075;
    public static final int DRAWABLE_0076 = 0x7f020076;
    public static final int DRAWABLE_0077 = 0x7f020077;
    public static final int DRAWABLE_0078 = 0x7f020078;
    public static final int DRAWABLE_0079 = 0x7f020079;
    public static final int DRAWABLE_007A = 0x7f02007a;
    public static final int DRAWABLE_007B = 0x7f02007b;
    public static final int DRAWABLE_007C = 0x7f02007c;
    public static final int DRAWABLE_007D = 0x7f02007d;
    public static final int DRAWABLE_007E = 0x7f02007e;
    public static final int DRAWABLE_007F = 0x7f02007f;
    public static final int DRAWABLE_0080 = 0x7f020080;
    public static final int DRAWABLE_0081 = 0x7f020081;
    /**
     * Third single entry. The next pair spans 0x9c to 0xcf, again 52 values, and starts right
     * after 0x9b, the end of the second pair.
     */
    public static final int DRAWABLE_0002 = 0x7f020002;
    /**
     * Higher run 00B6 to 00CF, with 26 values. Its start is 0x9c + 26 = 0xb6, and 0xcf + 1 = 0xd0
     * is where the fourth pair begins.
     */
    public static final int DRAWABLE_00B6 = 0x7f0200b6;
    public static final int DRAWABLE_00B7 = 0x7f0200b7;
    public static final int DRAWABLE_00B8 = 0x7f0200b8;
    public static final int DRAWABLE_00B9 = 0x7f0200b9;
    public static final int DRAWABLE_00BA = 0x7f0200ba;
    public static final int DRAWABLE_00BB = 0x7f0200bb;
    public static final int DRAWABLE_00BC = 0x7f0200bc;
    public static final int DRAWABLE_00BD = 0x7f0200bd;
    public static final int DRAWABLE_00BE = 0x7f0200be;
    public static final int DRAWABLE_00BF = 0x7f0200bf;
    public static final int DRAWABLE_00C0 = 0x7f0200c0;
    public static final int DRAWABLE_00C1 = 0x7f0200c1;
    public static final int DRAWABLE_00C2 = 0x7f0200c2;
    public static final int DRAWABLE_00C3 = 0x7f0200c3;
    public static final int DRAWABLE_00C4 = 0x7f0200c4;
    public static final int DRAWABLE_00C5 = 0x7f0200c5;
    public static final int DRAWABLE_00C6 = 0x7f0200c6;
    public static final int DRAWABLE_00C7 = 0x7f0200c7;
    public static final int DRAWABLE_00C8 = 0x7f0200c8;
    public static final int DRAWABLE_00C9 = 0x7f0200c9;
    public static final int DRAWABLE_00CA = 0x7f0200ca;
    public static final int DRAWABLE_00CB = 0x7f0200cb;
    public static final int DRAWABLE_00CC = 0x7f0200cc;
    public static final int DRAWABLE_00CD = 0x7f0200cd;
    public static final int DRAWABLE_00CE = 0x7f0200ce;
    public static final int DRAWABLE_00CF = 0x7f0200cf;
    /**
     * Lower run 009C to 00B5, with 26 values, following 0x9b from the second pair.
     */
    public static final int DRAWABLE_009C = 0x7f02009c;
    public static final int DRAWABLE_009D = 0x7f02009d;
    public static final int DRAWABLE_009E = 0x7f02009e;
    public static final int DRAWABLE_009F = 0x7f02009f;
    public static final int DRAWABLE_00A0 = 0x7f0200a0;
    public static final int DRAWABLE_00A1 = 0x7f0200a1;
    public static final int DRAWABLE_00A2 = 0x7f0200a2;
    public static final int DRAWABLE_00A3 = 0x7f0200a3;
    public static final int DRAWABLE_00A4 = 0x7f0200a4;
    public static final int DRAWABLE_00A5 = 0x7f0200a5;
    public static final int DRAWABLE_00A6 = 0x7f0200a6;
    public static final int DRAWABLE_00A7 = 0x7f0200a7;
    public static final int DRAWABLE_00A8 = 0x7f0200a8;
    public static final int DRAWABLE_00A9 = 0x7f0200a9;
    public static final int DRAWABLE_00AA = 0x7f0200aa;
    public static final int DRAWABLE_00AB = 0x7f0200ab;
    public static final int DRAWABLE_00AC = 0x7f0200ac;
    public static final int DRAWABLE_00AD = 0x7f0200ad;
    public static final int DRAWABLE_00AE = 0x7f0200ae;
    public static final int DRAWABLE_00AF = 0x7f0200af;
    public static final int DRAWABLE_00B0 = 0x7f0200b0;
    public static final int DRAWABLE_00B1 = 0x7f0200b1;
    public static final int DRAWABLE_00B2 = 0x7f0200b2;
    public static final int DRAWABLE_00B3 = 0x7f0200b3;
    public static final int DRAWABLE_00B4 = 0x7f0200b4;
    public static final int DRAWABLE_00B5 = 0x7f0200b5;
    /**
     * Fourth single entry. The pair after it spans 0xd0 to 0x103, so from here on the name
     * suffixes use a third significant hex digit, as in DRAWABLE_0100 = 0x7f020100.
     */
    public static final int DRAWABLE_0003 = 0x7f020003;
    /**
     * Higher run 00EA to 0103, with 26 values, which crosses 0xff. The values step from 0x7f0200ff
     * to 0x7f020100 and the upper half 0x7f02 stays the same, since the low half stays far below
     * 0x10000.
     */
    public static final int DRAWABLE_00EA = 0x7f0200ea;
    public static final int DRAWABLE_00EB = 0x7f0200eb;
    public static final int DRAWABLE_00EC = 0x7f0200ec;
    public static final int DRAWABLE_00ED = 0x7f0200ed;
    public static final int DRAWABLE_00EE = 0x7f0200ee;
    public static final int DRAWABLE_00EF = 0x7f0200ef;
    public static final int DRAWABLE_00F0 = 0x7f0200f0;
    public static final int DRAWABLE_00F1 = 0x7f0200f1;
    public static final int DRAWABLE_00F2 = 0x7f0200f2;
    public static final int DRAWABLE_00F3 = 0x7f0200f3;
    public static final int DRAWABLE_00F4 = 0x7f0200f4;
    public static final int DRAWABLE_00F5 = 0x7f0200f5;
    public static final int DRAWABLE_00F6 = 0x7f0200f6;
    public static final int DRAWABLE_00F7 = 0x7f0200f7;
    public static final int DRAWABLE_00F8 = 0x7f0200f8;
    public static final int DRAWABLE_00F9 = 0x7f0200f9;
    public static final int DRAWABLE_00FA = 0x7f0200fa;
    public static final int DRAWABLE_00FB = 0x7f0200fb;
    public static final int DRAWABLE_00FC = 0x7f0200fc;
    public static final int DRAWABLE_00FD = 0x7f0200fd;
    public static final int DRAWABLE_00FE = 0x7f0200fe;
    public static final int DRAWABLE_00FF = 0x7f0200ff;
    public static final int DRAWABLE_0100 = 0x7f020100;
    public static final int DRAWABLE_0101 = 0x7f020101;
    public static final int DRAWABLE_0102 = 0x7f020102;
    public static final int DRAWABLE_0103 = 0x7f020103;
    /**
     * Lower run 00D0 to 00E9, with 26 values. Its last value, 0xe9, plus one gives 0xea, the first
     * value of the higher run declared above.
     */
    public static final int DRAWABLE_00D0 = 0x7f0200d0;
    public static final int DRAWABLE_00D1 = 0x7f0200d1;
    public static final int DRAWABLE_00D2 = 0x7f0200d2;
    public static final int DRAWABLE_00D3 = 0x7f0200d3;
    public static final int DRAWABLE_00D4 = 0x7f0200d4;
    public static final int DRAWABLE_00D5 = 0x7f0200d5;
    public static final int DRAWABLE_00D6 = 0x7f0200d6;
    public static final int DRAWABLE_00D7 = 0x7f0200d7;
    public static final int DRAWABLE_00D8 = 0x7f0200d8;
    public static final int DRAWABLE_00D9 = 0x7f0200d9;
    public static final int DRAWABLE_00DA = 0x7f0200da;
    public static final int DRAWABLE_00DB = 0x7f0200db;
    public static final int DRAWABLE_00DC = 0x7f0200dc;
    public static final int DRAWABLE_00DD = 0x7f0200dd;
    public static final int DRAWABLE_00DE = 0x7f0200de;
    public static final int DRAWABLE_00DF = 0x7f0200df;
    public static final int DRAWABLE_00E0 = 0x7f0200e0;
    public static final int DRAWABLE_00E1 = 0x7f0200e1;
    public static final int DRAWABLE_00E2 = 0x7f0200e2;
    public static final int DRAWABLE_00E3 = 0x7f0200e3;
    public static final int DRAWABLE_00E4 = 0x7f0200e4;
    public static final int DRAWABLE_00E5 = 0x7f0200e5;
    public static final int DRAWABLE_00E6 = 0x7f0200e6;
    public static final int DRAWABLE_00E7 = 0x7f0200e7;
    public static final int DRAWABLE_00E8 = 0x7f0200e8;
    public static final int DRAWABLE_00E9 = 0x7f0200e9;
    /**
     * Fifth single entry. The pair after it spans 0x104 to 0x137, starting one past 0x103, where
     * the fourth pair ended.
     */
    public static final int DRAWABLE_0004 = 0x7f020004;
    /**
     * Higher run 011E to 0137, with 26 values, starting at 0x104 + 26 = 0x11e.
     */
    public static final int DRAWABLE_011E = 0x7f02011e;
    public static final int DRAWABLE_011F = 0x7f02011f;
    public static final int DRAWABLE_0120 = 0x7f020120;
    public static final int DRAWABLE_0121 = 0x7f020121;
    public static final int DRAWABLE_0122 = 0x7f020122;
    public static final int DRAWABLE_0123 = 0x7f020123;
    public static final int DRAWABLE_0124 = 0x7f020124;
    public static final int DRAWABLE_0125 = 0x7f020125;
    public static final int DRAWABLE_0126 = 0x7f020126;
    public static final int DRAWABLE_0127 = 0x7f020127;
    public static final int DRAWABLE_0128 = 0x7f020128;
    public static final int DRAWABLE_0129 = 0x7f020129;
    public static final int DRAWABLE_012A = 0x7f02012a;
    public static final int DRAWABLE_012B = 0x7f02012b;
    public static final int DRAWABLE_012C = 0x7f02012c;
    public static final int DRAWABLE_012D = 0x7f02012d;
    public static final int DRAWABLE_012E = 0x7f02012e;
    public static final int DRAWABLE_012F = 0x7f02012f;
    public static final int DRAWABLE_0130 = 0x7f020130;
    public static final int DRAWABLE_0131 = 0x7f020131;
    public static final int DRAWABLE_0132 = 0x7f020132;
    public static final int DRAWABLE_0133 = 0x7f020133;
    public static final int DRAWABLE_0134 = 0x7f020134;
    public static final int DRAWABLE_0135 = 0x7f020135;
    public static final int DRAWABLE_0136 = 0x7f020136;
    public static final int DRAWABLE_0137 = 0x7f020137;
    /**
     * Lower run 0104 to 011D, with 26 values, ending one below 0x11e, where the higher run above
     * begins.
     */
    public static final int DRAWABLE_0104 = 0x7f020104;
    public static final int DRAWABLE_0105 = 0x7f020105;
    public static final int DRAWABLE_0106 = 0x7f020106;
    public static final int DRAWABLE_0107 = 0x7f020107;
    public static final int DRAWABLE_0108 = 0x7f020108;
    public static final int DRAWABLE_0109 = 0x7f020109;
    public static final int DRAWABLE_010A = 0x7f02010a;
    public static final int DRAWABLE_010B = 0x7f02010b;
    public static final int DRAWABLE_010C = 0x7f02010c;
    public static final int DRAWABLE_010D = 0x7f02010d;
    public static final int DRAWABLE_010E = 0x7f02010e;
    public static final int DRAWABLE_010F = 0x7f02010f;
    public static final int DRAWABLE_0110 = 0x7f020110;
    public static final int DRAWABLE_0111 = 0x7f020111;
    public static final int DRAWABLE_0112 = 0x7f020112;
    public static final int DRAWABLE_0113 = 0x7f020113;
    public static final int DRAWABLE_0114 = 0x7f020114;
    public static final int DRAWABLE_0115 = 0x7f020115;
    public static final int DRAWABLE_0116 = 0x7f020116;
    public static final int DRAWABLE_0117 = 0x7f020117;
    public static final int DRAWABLE_0118 = 0x7f020118;
    public static final int DRAWABLE_0119 = 0x7f020119;
    public static final int DRAWABLE_011A = 0x7f02011a;
    public static final int DRAWABLE_011B = 0x7f02011b;
    public static final int DRAWABLE_011C = 0x7f02011c;
    public static final int DRAWABLE_011D = 0x7f02011d;
    /**
     * Sixth and last single entry. The pair after it spans 0x138 to 0x163, and unlike the earlier
     * pairs its two runs differ in length.
     */
    public static final int DRAWABLE_0005 = 0x7f020005;
    /**
     * Higher run 0152 to 0163, with only 18 values (0x163 − 0x152 = 0x11 = 17, plus one).
     * 0x7f020163 is the largest value in the class.
     */
    public static final int DRAWABLE_0152 = 0x7f020152;
    public static final int DRAWABLE_0153 = 0x7f020153;
    public static final int DRAWABLE_0154 = 0x7f020154;
    public static final int DRAWABLE_0155 = 0x7f020155;
    public static final int DRAWABLE_0156 = 0x7f020156;
    public static final int DRAWABLE_0157 = 0x7f020157;
    public static final int DRAWABLE_0158 = 0x7f020158;
    public static final int DRAWABLE_0159 = 0x7f020159;
    public static final int DRAWABLE_015A = 0x7f02015a;
    public static final int DRAWABLE_015B = 0x7f02015b;
    public static final int DRAWABLE_015C = 0x7f02015c;
    public static final int DRAWABLE_015D = 0x7f02015d;
    public static final int DRAWABLE_015E = 0x7f02015e;
    public static final int DRAWABLE_015F = 0x7f02015f;
    public static final int DRAWABLE_0160 = 0x7f020160;
    public static final int DRAWABLE_0161 = 0x7f020161;
    public static final int DRAWABLE_0162 = 0x7f020162;
    public static final int DRAWABLE_0163 = 0x7f020163;
    /**
     * Lower run 0138 to 0151, a full 26 values (0x151 − 0x138 = 0x19 = 25, plus one). It starts
     * right after 0x137, the top of the fifth pair.
     */
    public static final int DRAWABLE_0138 = 0x7f020138;
    public static final int DRAWABLE_0139 = 0x7f020139;
    public static final int DRAWABLE_013A = 0x7f02013a;
    public static final int DRAWABLE_013B = 0x7f02013b;
    public static final int DRAWABLE_013C = 0x7f02013c;
    public static final int DRAWABLE_013D = 0x7f02013d;
    public static final int DRAWABLE_013E = 0x7f02013e;
    public static final int DRAWABLE_013F = 0x7f02013f;
    public static final int DRAWABLE_0140 = 0x7f020140;
    public static final int DRAWABLE_0141 = 0x7f020141;
    public static final int DRAWABLE_0142 = 0x7f020142;
    public static final int DRAWABLE_0143 = 0x7f020143;
    public static final int DRAWABLE_0144 = 0x7f020144;
    public static final int DRAWABLE_0145 = 0x7f020145;
    public static final int DRAWABLE_0146 = 0x7f020146;
    public static final int DRAWABLE_0147 = 0x7f020147;
    public static final int DRAWABLE_0148 = 0x7f020148;
    public static final int DRAWABLE_0149 = 0x7f020149;
    public static final int DRAWABLE_014A = 0x7f02014a;
    public static final int DRAWABLE_014B = 0x7f02014b;
    public static final int DRAWABLE_014C = 0x7f02014c;
    public static final int DRAWABLE_014D = 0x7f02014d;
    public static final int DRAWABLE_014E = 0x7f02014e;
    public static final int DRAWABLE_014F = 0x7f02014f;
    public static final int DRAWABLE_0150 = 0x7f020150;
    public static final int DRAWABLE_0151 = 0x7f020151;
    /**
     * Closing run 0006 to 0019 in ascending order, with 20 values (0x19 − 0x06 = 0x13 = 19, plus
     * one). It fills the gap between the single DRAWABLE_0005 and the opening run at 0x1a.
     */
    public static final int DRAWABLE_0006 = 0x7f020006;
    public static final int DRAWABLE_0007 = 0x7f020007;
    public static final int DRAWABLE_0008 = 0x7f020008;
    public static final int DRAWABLE_0009 = 0x7f020009;
    public static final int DRAWABLE_000A = 0x7f02000a;
    public static final int DRAWABLE_000B = 0x7f02000b;
    public static final int DRAWABLE_000C = 0x7f02000c;
    public static final int DRAWABLE_000D = 0x7f02000d;
    public static final int DRAWABLE_000E = 0x7f02000e;
    public static final int DRAWABLE_000F = 0x7f02000f;
    public static final int DRAWABLE_0010 = 0x7f020010;
    public static final int DRAWABLE_0011 = 0x7f020011;
    public static final int DRAWABLE_0012 = 0x7f020012;
    public static final int DRAWABLE_0013 = 0x7f020013;
    public static final int DRAWABLE_0014 = 0x7f020014;
    public static final int DRAWABLE_0015 = 0x7f020015;
    public static final int DRAWABLE_0016 = 0x7f020016;
    public static final int DRAWABLE_0017 = 0x7f020017;
    public static final int DRAWABLE_0018 = 0x7f020018;
    /**
     * DRAWABLE_0019 is declared last but is not the largest value. The top is DRAWABLE_0163 at
     * 0x7f020163, so the next unused value in this range is 0x7f020164. Two constants with equal
     * values would still compile, but together they could not serve as case labels in one switch.
     */
    public static final int DRAWABLE_0019 = 0x7f020019;
}
