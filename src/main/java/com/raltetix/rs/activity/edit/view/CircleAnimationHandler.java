/*
 * On any message, loads the circle frame animation into the floating animation image, then posts
 * its start as a separate message so it begins after the drawable is in place.
 */
package com.raltetix.rs.activity.edit.view;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

import com.raltetix.rs.activity.meizu.R;

final class CircleAnimationHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        FloatingView.animationView.setImageResource(R.anim.floating_circle_animation);
        post(new AnimationStartRunnable(this, (AnimationDrawable) FloatingView.animationView.getDrawable()));
    }
}
