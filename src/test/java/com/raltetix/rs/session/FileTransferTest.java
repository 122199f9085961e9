package com.raltetix.rs.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.service.AgentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;


/**
 * A file from the helper: the offer is confirmed by the user, the yes goes to the helper, and
 * the file the helper then sends is saved in the download folder.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest extends SessionTestCase {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void offeredFileIsConfirmedAndSaved() throws Exception {
		SessionSupport.await(() -> server.hasChannel(2));
		assertTrue(server.hasChannel(2));
		byte[] content = "file from the helper".getBytes("UTF-8");
		byte[] name = "note.txt".getBytes("UTF-8");
		ByteBuffer offer = ByteBuffer.allocate(8 + name.length).order(ByteOrder.LITTLE_ENDIAN);
		offer.putLong(content.length).put(name);
		server.sendToPhone(2, 1, 0, offer.array());

		// The host runs the confirmation the app asks AgentService for.
		Intent[] ask = new Intent[1];
		SessionSupport.await(() -> (ask[0] = shadowOf(app).getNextStartedService()) != null
				&& "userconfirm".equals(ask[0].getStringExtra("type")));
		Robolectric.buildService(AgentService.class, ask[0]).create().startCommand(0, 1);
		Intent[] confirm = new Intent[1];
		SessionSupport.await(() -> (confirm[0] = shadowOf(app).getNextStartedActivity()) != null
				&& confirm[0].getComponent().getClassName().equals(ApplicationLockActivity.class.getName()));
		assertNotNull(confirm[0]);
		ApplicationLockActivity prompt = Robolectric.buildActivity(ApplicationLockActivity.class, confirm[0]).setup().get();
		prompt.findViewById(R.id.accept).performClick();
		String answer = server.nextFromPhone(5000);
		while (answer != null && !answer.startsWith("209/")) {
			answer = server.nextFromPhone(5000);
		}
		assertEquals("209/52 ", answer);

		server.sendToPhone(2, 5, 0, content);
		server.sendToPhone(2, 6, 0, null);
		File folder = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		File saved = new File(folder == null ? new File(app.getFilesDir(), Environment.DIRECTORY_DOWNLOADS) : folder, "note.txt");
		SessionSupport.await(() -> saved.length() == content.length);
		byte[] read = new byte[(int) saved.length()];
		FileInputStream in = new FileInputStream(saved);
		in.read(read);
		in.close();
		assertArrayEquals(content, read);
	}
}
