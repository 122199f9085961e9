package com.raltetix.rs.log;

import android.os.ParcelFileDescriptor;

/**
 * The outside agent that runs shell commands for the app (an engine app's service), for reading
 * the device log without READ_LOGS.
 */
public interface LogAgent {
	boolean supportsFileDescriptor();

	boolean supportsCallback();

	String getPackageName();

	ParcelFileDescriptor execute(String command);

	void executeAsync(String command, LogCallback callback);
}
