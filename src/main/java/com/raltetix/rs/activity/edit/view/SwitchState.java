package com.raltetix.rs.activity.edit.view;

/**
 * The two positions of an {@link AnimationSwitch}.
 */
public enum SwitchState {
	ON, OFF
}
