/*
 * Each public level method appends the caller's location to the format string before calling
 * String.format, then writes the text under one tag.
 */
package com.raltetix.util;

import android.util.Log;

/**
 * 로그 출력 모음. 로그가 찍히는 위치(파일:라인)를 함께 출력한다.
 */
public final class RsupLog {
	private final static String TAG = "RsupS";

	private static String callerLocation() {
		// Index 2 skips callerLocation and the level method that called it, leaving the code that
		// called that method. A call made through another wrapper would report the wrapper
		// instead.
		StackTraceElement element = new Throwable().getStackTrace()[2];
		return String.format(" at rsperm (%s:%d)", element.getFileName(), element.getLineNumber());
	}

	public static void verbose(String format, Object... args) {
		// The suffix is joined before formatting, so format must follow String.format syntax, and
		// args fill only the caller's specifiers.
		String text = String.format(format + callerLocation(), args);
		Log.v(TAG, text);
	}

	private static void debug(String format, Object... args) {
		String text = String.format(format + callerLocation(), args);
		Log.d(TAG, text);
	}

	public static void info(String format, Object... args) {
		String text = String.format(format + callerLocation(), args);
		Log.i(TAG, text);
	}

	public static void warn(String format, Object... args) {
		String text = String.format(format + callerLocation(), args);
		Log.w(TAG, text);
	}

	public static void error(String format, Object... args) {
		String text = String.format(format + callerLocation(), args);
		Log.e(TAG, text);
	}
}
