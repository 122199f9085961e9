package com.raltetix.rs.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.raltetix.rs.activity.edit.ChattingActivity;
import com.raltetix.rs.activity.meizu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * The chat screen's call request sends the typed number to the helper (231/60).
 */
@RunWith(RobolectricTestRunner.class)
public class CallRequestTest extends SessionTestCase {


	@Test
	public void callRequestSendsTheNumber() throws Exception {
		Robolectric.buildActivity(ChattingActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ChattingActivity.class).putExtra("type", "call")).setup();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.editphonenumber)).setText("01012345678");
		dialog.findViewById(R.id.accept).performClick();

		String sent = server.nextFromPhone(5000);
		while (sent != null && !sent.startsWith("231/60")) {
			sent = server.nextFromPhone(5000);
		}
		assertEquals("231/60 01012345678", sent);
	}
}
