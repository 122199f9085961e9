/*
 * Single no-argument callback with no result, run by whoever holds it.
 */
package com.raltetix.rs.channel2;

public interface Action {
	
	void run();

}
