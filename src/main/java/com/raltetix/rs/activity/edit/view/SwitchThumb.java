package com.raltetix.rs.activity.edit.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * The movable knob of an {@link AnimationSwitch}. The switch itself handles the touches, moves the
 * thumb and sets its switch_on or switch_off background.
 */
final class SwitchThumb extends ImageView {
	SwitchThumb(AnimationSwitch owner, Context context) {
		super(context);
	}
}
