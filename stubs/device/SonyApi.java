package stubs.device;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.raltetix.sonyperm.SonyRemoteControl;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Stand-in for the Sony device's remote-control API (a device's part) that a Sony build hands
 * SonyRCService: started, it shares a frame buffer of the screen's size (4 bytes a pixel, RGBA)
 * as a file the engine library maps, and tells the screen's size and rotation.
 */
public final class SonyApi implements SonyRemoteControl {

	private final Context context;
	private RandomAccessFile memory;

	public SonyApi(Context context) {
		this.context = context;
	}

	@Override
	public synchronized boolean start() {
		try {
			File file = File.createTempFile("sony-fb", null);
			file.deleteOnExit();
			memory = new RandomAccessFile(file, "rw");
			memory.setLength(getMemorySize());
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	public synchronized boolean isReady() {
		return memory != null;
	}

	@Override
	public boolean isConnected() {
		return isReady();
	}

	@Override
	public int getMemorySize() {
		Rect screen = getScreenRect();
		return screen.width() * screen.height() * 4;
	}

	@Override
	public synchronized FileDescriptor getMemoryFd() {
		try {
			return memory == null ? null : memory.getFD();
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public Rect getScreenRect() {
		DisplayMetrics metrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
		return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
	}

	@Override
	public int getPixelFormat() {
		return PixelFormat.RGBA_8888;
	}

	@Override
	public int getRotation() {
		return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
	}
}
