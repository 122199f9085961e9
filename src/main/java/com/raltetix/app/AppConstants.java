package com.raltetix.app;

import com.raltetix.rs.util.AppUtil;

public final class AppConstants
{
	public static final String RSUP_PACKAGE = "com.raltetix.starter.rsup";
	public static final String SEC_PACKAGE = "com.raltetix.starter.sec";
	public static final String MCN_PACKAGE = "com.raltetix.starter.mcn";
	public static final String PTM_PACKAGE = "com.raltetix.starter.ptm";
	public static final String LGU_PACKAGE = "com.raltetix.starter.lgu";
	public static final String TCL_PACKAGE = "com.raltetix.starter.tcl";
	public static final String NHN_PACKAGE = "com.raltetix.starter.nhn";
	
	/**
	 * All three starter constants hold the same value, so code comparing against any of them
	 * behaves identically.
	 */
	public static final String STARTER_PACKAGE_ROOT = "com.raltetix.starter";
	public static final String STARTER_PACKAGE_BASE = "com.raltetix.starter";
	public static final String STARTER_PACKAGE = "com.raltetix.starter";
	
	public static final int RESULT_NONE = -1;
	public static final int RESULT_OK = 0;
	public static final int RESULT_FAILED = 1;
	
	public static final int STATE_ELEVEN = 11;
	public static final int STATE_TWELVE = 12;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
	public static final int STATE_FOUR = 4;
	public static final int STATE_FIVE = 5;
	
	public static final int MODE_ZERO = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	
	public static final int ORIENTATION_ONE = 1; 
	
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_TWO = 2;
	
 	// intents
    public static final String CONNECT_ACTION = "com.raltetix.rs.activity.raltetix.CONNECT";
    public static final String DISCONNECT_ACTION = "com.raltetix.rs.activity.raltetix.DISCONNECT";
	
	public static final String DIRECTORY_ASSISTANCE_NUMBER = "114";
	
	public static final String APP_PACKAGE = "com.raltetix.rs";
	public static final String HELP_KEY = "help";
	
	// Command Type
	public static final int CMD_ZERO = 0;
	public static final int CMD_ONE = 1;
	public static final int CMD_TWO = 2;
	public static final int CMD_THREE = 3;
	public static final int CMD_FOUR = 4;
	public static final int CMD_FIVE = 5;
	public static final int CMD_SIX = 6;
	
	// Color (RGB, no alpha)
	public static final int COLOR_RED = 0xFF0000;
	
	public static final int DEFAULT_FLAGS = 20480;
	
	/**
	 * The product is computed in int arithmetic: 30 * 60 * 1000 = 1,800,000 ms, which is 30
	 * minutes and fits well inside int range before widening to long.
	 */
	public static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000;
	
	public static final int EVENT_ZERO = 0;
	public static final int EVENT_ONE = 1;
	public static final int EVENT_TWO = 2;
	public static final int EVENT_THREE = 3;
	public static final int EVENT_FOUR = 4;
	public static final int EVENT_FIVE = 5;
	public static final int EVENT_SIX = 6;
	public static final int EVENT_SEVEN = 7;
	public static final int EVENT_EIGHT = 8;
	public static final int EVENT_NINE = 9;
	public static final int EVENT_TEN = 10;
	public static final int EVENT_ELEVEN = 11;
	
	/**
	 * Built once when the class initializes, so the first entry reads a string resource through
	 * AppUtil at that moment and is lower-cased then; later locale changes do not update it.
	 */
	public static String[] APP_ALIASES =  {
		AppUtil.getString( com.raltetix.rs.activity.meizu.R.string.common_app_name ).toLowerCase(),
		"remote support service",
		"remote screen service",
		"remote uinput service",
		"remote input service",
		"com.raltetix.srn",
		"com.raltetix.uinput",
		"com.raltetix.input",
		"com.raltetix.ktsrn",
		"com.raltetix.ktuinput",
		"com.raltetix.lgusrn",
		"com.raltetix.lguuinput",
		"com.raltetix.rs.activity.raltetix",
		"com.raltetix.rs.activity.lge",
		"com.raltetix.rs.activity.sec",
		"com.raltetix.rs.activity.kt",
		"com.raltetix.rs.activity.posco",	
		"com.raltetix.rs.activity.mcn",
		"com.raltetix.rs.activity.tcl",
		"com.raltetix.rs.activity.nhn",
		
	};
}
