/*
 * Holds the product code and two log-recording flags from a bootstrap reply's SETTINGS section;
 * BootStrapper fills the fields and logs toString.
 */
package com.raltetix.rs.bootstrap;

final class Settings {
	String productCode = null;
	/**
	 * Each flag is true only when the reply's value is 1.
	 */
	boolean agentLogFileRecord = false;
	boolean hostLogFileRecord = false;

	final BootStrapper owner;

	Settings(final BootStrapper parent) {
		owner = parent;
	}

	public final String toString() {
		String result = "";
		result += "Settings.productCode          = " + productCode + "\n";
		result += "Settings.isAgentLogFileRecord = " + (agentLogFileRecord ? "true" : "false") + "\n";
		result += "Settings.isHostLogFileRecord  = " + (hostLogFileRecord ? "true" : "false");
		return result;
	}
}
