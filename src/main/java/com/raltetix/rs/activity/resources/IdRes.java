/*
 * Holds 219 public int constants whose values fill one unbroken block, 2131296256 through
 * 2131296474, with every value in that block used by exactly one field. The last four hex digits
 * of each field name equal that field's value minus 2131296256, so a name and its number convert
 * into each other with that single offset. The class has no methods and no mutable state, and its
 * values do not overlap the 2131230720–2131230736 block in IntegerRes or the 2130903040–2130903105
 * block in LayoutRes, so a value alone tells which of the three classes it comes from.
 */
package com.raltetix.rs.activity.resources;

/**
 * Each field is a static final int set from a literal, which makes it a compile-time constant:
 * javac copies the number into every class that reads it, so after a value changes those classes
 * must be recompiled or they keep the old number. Because they are constants they can serve as
 * switch case labels, and two fields sharing a value in one switch would not compile; all values
 * here are distinct, which keeps such switches valid.
 */
public final class IdRes {
	/**
	 * Worked offset: 2131296289 - 2131296256 = 33, which is 0x21, the suffix 0021 in the name.
	 */
	public final static int ID_7F0A0021 = 2131296289;
	/**
	 * Declaration order is not numeric: this field sits at offset 0xC9 = 201, yet it follows the
	 * 0x21 field, and nothing in the class depends on the order.
	 */
	public final static int ID_7F0A00C9 = 2131296457;
	public final static int ID_7F0A003A = 2131296314;
	public final static int ID_7F0A002E = 2131296302;
	public final static int ID_7F0A00CA = 2131296458;
	public final static int ID_7F0A00C6 = 2131296454;
	public final static int ID_7F0A00B5 = 2131296437;
	public final static int ID_7F0A00CD = 2131296461;
	public final static int ID_7F0A0039 = 2131296313;
	public final static int ID_7F0A00CE = 2131296462;
	public final static int ID_7F0A0089 = 2131296393;
	public final static int ID_7F0A0050 = 2131296336;
	public final static int ID_7F0A00C7 = 2131296455;
	public final static int ID_7F0A0041 = 2131296321;
	public final static int ID_7F0A0054 = 2131296340;
	public final static int ID_7F0A00AA = 2131296426;
	public final static int ID_7F0A0052 = 2131296338;
	public final static int ID_7F0A009D = 2131296413;
	public final static int ID_7F0A001D = 2131296285;
	public final static int ID_7F0A007C = 2131296380;
	public final static int ID_7F0A007D = 2131296381;
	public final static int ID_7F0A00B8 = 2131296440;
	public final static int ID_7F0A0085 = 2131296389;
	public final static int ID_7F0A008D = 2131296397;
	/**
	 * Suffix 0001 gives 2131296257, one above the block's base; the base itself belongs to the
	 * 0000 field further down.
	 */
	public final static int ID_7F0A0001 = 2131296257;
	public final static int ID_7F0A0053 = 2131296339;
	public final static int ID_7F0A001A = 2131296282;
	public final static int ID_7F0A0087 = 2131296391;
	public final static int ID_7F0A007B = 2131296379;
	public final static int ID_7F0A0078 = 2131296376;
	public final static int ID_7F0A0079 = 2131296377;
	public final static int ID_7F0A008B = 2131296395;
	public final static int ID_7F0A008C = 2131296396;
	public final static int ID_7F0A002F = 2131296303;
	public final static int ID_7F0A000F = 2131296271;
	public final static int ID_7F0A0034 = 2131296308;
	public final static int ID_7F0A0063 = 2131296355;
	public final static int ID_7F0A0090 = 2131296400;
	public final static int ID_7F0A0007 = 2131296263;
	public final static int ID_7F0A00D1 = 2131296465;
	public final static int ID_7F0A001E = 2131296286;
	public final static int ID_7F0A009F = 2131296415;
	public final static int ID_7F0A00A3 = 2131296419;
	public final static int ID_7F0A0013 = 2131296275;
	public final static int ID_7F0A005B = 2131296347;
	public final static int ID_7F0A002B = 2131296299;
	public final static int ID_7F0A0080 = 2131296384;
	public final static int ID_7F0A00B4 = 2131296436;
	public final static int ID_7F0A003C = 2131296316;
	public final static int ID_7F0A003D = 2131296317;
	public final static int ID_7F0A004C = 2131296332;
	public final static int ID_7F0A004D = 2131296333;
	public final static int ID_7F0A004E = 2131296334;
	public final static int ID_7F0A0019 = 2131296281;
	public final static int ID_7F0A002A = 2131296298;
	public final static int ID_7F0A005D = 2131296349;
	public final static int ID_7F0A00C8 = 2131296456;
	public final static int ID_7F0A0017 = 2131296279;
	public final static int ID_7F0A00C1 = 2131296449;
	public final static int ID_7F0A002C = 2131296300;
	public final static int ID_7F0A002D = 2131296301;
	public final static int ID_7F0A0023 = 2131296291;
	/**
	 * 0x00D7 is 215, so this value is 2131296256 + 215 = 2131296471, three below the top of the
	 * block.
	 */
	public final static int ID_7F0A00D7 = 2131296471;
	public final static int ID_7F0A00D6 = 2131296470;
	public final static int ID_7F0A009E = 2131296414;
	public final static int ID_7F0A0067 = 2131296359;
	public final static int ID_7F0A0070 = 2131296368;
	public final static int ID_7F0A0068 = 2131296360;
	public final static int ID_7F0A006E = 2131296366;
	public final static int ID_7F0A006F = 2131296367;
	public final static int ID_7F0A0072 = 2131296370;
	public final static int ID_7F0A0071 = 2131296369;
	public final static int ID_7F0A008A = 2131296394;
	public final static int ID_7F0A008E = 2131296398;
	public final static int ID_7F0A0086 = 2131296390;
	public final static int ID_7F0A00D2 = 2131296466;
	public final static int ID_7F0A00D0 = 2131296464;
	public final static int ID_7F0A00BE = 2131296446;
	public final static int ID_7F0A0088 = 2131296392;
	public final static int ID_7F0A000E = 2131296270;
	public final static int ID_7F0A009C = 2131296412;
	public final static int ID_7F0A000A = 2131296266;
	public final static int ID_7F0A00A4 = 2131296420;
	public final static int ID_7F0A0015 = 2131296277;
	public final static int ID_7F0A00CB = 2131296459;
	public final static int ID_7F0A00C5 = 2131296453;
	public final static int ID_7F0A0030 = 2131296304;
	public final static int ID_7F0A0031 = 2131296305;
	public final static int ID_7F0A0032 = 2131296306;
	public final static int ID_7F0A0062 = 2131296354;
	public final static int ID_7F0A001C = 2131296284;
	public final static int ID_7F0A005E = 2131296350;
	public final static int ID_7F0A005F = 2131296351;
	public final static int ID_7F0A004F = 2131296335;
	public final static int ID_7F0A00AF = 2131296431;
	public final static int ID_7F0A0051 = 2131296337;
	public final static int ID_7F0A007F = 2131296383;
	public final static int ID_7F0A0006 = 2131296262;
	public final static int ID_7F0A0004 = 2131296260;
	public final static int ID_7F0A0005 = 2131296261;
	public final static int ID_7F0A0064 = 2131296356;
	public final static int ID_7F0A0016 = 2131296278;
	public final static int ID_7F0A0027 = 2131296295;
	public final static int ID_7F0A00A7 = 2131296423;
	public final static int ID_7F0A00A9 = 2131296425;
	public final static int ID_7F0A00D5 = 2131296469;
	public final static int ID_7F0A0049 = 2131296329;
	public final static int ID_7F0A004A = 2131296330;
	public final static int ID_7F0A004B = 2131296331;
	public final static int ID_7F0A0042 = 2131296322;
	public final static int ID_7F0A0038 = 2131296312;
	/**
	 * From here through the 0048 field the suffixes run 0043 to 0048 in order, giving the
	 * consecutive values 2131296323 to 2131296328.
	 */
	public final static int ID_7F0A0043 = 2131296323;
	public final static int ID_7F0A0044 = 2131296324;
	public final static int ID_7F0A0045 = 2131296325;
	public final static int ID_7F0A0046 = 2131296326;
	public final static int ID_7F0A0047 = 2131296327;
	public final static int ID_7F0A0048 = 2131296328;
	public final static int ID_7F0A007A = 2131296378;
	public final static int ID_7F0A0033 = 2131296307;
	public final static int ID_7F0A001B = 2131296283;
	public final static int ID_7F0A0060 = 2131296352;
	public final static int ID_7F0A0061 = 2131296353;
	public final static int ID_7F0A009B = 2131296411;
	/**
	 * The nine fields from suffix 0091 to 0099 are declared back to back, starting at 2131296401
	 * (0x91 = 145 above the base) and ending at 2131296409.
	 */
	public final static int ID_7F0A0091 = 2131296401;
	public final static int ID_7F0A0092 = 2131296402;
	public final static int ID_7F0A0093 = 2131296403;
	public final static int ID_7F0A0094 = 2131296404;
	public final static int ID_7F0A0095 = 2131296405;
	public final static int ID_7F0A0096 = 2131296406;
	public final static int ID_7F0A0097 = 2131296407;
	public final static int ID_7F0A0098 = 2131296408;
	public final static int ID_7F0A0099 = 2131296409;
	public final static int ID_7F0A000B = 2131296267;
	public final static int ID_7F0A00C3 = 2131296451;
	/**
	 * Lowest value of the block: suffix 0000 means offset 0, so the value is the base 2131296256
	 * itself, and no field holds anything smaller.
	 */
	public final static int ID_7F0A0000 = 2131296256;
	public final static int ID_7F0A0059 = 2131296345;
	/**
	 * Suffixes 00B9 to 00BC run in order here with values 2131296441 to 2131296444; 00BD, the next
	 * value, is declared two lines further down.
	 */
	public final static int ID_7F0A00B9 = 2131296441;
	public final static int ID_7F0A00BA = 2131296442;
	public final static int ID_7F0A00BB = 2131296443;
	public final static int ID_7F0A00BC = 2131296444;
	public final static int ID_7F0A000C = 2131296268;
	public final static int ID_7F0A0065 = 2131296357;
	public final static int ID_7F0A00BD = 2131296445;
	public final static int ID_7F0A0037 = 2131296311;
	public final static int ID_7F0A0011 = 2131296273;
	public final static int ID_7F0A00B3 = 2131296435;
	public final static int ID_7F0A0029 = 2131296297;
	public final static int ID_7F0A00B2 = 2131296434;
	public final static int ID_7F0A005A = 2131296346;
	public final static int ID_7F0A00AB = 2131296427;
	public final static int ID_7F0A0026 = 2131296294;
	public final static int ID_7F0A00A0 = 2131296416;
	public final static int ID_7F0A001F = 2131296287;
	public final static int ID_7F0A00B6 = 2131296438;
	public final static int ID_7F0A00CF = 2131296463;
	public final static int ID_7F0A00B7 = 2131296439;
	public final static int ID_7F0A0057 = 2131296343;
	public final static int ID_7F0A00B1 = 2131296433;
	public final static int ID_7F0A00CC = 2131296460;
	public final static int ID_7F0A00C4 = 2131296452;
	public final static int ID_7F0A00C2 = 2131296450;
	public final static int ID_7F0A005C = 2131296348;
	public final static int ID_7F0A0058 = 2131296344;
	public final static int ID_7F0A00D3 = 2131296467;
	public final static int ID_7F0A003F = 2131296319;
	public final static int ID_7F0A0025 = 2131296293;
	public final static int ID_7F0A00D4 = 2131296468;
	public final static int ID_7F0A0040 = 2131296320;
	/**
	 * In this stretch several fields pair up ten apart, for example 0069 and 0073 give 2131296361
	 * and 2131296371, and 006B and 0075 give 2131296363 and 2131296373.
	 */
	public final static int ID_7F0A0069 = 2131296361;
	public final static int ID_7F0A0073 = 2131296371;
	public final static int ID_7F0A006B = 2131296363;
	public final static int ID_7F0A0075 = 2131296373;
	public final static int ID_7F0A006D = 2131296365;
	public final static int ID_7F0A0077 = 2131296375;
	public final static int ID_7F0A006C = 2131296364;
	public final static int ID_7F0A0076 = 2131296374;
	public final static int ID_7F0A00A5 = 2131296421;
	public final static int ID_7F0A006A = 2131296362;
	public final static int ID_7F0A0074 = 2131296372;
	public final static int ID_7F0A00A2 = 2131296418;
	public final static int ID_7F0A00AE = 2131296430;
	public final static int ID_7F0A00B0 = 2131296432;
	public final static int ID_7F0A0066 = 2131296358;
	public final static int ID_7F0A0056 = 2131296342;
	public final static int ID_7F0A003E = 2131296318;
	public final static int ID_7F0A0055 = 2131296341;
	public final static int ID_7F0A0083 = 2131296387;
	public final static int ID_7F0A0084 = 2131296388;
	public final static int ID_7F0A003B = 2131296315;
	public final static int ID_7F0A00BF = 2131296447;
	public final static int ID_7F0A00C0 = 2131296448;
	public final static int ID_7F0A00A8 = 2131296424;
	public final static int ID_7F0A0008 = 2131296264;
	public final static int ID_7F0A0035 = 2131296309;
	public final static int ID_7F0A008F = 2131296399;
	public final static int ID_7F0A00A6 = 2131296422;
	/**
	 * Highest value of the block: 0x00DA = 218, and 2131296256 + 218 = 2131296474. A new field
	 * that must not repeat an existing value needs a number outside 2131296256–2131296474, such as
	 * 2131296475 with suffix 00DB.
	 */
	public final static int ID_7F0A00DA = 2131296474;
	public final static int ID_7F0A007E = 2131296382;
	public final static int ID_7F0A0002 = 2131296258;
	public final static int ID_7F0A0003 = 2131296259;
	public final static int ID_7F0A0018 = 2131296280;
	public final static int ID_7F0A009A = 2131296410;
	public final static int ID_7F0A0012 = 2131296274;
	public final static int ID_7F0A0009 = 2131296265;
	public final static int ID_7F0A00AD = 2131296429;
	public final static int ID_7F0A00AC = 2131296428;
	public final static int ID_7F0A0081 = 2131296385;
	public final static int ID_7F0A0082 = 2131296386;
	public final static int ID_7F0A0024 = 2131296292;
	public final static int ID_7F0A00D9 = 2131296473;
	public final static int ID_7F0A000D = 2131296269;
	public final static int ID_7F0A00A1 = 2131296417;
	public final static int ID_7F0A0020 = 2131296288;
	public final static int ID_7F0A0036 = 2131296310;
	public final static int ID_7F0A00D8 = 2131296472;
	public final static int ID_7F0A0028 = 2131296296;
	public final static int ID_7F0A0014 = 2131296276;
	public final static int ID_7F0A0022 = 2131296290;
	/**
	 * Suffix 0010 gives 2131296256 + 16 = 2131296272; since order carries no meaning, a new field
	 * may be added at any position.
	 */
	public final static int ID_7F0A0010 = 2131296272;
}
