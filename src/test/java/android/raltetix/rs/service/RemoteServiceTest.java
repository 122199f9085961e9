package android.raltetix.rs.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.raltetix.rs.activity.edit.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Another app binds RemoteService and starts a session with a code, or for a counter without the
 * "direct" value.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

	private static byte[] command(int type, String params) throws Exception {
		byte[] text = params.getBytes("UTF-8");
		byte[] command = new byte[5 + text.length];
		command[0] = (byte) type;
		System.arraycopy(text, 0, command, 5, text.length);
		return command;
	}

	@Test
	public void starterAppStartsIntroWithItsCodeOrCounter() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A client in the same process gets the service's own binder.
		IRemoteService service = (IRemoteService) Robolectric.buildService(RemoteService.class)
				.create().get().onBind(new Intent());
		service.registerCallback(new IRemoteCallbackStub() {
			@Override
			public void onMessage(byte[] data) {
			}
		});

		byte[] connect = command(0, "connCode;123456;serverAddr;127.0.0.1;");
		service.procCommand(connect, connect.length);
		shadowOf(Looper.getMainLooper()).idle();
		Intent intro = shadowOf(app).getNextStartedActivity();
		assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
		assertEquals("123456", intro.getStringExtra("conncode"));
		assertEquals("127.0.0.1", intro.getStringExtra("serveraddr"));

		// A counter command without "direct" is taken as not direct.
		byte[] counter = command(1, "counterNum;7;serverAddr;127.0.0.1;");
		service.procCommand(counter, counter.length);
		shadowOf(Looper.getMainLooper()).idle();
		Intent help = shadowOf(app).getNextStartedActivity();
		assertEquals("help", help.getStringExtra("type"));
		assertEquals("7", help.getStringExtra("counterkey"));
	}
}
