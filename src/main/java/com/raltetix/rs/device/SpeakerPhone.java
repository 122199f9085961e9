package com.raltetix.rs.device;

import android.content.Context;
import android.media.AudioManager;

/**
 * The phone's speakerphone during a call: switches it and tells the user, from a worker thread,
 * whether it is now on or off.
 */
public final class SpeakerPhone {

	private final AudioManager audioManager;

	public SpeakerPhone(Context context) {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public boolean isSpeakerOn() {
		return audioManager.isSpeakerphoneOn();
	}

	/**
	 * Turns the speakerphone on or off; the toast comes from SpeakerOnTask or SpeakerOffTask.
	 */
	public void setSpeakerOn(boolean on) {
		audioManager.setSpeakerphoneOn(on);
		new Thread(on ? new SpeakerOnTask(this) : new SpeakerOffTask(this)).start();
	}
}
