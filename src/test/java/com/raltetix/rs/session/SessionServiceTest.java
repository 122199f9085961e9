package com.raltetix.rs.session;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.service.SupportService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;


/**
 * Once the relay connects the session, the session service runs in the foreground with its
 * notification, the bubble and the banner, and the idle channel keeps itself alive.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionServiceTest extends SessionTestCase {


	@Test
	public void connectedSessionRunsTheServiceWithItsNotification() throws Exception {
		SessionSupport.await(() -> ServiceBind.sessionConnected);
		assertTrue(ServiceBind.sessionConnected);
		assertNotNull(SupportService.instance);
		assertNotNull(shadowOf(SupportService.instance).getLastForegroundNotification());
		// The floating bubble and the status banner with the session's title are on the screen.
		WindowManager windows = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		List<View> shown = ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
		boolean bubble = false, banner = false;
		for (View view : shown) {
			bubble |= view.findViewById(R.id.floating_main) != null;
			banner |= view instanceof TextView && ((TextView) view).getText().toString()
					.equals(RuntimeEnvironment.getApplication().getString(R.string.common_support));
		}
		assertTrue(bubble);
		assertTrue(banner);
	}

	@Test
	public void idleSessionSendsKeepAlives() throws Exception {
		SessionSupport.await(() -> ServiceBind.sessionConnected);
		for (int i = 0; i < 150 && server.keepAlives.get() == 0; i++) {
			Thread.sleep(100);
		}
		assertTrue(server.keepAlives.get() > 0);
	}
}
