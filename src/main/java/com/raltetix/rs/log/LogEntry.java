package com.raltetix.rs.log;

/**
 * One line of the device log as LogReader parses it.
 */
final class LogEntry {
	final LogReader reader;
	String tag;
	int pid;
	String time;
	char level;
	String levelName;
	String message;

	LogEntry(LogReader reader) {
		this.reader = reader;
	}

	String getMessage() {
		return message;
	}
}
