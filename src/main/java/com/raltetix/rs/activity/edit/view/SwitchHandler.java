package com.raltetix.rs.activity.edit.view;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the state an {@link AnimationSwitch} settled on (msg.obj, a {@link SwitchState}), snaps
 * the thumb to that end and tells the toggle listener, if any.
 */
final class SwitchHandler extends Handler {
	private final AnimationSwitch owner;

	SwitchHandler(AnimationSwitch animationSwitch) {
		super();
		this.owner = animationSwitch;
	}

	@Override
	public final void handleMessage(Message msg) {
		SwitchState state = (SwitchState) msg.obj;
		boolean on = state == SwitchState.ON;
		AnimationSwitch.moveThumbOf(owner, on ? owner.getWidth() - owner.thumb.getWidth() : 0.0F);
		if (owner.toggleListener != null)
			owner.toggleListener.onToggled(on);
	}
}
