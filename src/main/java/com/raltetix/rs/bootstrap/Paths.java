/*
 * Holds the install folder read from a bootstrap reply's PATHS section; BootStrapper fills it and
 * logs toString.
 */
package com.raltetix.rs.bootstrap;

final class Paths {
	String installFolder = null;

	final BootStrapper owner;

	Paths(final BootStrapper parent) {
		owner = parent;
	}
	
	public final String toString() {
		String result = "";
		result += "Paths.installFolder        = " + installFolder;
		return result;
	}
}
