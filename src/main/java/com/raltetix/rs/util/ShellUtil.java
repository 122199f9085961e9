package com.raltetix.rs.util;

/**
 * Small helpers for the log lines of the engine callers and the device report.
 */
public final class ShellUtil {

	private ShellUtil() {
	}

	/**
	 * "Class.method(File:line) " of the code that calls this, to put in front of its log line.
	 */
	public static String getCallerInfo() {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		if (stack.length < 2) {
			return "";
		}
		// 0 is this method, 1 the code that logs.
		StackTraceElement caller = stack[1];
		String className = caller.getClassName();
		return className.substring(className.lastIndexOf('.') + 1) + "." + caller.getMethodName()
				+ "(" + caller.getFileName() + ":" + caller.getLineNumber() + ") ";
	}

	/**
	 * Whether the device is rooted (an "su" binary is installed).
	 */
	public static boolean isRooted() {
		return AppUtil.isRooted(AppUtil.context);
	}
}
