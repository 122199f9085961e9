/*
 * Holds 66 int constants spanning 2130903040 to 2130903105, each value used once and none skipped.
 * Here the whole value written in hex is the name's suffix, so a name converts to its number
 * without any offset: 0x7F03001A is 2130903066. The fields are compile-time constants, so classes
 * that read them take the numbers in at compile time and must be rebuilt when a value changes.
 */
package com.raltetix.rs.activity.resources;

public final class LayoutRes {
	/**
	 * Declaration starts at suffix 001A and climbs in order to 0041, with 0000 inserted after
	 * 0033, and then the 0001 to 0019 fields follow, so reading order is not numeric order.
	 */
	public final static int LAYOUT_7F03001A = 2130903066;
	public final static int LAYOUT_7F03001B = 2130903067;
	public final static int LAYOUT_7F03001C = 2130903068;
	public final static int LAYOUT_7F03001D = 2130903069;
	public final static int LAYOUT_7F03001E = 2130903070;
	public final static int LAYOUT_7F03001F = 2130903071;
	public final static int LAYOUT_7F030020 = 2130903072;
	public final static int LAYOUT_7F030021 = 2130903073;
	public final static int LAYOUT_7F030022 = 2130903074;
	public final static int LAYOUT_7F030023 = 2130903075;
	public final static int LAYOUT_7F030024 = 2130903076;
	public final static int LAYOUT_7F030025 = 2130903077;
	public final static int LAYOUT_7F030026 = 2130903078;
	public final static int LAYOUT_7F030027 = 2130903079;
	public final static int LAYOUT_7F030028 = 2130903080;
	public final static int LAYOUT_7F030029 = 2130903081;
	public final static int LAYOUT_7F03002A = 2130903082;
	public final static int LAYOUT_7F03002B = 2130903083;
	public final static int LAYOUT_7F03002C = 2130903084;
	public final static int LAYOUT_7F03002D = 2130903085;
	public final static int LAYOUT_7F03002E = 2130903086;
	public final static int LAYOUT_7F03002F = 2130903087;
	public final static int LAYOUT_7F030030 = 2130903088;
	public final static int LAYOUT_7F030031 = 2130903089;
	public final static int LAYOUT_7F030032 = 2130903090;
	public final static int LAYOUT_7F030033 = 2130903091;
	/**
	 * Lowest value, 0x7F030000 = 2130903040, placed between the 0033 and 0034 fields.
	 */
	public final static int LAYOUT_7F030000 = 2130903040;
	public final static int LAYOUT_7F030034 = 2130903092;
	public final static int LAYOUT_7F030035 = 2130903093;
	public final static int LAYOUT_7F030036 = 2130903094;
	public final static int LAYOUT_7F030037 = 2130903095;
	public final static int LAYOUT_7F030038 = 2130903096;
	public final static int LAYOUT_7F030039 = 2130903097;
	public final static int LAYOUT_7F03003A = 2130903098;
	public final static int LAYOUT_7F03003B = 2130903099;
	public final static int LAYOUT_7F03003C = 2130903100;
	public final static int LAYOUT_7F03003D = 2130903101;
	public final static int LAYOUT_7F03003E = 2130903102;
	public final static int LAYOUT_7F03003F = 2130903103;
	public final static int LAYOUT_7F030040 = 2130903104;
	/**
	 * Highest value, 0x7F030041 = 2130903105, which is 65 above the lowest, so the block holds
	 * exactly 66 values for the 66 fields.
	 */
	public final static int LAYOUT_7F030041 = 2130903105;
	public final static int LAYOUT_7F030001 = 2130903041;
	public final static int LAYOUT_7F030002 = 2130903042;
	public final static int LAYOUT_7F030003 = 2130903043;
	public final static int LAYOUT_7F030004 = 2130903044;
	public final static int LAYOUT_7F030005 = 2130903045;
	public final static int LAYOUT_7F030006 = 2130903046;
	public final static int LAYOUT_7F030007 = 2130903047;
	public final static int LAYOUT_7F030008 = 2130903048;
	public final static int LAYOUT_7F030009 = 2130903049;
	public final static int LAYOUT_7F03000A = 2130903050;
	public final static int LAYOUT_7F03000B = 2130903051;
	public final static int LAYOUT_7F03000C = 2130903052;
	public final static int LAYOUT_7F03000D = 2130903053;
	public final static int LAYOUT_7F03000E = 2130903054;
	public final static int LAYOUT_7F03000F = 2130903055;
	public final static int LAYOUT_7F030010 = 2130903056;
	public final static int LAYOUT_7F030011 = 2130903057;
	public final static int LAYOUT_7F030012 = 2130903058;
	public final static int LAYOUT_7F030013 = 2130903059;
	public final static int LAYOUT_7F030014 = 2130903060;
	public final static int LAYOUT_7F030015 = 2130903061;
	public final static int LAYOUT_7F030016 = 2130903062;
	public final static int LAYOUT_7F030017 = 2130903063;
	public final static int LAYOUT_7F030018 = 2130903064;
	/**
	 * Last declared field, suffix 0019: 2130903040 + 25 = 2130903065, one below the first declared
	 * field's 2130903066.
	 */
	public final static int LAYOUT_7F030019 = 2130903065;
}
