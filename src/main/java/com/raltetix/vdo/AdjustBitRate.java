/*
 * Adjusts a MediaCodec encoder's bitrate in levels in response to BitrateListener calls. configure
 * derives a base bitrate from the frame size at 30 fps and 0.12 bits per pixel, and sets the
 * per-level offset to a tenth of it. getBitrate maps the current level to base plus offset times
 * (level - 7). tryIncrease raises step at most once every 10 s and moves level toward the midpoint
 * of the running average and the peak. decrease either drops at once to minLevel or steps down by
 * one every 2 s, and changes are pushed to the codec through MediaCodecHelper.
 */
package com.raltetix.vdo;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;

import com.raltetix.reflect.MediaCodecHelper;
import com.raltetix.rs.util.RemoteLog;

public final class AdjustBitRate implements BitrateListener {
	
	final String	tag = "AdjustBitRate";
	private final int		minLevel = 3;	// 가장낮은 단계일때에는 최대 minLevel 단계까지 레벨다운
	private final int		maxLevel = 7;	// 기준 step level
	private final int		levelLimit = 10;	// 레벨 증가 제한단계개 10이상 증가 안하도록
	private final float		bitsPerPixel = 0.12f;
	private int				bitrateOffset = 262144;		// 레벨당 중감 bit 갯수
	private int				increaseIntervalMs = 10000;	// 상한 증가시키는 간격
	private int				decreaseIntervalMs = 2000;	// 하한 감소시키는 간격
	private int				levelSum = 7;	// 레벨 중감 합계 - Average == levelSum / (adjustCount + 1)
	private int				level = 7;		// 현재 레벨
	private int				adjustCount = 0;		// 레벨 중감 회수
	private int				step = 7;		// 실시간 step level
	private int				peakStep = 0;	// 최대 step level
	private long			lastAdjustTime = 0;	// step 조정햇던 마지막 시간
	private Bundle			encoderParams = null;
	private MediaCodec		codec = null;
	private int				baseBitrate = 0;

	public AdjustBitRate() {

		encoderParams = new Bundle();
	}

	public void configure (int width, int height) {
		// Example: 1280x720 gives 27648000 * 0.12 = 3317760 bits per second and an offset of
		// 331776.
		int bitrate = (int)(width * height * 30 * bitsPerPixel);
		baseBitrate = bitrate;
		bitrateOffset = bitrate / 10;

		RemoteLog.debug(tag, "width : " + width + ", height : " + height + ", fps : " + 30 + ", baseBitrate : " + baseBitrate + ", BITRATE_OFFSET : " + bitrateOffset);
	}
	
	public void setCodec(MediaCodec codec) {
		this.codec = codec;
	}
	
	private int getLevel() {
		return level;
	}
	
	public int getBitrate() {
		if (baseBitrate == 0) {
			// Without configure, the base defaults to 1105920 while the offset keeps its initial
			// 262144.
			baseBitrate = 1105920;
		}
		int bitrate = baseBitrate + bitrateOffset * (level - 7);
		// Example without configure: level 3 gives 1105920 - 4 * 262144 = 57344, which is raised
		// to 524288.
		if (bitrate < bitrateOffset * 2) {
			bitrate = bitrateOffset * 2;
		}
		if (Build.MODEL.startsWith("SM-N910") && bitrate > 3000000) {
			bitrate = 3000000;
		}
		return bitrate;
	}
	
	private void setStep(int step) {
		this.step = step > levelLimit ? levelLimit : step;
	}
	
	/**
	 * encoderParams is replaced with an empty Bundle; levels and peakStep are kept.
	 */
	public void reset() {
		this.encoderParams = new Bundle();
		this.codec = null;
		this.lastAdjustTime = 0;
		// level is kept while step becomes 0, so the first tryIncrease after a reset sets step to
		// 1 and caps level at 1.
		this.step = 0;
	}
	
	@Override
	public void tryIncrease() {
		// lastAdjustTime starts at 0, so the first call passes the interval check.
		if (System.currentTimeMillis() - lastAdjustTime > increaseIntervalMs) {
			lastAdjustTime = System.currentTimeMillis();
			if (step < levelLimit) {
				step += 1;
				if (peakStep < step) {
					peakStep = step;
				}
			}
			int lastLevel = level;
			// Example from the initial state (levelSum 7, adjustCount 0, step 7, peak 0): step and
			// peak become 8 and levelSum 15, so level = (15 / 2 + 8) / 2 = 7, and the level and
			// bitrate stay the same.
			adjustCount += 1;
			levelSum += step;
			// 평균 레벨과 최대 step 의 중간값, 현재 step 을 넘지 않도록
			level = (levelSum / (adjustCount + 1) + peakStep) / 2;
			if (step < level) {
				level = step;
			}
			// The codec is only updated when the level actually changes; encoderParams is written
			// even when no codec is set.
			if (level != lastLevel) {
				encoderParams.putInt(MediaCodecHelper.VIDEO_BITRATE_KEY, getBitrate());
				RemoteLog.info(tag, "currentBitrate : " + getBitrate());
				if (codec != null) {
					MediaCodecHelper.INSTANCE.setParameters(codec, encoderParams);
				}
			}
		}
	}

	@Override
	public void decrease() {
		// Above minLevel the drop is immediate, whatever the time: step 7 goes straight to level 3
		// and step 3.
		if (step > minLevel) {
			level = minLevel;
			adjustCount += 1;
			levelSum += level;
			if (codec != null) {
				encoderParams.putInt(MediaCodecHelper.VIDEO_BITRATE_KEY, getBitrate());
				MediaCodecHelper.INSTANCE.setParameters(codec, encoderParams);
				RemoteLog.info(tag, "currentBitrate : " + getBitrate());
			}
			step = minLevel;
			// Both branches stamp the time, so the next increase must wait 10 s after any
			// decrease.
			lastAdjustTime = System.currentTimeMillis();
		} else if ((System.currentTimeMillis() - lastAdjustTime > decreaseIntervalMs) && step > 0) {
			step -= 1;
			adjustCount += 1;
			level = step;
			levelSum += step;
			if (codec != null) {
				encoderParams.putInt(MediaCodecHelper.VIDEO_BITRATE_KEY, getBitrate());
				MediaCodecHelper.INSTANCE.setParameters(codec, encoderParams);
				RemoteLog.info(tag, "currentBitrate : " + getBitrate());
			}
			lastAdjustTime = System.currentTimeMillis();
		}
	}

	private int getLevelSum() {
		return levelSum;
	}

	private void setLevelSum(int levelSum) {
		this.levelSum = levelSum;
	}

	private void setLevel(int level) {
		this.level = level;
	}

	private int getAdjustCount() {
		return adjustCount;
	}

	private void setAdjustCount(int adjustCount) {
		this.adjustCount = adjustCount;
	}

	private int getPeakStep() {
		return this.peakStep;
	}

	private void setPeakStep(int peakStep) {
		this.peakStep = peakStep;
	}

	private int getStep() {
		return step;
	}
}
