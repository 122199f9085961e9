/*
 * Handles clicks on the floating main button and on both copies of each menu button (the plain ids
 * and the ids ending in 2), and every click ends in toggleMenu. Call, chat and exit each open
 * ChattingActivity: call and exit add a "type" extra, and chat adds none. Lock opens the unlock
 * screen while AppConfig.screenLocked is set and the lock screen otherwise. Voice chat toggles
 * voiceChat on the ServiceBind instance, and the main button only toggles the menu.
 */
package com.raltetix.rs.activity.edit.view;

import android.content.Intent;
import android.view.View;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.activity.lock.ScreenLockFunction;
import com.raltetix.rs.activity.lock.ScreenUnlockFunction;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;

final class FloatingClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
		// The nested id checks run in turn; an id that matches none of them only reaches
		// toggleMenu.
		if (view.getId() != R.id.floating_main) {
			if (view.getId() != R.id.sub_callbtn && view.getId() != R.id.sub_callbtn2) {
				if (view.getId() != R.id.sub_chatbtn && view.getId() != R.id.sub_chatbtn2) {
					if (view.getId() != R.id.sub_exitbtn && view.getId() != R.id.sub_exitbtn2) {
						if (view.getId() != R.id.sub_lockbtn && view.getId() != R.id.sub_lockbtn2) {
							if (view.getId() == R.id.sub_voice_chat || view.getId() == R.id.sub_voice_chat2) {
								ServiceBind.getInstance(null).voiceChat.toggle();
							}
						} else if (AppConfig.screenLocked) {
							// FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
							// context that is not an activity.
							FloatingView.appContext.startActivity(new Intent(FloatingView.appContext,
									ScreenUnlockFunction.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						} else {
							FloatingView.appContext.startActivity(new Intent(FloatingView.appContext,
									ScreenLockFunction.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
						}
					} else {
						Intent exitIntent = new Intent(FloatingView.appContext, ChattingActivity.class);
						exitIntent.putExtra("type", "exit");
						exitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						FloatingView.appContext.startActivity(exitIntent);
					}
				} else {
					Intent chatIntent = new Intent(FloatingView.appContext, ChattingActivity.class);
					chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					FloatingView.appContext.startActivity(chatIntent);
				}
			} else {
				Intent callIntent = new Intent(FloatingView.appContext, ChattingActivity.class);
				callIntent.putExtra("type", "call");
				callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				FloatingView.appContext.startActivity(callIntent);
			}
		}
		// Runs for every click, so picking a menu item also runs toggleMenu for the open menu, and
		// tapping the main button opens or closes it.
		FloatingView.toggleMenu();
	}
}
