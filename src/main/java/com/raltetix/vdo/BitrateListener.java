package com.raltetix.vdo;

/**
 * Hears BitrateMonitor's judgement of the frame send times: frames go out fast enough for a
 * higher bit rate, or too slowly for the current one.
 */
public interface BitrateListener {

	void tryIncrease();

	void decrease();
}
