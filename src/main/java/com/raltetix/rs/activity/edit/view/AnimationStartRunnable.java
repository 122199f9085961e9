/*
 * When run, starts the frame animation it was given; CircleAnimationHandler posts it so the
 * animation starts in a later message, after the drawable has been set on the view.
 */
package com.raltetix.rs.activity.edit.view;

import android.graphics.drawable.AnimationDrawable;

final class AnimationStartRunnable implements Runnable {
    private final AnimationDrawable drawable;
    final CircleAnimationHandler owner;

    AnimationStartRunnable(CircleAnimationHandler handler, AnimationDrawable animationDrawable) {
        this.owner = handler;
        this.drawable = animationDrawable;
    }

    @Override
    public final void run() {
        drawable.start();
    }
}
