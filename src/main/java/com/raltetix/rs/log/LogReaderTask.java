package com.raltetix.rs.log;

/**
 * Reads the log for LogReader off its thread, then wakes the thread that waits for it.
 */
final class LogReaderTask implements Runnable {
	private final LogReader reader;
	private final int logType;
	private final int logLength;

	LogReaderTask(LogReader reader, int logType, int logLength) {
		this.reader = reader;
		this.logType = logType;
		this.logLength = logLength;
	}

	@Override
	public void run() {
		reader.collectEntries(logType, null, 0, 0, logLength);
		synchronized (reader) {
			reader.notify();
		}
	}
}
