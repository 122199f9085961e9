package com.raltetix.rs.activity.edit.view;

import android.view.ViewTreeObserver;

/**
 * Puts the thumb at the end that matches the wanted state once the switch has been laid out (its
 * width is known only then), then removes itself. The toggle listener is not called.
 */
final class SwitchLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final AnimationSwitch owner;
	private final SwitchState state;

	SwitchLayoutListener(AnimationSwitch animationSwitch, SwitchState switchState) {
		this.owner = animationSwitch;
		this.state = switchState;
	}

	@Override
	public final void onGlobalLayout() {
		float x = state == SwitchState.ON ? owner.getWidth() - owner.thumb.getWidth() : 0.0F;
		AnimationSwitch.moveThumbOf(owner, x);
		owner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
