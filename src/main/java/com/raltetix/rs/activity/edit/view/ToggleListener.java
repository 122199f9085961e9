package com.raltetix.rs.activity.edit.view;

/**
 * Told the final state of an {@link AnimationSwitch} after a tap or a drag.
 */
public interface ToggleListener {
	void onToggled(boolean isOn);
}
