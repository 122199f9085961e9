package com.raltetix.rs.channel;

import com.raltetix.rs.channel2.AbstractRcChannel;

/**
 * The agent side's shared switches: whether the agent is up, and the channel in use.
 */
public final class AgentState {

	/** The agent is ready for the lock checks. */
	public static boolean ready;
	/** The agent runs a session. */
	public static boolean active;
	/** The channel in use, released when the lock screen leaves; null when there is none. */
	public static AbstractRcChannel currentChannel;

	/**
	 * The log command as it would be typed on a computer; callers drop its "adb " prefix and add
	 * their own options.
	 */
	public static String getAdbCommand() {
		return "adb logcat";
	}
}
