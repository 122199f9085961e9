/*
 * Holds the command code numbers as named short constants, each named after its own value. Callers
 * read them statically, and an instance, which only the private constructor can create, just keeps
 * a ProtocolCodes reference. Because these are compile-time constants, Java copies their values
 * into the classes that use them, so changing one needs those classes recompiled.
 */
package com.raltetix.rs.protocol.codes;

import com.raltetix.rs.protocol.codes2.ProtocolCodes;

/**
 * command code definitions
 */
public final class CommandCodes {
	
	/**
	 * Declaration order is not numeric order: the values run 1 to 16, then 31 to 59 with gaps,
	 * then 100 to 410 mostly in steps of ten, then 501 and 503.
	 */
	public static final short CODE_45 = 45;
	public static final short CODE_51 = 51;
	public static final short CODE_52 = 52;
	public static final short CODE_53 = 53;
	public static final short CODE_54 = 54;
	public static final short CODE_55 = 55;
	public static final short CODE_56 = 56;
	public static final short CODE_57 = 57;
	public static final short CODE_58 = 58;
	public static final short CODE_59 = 59;
	public static final short CODE_100 = 100;
	public static final short CODE_110 = 110;
	public static final short CODE_120 = 120;
	public static final short CODE_130 = 130;
	public static final short CODE_140 = 140;
	public static final short CODE_150 = 150;
	public static final short CODE_160 = 160;
	public static final short CODE_170 = 170;
	public static final short CODE_180 = 180;
	public static final short CODE_190 = 190;
	public static final short CODE_200 = 200;
	public static final short CODE_210 = 210;
	public static final short CODE_220 = 220;
	public static final short CODE_230 = 230;
	public static final short CODE_240 = 240;
	public static final short CODE_250 = 250;
	/**
	 * Placed after CODE_250, yet its value is 1; field order has no effect on any value.
	 */
	public static final short CODE_1 = 1;
	public static final short CODE_260 = 260;
	public static final short CODE_270 = 270;
	public static final short CODE_280 = 280;
	public static final short CODE_290 = 290;
	public static final short CODE_300 = 300;
	public static final short CODE_310 = 310;
	public static final short CODE_320 = 320;
	public static final short CODE_330 = 330;
	public static final short CODE_340 = 340;
	public static final short CODE_341 = 341;
	/**
	 * 341 and 342 break the steps of ten between 340 and 350.
	 */
	public static final short CODE_342 = 342;
	public static final short CODE_350 = 350;
	public static final short CODE_360 = 360;
	public static final short CODE_370 = 370;
	public static final short CODE_380 = 380;
	public static final short CODE_390 = 390;
	public static final short CODE_400 = 400;
	public static final short CODE_410 = 410;
	public static final short CODE_501 = 501;
	public static final short CODE_503 = 503;
	public static final short CODE_2 = 2;
	public static final short CODE_3 = 3;
	public static final short CODE_4 = 4;
	public static final short CODE_5 = 5;
	public static final short CODE_6 = 6;
	public static final short CODE_7 = 7;
	public static final short CODE_8 = 8;
	public static final short CODE_9 = 9;
	public static final short CODE_10 = 10;
	public static final short CODE_11 = 11;
	public static final short CODE_12 = 12;
	public static final short CODE_13 = 13;
	public static final short CODE_14 = 14;
	public static final short CODE_15 = 15;
	public static final short CODE_16 = 16;
	public static final short CODE_31 = 31;
	public static final short CODE_32 = 32;
	public static final short CODE_36 = 36;
	public static final short CODE_37 = 37;
	public static final short CODE_38 = 38;
	public static final short CODE_39 = 39;
	public static final short CODE_40 = 40;
	public static final short CODE_42 = 42;
	public static final short CODE_43 = 43;
	public static final short CODE_44 = 44;
	
	/**
	 * Set once by the private constructor; package-private, so other classes in this package can
	 * read it.
	 */
	final ProtocolCodes sender;
	
	/**
	 * Private, so only code inside this class can create an instance.
	 */
	private CommandCodes(ProtocolCodes sender) {
		this.sender = sender;
	}
	
}
