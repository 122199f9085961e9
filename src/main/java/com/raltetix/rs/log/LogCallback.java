package com.raltetix.rs.log;

/**
 * Takes the log output that the outside agent returns for a command.
 */
public final class LogCallback {

	public void onResult(byte[] output) {
		LogReader.responseBytes = output;
	}
}
