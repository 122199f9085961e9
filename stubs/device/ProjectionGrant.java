package stubs.device;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the system's media projection service (Robolectric has none): the projection
 * token the system hands an app whose screen capture the user allowed. allow() is the result the
 * system's consent screen returns then. The token may capture the screen until it is stopped, and
 * tells its callbacks when it stops.
 */
public final class ProjectionGrant extends IMediaProjection.Stub {

	private final List<IMediaProjectionCallback> callbacks = new ArrayList<IMediaProjectionCallback>();
	private boolean valid = true;
	private ActivityOptions.LaunchCookie launchCookie;
	private int taskId = -1;

	/** The consent screen's result data when the user allows the capture. */
	public static Intent allow() {
		Intent data = new Intent();
		data.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new ProjectionGrant().asBinder());
		return data;
	}

	@Override
	public synchronized void start(IMediaProjectionCallback callback) {
		callbacks.add(callback);
	}

	@Override
	public void stop() throws RemoteException {
		List<IMediaProjectionCallback> told;
		synchronized (this) {
			valid = false;
			told = new ArrayList<IMediaProjectionCallback>(callbacks);
			callbacks.clear();
		}
		for (IMediaProjectionCallback callback : told) {
			callback.onStop();
		}
	}

	@Override
	public boolean canProjectAudio() {
		return false;
	}

	@Override
	public synchronized boolean canProjectVideo() {
		return valid;
	}

	@Override
	public boolean canProjectSecureVideo() {
		return false;
	}

	@Override
	public int applyVirtualDisplayFlags(int flags) {
		return flags;
	}

	@Override
	public synchronized void registerCallback(IMediaProjectionCallback callback) {
		callbacks.add(callback);
	}

	@Override
	public synchronized void unregisterCallback(IMediaProjectionCallback callback) {
		callbacks.remove(callback);
	}

	@Override
	public synchronized ActivityOptions.LaunchCookie getLaunchCookie() {
		return launchCookie;
	}

	@Override
	public synchronized int getTaskId() {
		return taskId;
	}

	@Override
	public synchronized void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {
		launchCookie = cookie;
	}

	@Override
	public synchronized void setTaskId(int id) {
		taskId = id;
	}

	@Override
	public synchronized boolean isValid() {
		return valid;
	}

	@Override
	public void notifyVirtualDisplayCreated(int displayId) {
	}
}
