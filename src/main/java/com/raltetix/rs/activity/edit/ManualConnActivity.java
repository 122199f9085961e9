package com.raltetix.rs.activity.edit;

/**
 * The access-code screen for the on-screen number keypad (activity/view/NumberKeyboard): its OK key
 * submits the code the way AutoConnActivity's connect button does.
 */
public class ManualConnActivity extends AutoConnActivity {

	public void confirmInput() {
		submitAccessCode();
	}
}
