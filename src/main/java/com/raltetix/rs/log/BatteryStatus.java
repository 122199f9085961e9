package com.raltetix.rs.log;

/**
 * The battery as BatteryReceiver last saw it, read by SystemInfo.
 */
final class BatteryStatus {
	static String level = "";
	static String status = "";
	static String health = "";
	static String technology = "";
	static String voltage = "";
	static String temperature = "";
	static String plugged = "";
}
