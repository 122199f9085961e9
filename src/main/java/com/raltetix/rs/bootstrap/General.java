/*
 * Holds the update settings read from the GENERAL section of a bootstrap reply; BootStrapper fills
 * the fields directly and logs toString.
 */
package com.raltetix.rs.bootstrap;

final class General {
	String updateGroup = null;
	String updateServerAddress = null;
	int updateServerPort = 0;
	String updateWorkFolder = null;
	/**
	 * True only when the reply's ALLOWNEWUPDATE value is 1.
	 */
	boolean allowNewUpdate = false;

	final BootStrapper owner;

	General(final BootStrapper parent) {
		owner = parent;
	}

	public final String toString() {
		String result = "";
		result += "General.updateGroup\t\t= " + updateGroup + "\n";
		result += "General.updateServerAddress= " + updateServerAddress + "\n";
		result += "General.updateServerPort   = " + Integer.toString(updateServerPort) + "\n";
		result += "General.updateWorkFolder   = " + updateWorkFolder + "\n";
		result += "General.isAllNewUpdate     = " + (allowNewUpdate ? "true" : "false");
		return result;
	}
}
