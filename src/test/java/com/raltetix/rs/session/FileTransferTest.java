package com.raltetix.rs.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.service.notification.StatusBarNotification;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.service.AgentService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;


/**
 * Files both ways on the file channel: the user confirms (or refuses) on the confirm screen, the
 * answer goes to the helper, and the file arrives whole under its name.
 */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest extends SessionTestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server.inbox = folder.newFolder("inbox");
		SessionSupport.await(() -> server.hasChannel(2));
		assertTrue(server.hasChannel(2));
	}

	/** A file of a few DATA frames' worth of bytes, named name. */
	private File makeFile(File dir, String name) throws Exception {
		byte[] content = new byte[20000];
		new Random(7).nextBytes(content);
		return Files.write(new File(dir, name).toPath(), content).toFile();
	}

	/**
	 * The host runs the confirmation the app asks AgentService for; the user presses the button.
	 * Returns the answer that reached the helper.
	 */
	private String confirm(int button) throws Exception {
		Intent[] ask = new Intent[1];
		SessionSupport.await(() -> (ask[0] = shadowOf(app).getNextStartedService()) != null
				&& "userconfirm".equals(ask[0].getStringExtra("type")));
		Robolectric.buildService(AgentService.class, ask[0]).create().startCommand(0, 1);
		Intent[] confirm = new Intent[1];
		SessionSupport.await(() -> (confirm[0] = shadowOf(app).getNextStartedActivity()) != null
				&& confirm[0].getComponent().getClassName().equals(ApplicationLockActivity.class.getName()));
		assertNotNull(confirm[0]);
		Robolectric.buildActivity(ApplicationLockActivity.class, confirm[0]).setup().get().findViewById(button)
				.performClick();
		return next("209/");
	}

	/** The next message from the phone that starts with prefix. */
	private String next(String prefix) throws Exception {
		String answer = server.nextFromPhone(5000);
		while (answer != null && !answer.startsWith(prefix)) {
			answer = server.nextFromPhone(5000);
		}
		return answer;
	}

	/**
	 * Waits for the finished transfer's notice, taps it (AgentService "type") and returns the path
	 * of the file the app then opens.
	 */
	private String openFromNotification(String type) throws Exception {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent[] tap = new Intent[1];
		SessionSupport.await(() -> {
			for (StatusBarNotification n : nm.getActiveNotifications()) {
				PendingIntent open = n.getNotification().contentIntent;
				if (open != null && type.equals(shadowOf(open).getSavedIntent().getStringExtra("type"))) {
					tap[0] = shadowOf(open).getSavedIntent();
				}
			}
			return tap[0] != null;
		});
		assertNotNull(tap[0]);
		Robolectric.buildService(AgentService.class, tap[0]).create().startCommand(0, 1);
		Intent[] view = new Intent[1];
		SessionSupport.await(() -> (view[0] = shadowOf(app).getNextStartedActivity()) != null
				&& Intent.ACTION_VIEW.equals(view[0].getAction()));
		assertNotNull("the file was not opened", view[0]);
		return view[0].getData().getPath();
	}

	@Test
	public void offeredFileIsSavedWholeAndOpensFromItsNotification() throws Exception {
		File sent = makeFile(folder.getRoot(), "note.txt");
		server.offerFile(sent);
		assertEquals("209/52 ", confirm(R.id.accept));

		File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		File saved = new File(downloads == null ? new File(app.getFilesDir(), Environment.DIRECTORY_DOWNLOADS) : downloads, "note.txt");
		assertEquals(saved.getAbsolutePath(), openFromNotification("ftpfiledownload"));
		assertArrayEquals(Files.readAllBytes(sent.toPath()), Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void requestedFileArrivesWholeAtTheHelperAndOpensFromItsNotification() throws Exception {
		File phoneFile = makeFile(app.getFilesDir(), "report.log");
		server.requestFile(phoneFile.getAbsolutePath());
		assertEquals("209/54 ", confirm(R.id.accept));
		assertEquals("file report.log", next("file "));
		assertArrayEquals(Files.readAllBytes(phoneFile.toPath()),
				Files.readAllBytes(new File(server.inbox, "report.log").toPath()));
		assertEquals(phoneFile.getAbsolutePath(), openFromNotification("ftpfileupload"));
	}

	@Test
	public void refusedRequestSendsTheRefusal() throws Exception {
		server.requestFile(makeFile(app.getFilesDir(), "private.txt").getAbsolutePath());
		assertEquals("209/55 ", confirm(R.id.reject));
	}
}
