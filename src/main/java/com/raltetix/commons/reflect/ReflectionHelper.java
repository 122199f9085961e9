package com.raltetix.commons.reflect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Runs a shell command and reads its output, with the process handed around as an Object.
 */
public final class ReflectionHelper {

	/**
	 * Starts the command; the result is the running Process.
	 */
	public static Object exec(String command) throws IOException {
		return Runtime.getRuntime().exec(command);
	}

	public static InputStream getInputStream(Object process) {
		return ((Process) process).getInputStream();
	}

	/**
	 * Waits for the process to end and gives its exit value.
	 */
	public static int waitForProcess(Object process) throws InterruptedException {
		return ((Process) process).waitFor();
	}
}
