package com.raltetix.engine.screen;

public final class ScreenCodes {
	/* notify codes */
	public static final int CODE_41 = 0x29;
	public static final int CODE_42 = 0x2a;
	public static final int CODE_43 = 0x2b;
	public static final int CODE_20480 = 0x5000;
	public static final int CODE_20481 = 0x5001;
	public static final int CODE_20482 = 0x5002;
	public static final int CODE_20483 = 0x5003;
	public static final int CODE_20484 = 0x5004;
	public static final int CODE_20485 = 0x5005;
	public static final int CODE_20486 = 0x5006;
	public static final int CODE_20487 = 0x5007;
	public static final int CODE_20488 = 0x5008;
	public static final int CODE_20580 = 0x5064;
	public static final int CODE_20580_ALT = 0x5064;
	public static final int CODE_20581 = 0x5065;
	public static final int CODE_20680 = 0x50c8;
	public static final int CODE_20680_ALT = 0x50c8;
	public static final int CODE_20681 = 0x50c9;
	public static final int CODE_20682 = 0x50ca;
	public static final int CODE_20780 = 0x512c;
	public static final int CODE_20780_ALT = 0x512c;
	public static final int CODE_20781 = 0x512d;
	public static final int CODE_20782 = 0x512e;
	public static final int CODE_20880 = 0x5190;
	public static final int CODE_20980 = 0x51f4;
	public static final int CODE_20981 = 0x51f5;
	public static final int CODE_20982 = 0x51f6;
	public static final int CODE_21080 = 0x5258;
	public static final int CODE_1 = 0x01;
	public static final int CODE_2 = 0x02;
	public static final int CODE_3 = 0x03;
	public static final int CODE_4 = 0x04;
	public static final int CODE_5 = 0x05;
	public static final int CODE_6 = 0x06;
	public static final int CODE_7 = 0x07;
	public static final int CODE_8 = 0x08;
	public static final int CODE_9 = 0x09;
	public static final int CODE_10 = 0x0a;
	
	final ScreenServiceCaller owner;
	
	private ScreenCodes(ScreenServiceCaller owner) {
		this.owner = owner;
	}
}
