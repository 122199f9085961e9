package com.raltetix.vdo;

public final class BitrateMonitor {

	private final int 	sampleCount 	= 10;
	/**
	 * Thresholds are in ms per frame; averages from 34 to 50 leave the bitrate unchanged.
	 */
	private int 		highThreshold   = 50;	// average elapsed time above this lowers the bitrate
	private int 		lowThreshold    = 34;	// average elapsed time below this raises the bitrate

	private long 		startTime       = 0;
	private long 		endTime 		= 0;

	private int 		frameCounter 	= 0;	// sample count
	private long 		totalElapsed 	= 0;

	private BitrateListener 	listener =  null;
	
	
	private long getElapsed() {
		return endTime - startTime;	
	}
	
	public void markStart() {
		startTime = System.currentTimeMillis();
	}

	public void markEnd() {
		endTime = System.currentTimeMillis();
	}
	
	public void setListener(BitrateListener listener) {
		this.listener = listener;
	}

	private void accumulate() {
		totalElapsed += getElapsed();
		frameCounter++;
	}

	private long getAverage() {
		// Divides by sampleCount, not frameCounter; correct only because a judgement happens after
		// sampleCount samples.
		return totalElapsed / sampleCount;
	}

	public void onFrame() {
		if (frameCounter < sampleCount) {

			accumulate();

		} else {
			if (getAverage() > highThreshold) {
				if (listener != null) {
					listener.decrease();
				}
			} else if (getAverage() < lowThreshold) {
				if (listener != null) {
					listener.tryIncrease();
				}
			}

			// The frame that triggers a judgement is not averaged in; it seeds the next total,
			// so the counter restarts at 1 and the next window holds sampleCount samples.
			totalElapsed = getElapsed();
			frameCounter = 1;
		}
	}
	
	public void clearListener() {
		this.listener = null;
	}
	
}
