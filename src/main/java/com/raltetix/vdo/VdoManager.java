/*
 * Streams the device screen through a media projection. A virtual display renders into a helper's
 * input surface, the helper feeds the encoder's input surface, and encoder output goes out over
 * the VdoChannel. requestProjection launches ProjectionActivity and waits for a bind-result
 * broadcast. On success, startCapture builds the components, sizes the output, creates the virtual
 * display and starts a SendFrameThread that pumps frames while running is true. Orientation
 * changes restart capture, and stopCapture and release tear it down; the stretch point holds the
 * output size shared by sizing, encoder setup and headers.
 */
package com.raltetix.vdo;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.raltetix.rs.channel.VdoChannel;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.core.io.VideoHeaderMessage;
import com.raltetix.rs.util.RemoteLog;

import lombok.SneakyThrows;

public final class VdoManager {
    final String tag = "VDOManager";
    public final static int TYPE_PROJECTION          = 0x01;

    public final static int FLAG_ENFORCE_SIZE = 0x04;
    public final static int FLAG_ACCELERATE = 0x10;

    private final int fpsLimit = 30;
    /**
     * Overwritten from the bitrate controller in each startCapture before the encoder reads it.
     */
    private int bitrate = 2 * 1024 * 1024;          // 2 Mbps
    /**
     * frameRate and iFrameInterval are never reassigned and go into every encoder configuration.
     */
    private int frameRate = 2;                      // 2 FPS;
    private int iFrameInterval = 2;

    VirtualDisplay virtualDisplay = null;

    private VideoEncoder encoder = null;

    private BitrateMonitor bitrateMonitor = null;
    private AdjustBitRate bitrateController = null;

    private VirtualDisplayHelper displayHelper = null;

    /**
     * Degrees (0, 90, 180, 270, or -1 for an unknown value) sent in the header's quality field;
     * set in startCapture and onOrientationChanged.
     */
    int rotation;
    /**
     * Output width in x and height in y; this single Point is mutated in place by the sizing
     * methods and read by bitrate, encoder and header code.
     */
    private Point stretch = null;

    private Context context = null;
    /**
     * Default display taken once at construction; startCapture reads its rotation through this
     * field, not its local of the same name.
     */
    private Display display = null;

    VdoChannel sender = null;
    /**
     * Loop condition of SendFrameThread: that thread sets it true and stopCapture clears it.
     */
    boolean running;
    /**
     * True after a successful bind result; orientation changes restart capture only while it
     * holds, and release clears it.
     */
    boolean bound;

    OrientationManager orientationManager = null;

    public VdoManager(Context context) {
        this.context = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();

        orientationManager = new OrientationManager(context);
        // Field initializers run before the constructor body, so orientationListener, declared at
        // the end of the class, is already set here.
        orientationManager.setOrientationListener(orientationListener);

        stretch = new Point();
    }

    public final void setSender(VdoChannel sender){
        this.sender = sender;
    }

    /**
     *	request MediaProjection by ProjectionActivity
     */
    public final void requestProjection() {
        // Registering before the activity is launched means the result broadcast cannot arrive
        // before the receiver is listening.
        registerBindReceiver();

        Intent intent = new Intent(context, ProjectionActivity.class);
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent
                , PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pi.send();
        } catch(Exception e) {
            RemoteLog.error(tag, Log.getStackTraceString(e));
            // If the activity cannot be launched no result will arrive, so the receiver is removed
            // here instead of by BindResultReceiver.
            unregisterBindReceiver();
        }
    }

    public final static String ACTION_BIND_RESULT = "com.raltetix.mobizen.action.BIND_RESULT";
    public final static String EXTRA_BIND_RESULT = "extra_key_bind_result";
    public final static int BIND_RESULT_OK = 0x01;
    public final static int BIND_RESULT_FAIL = 0x02;

    private BroadcastReceiver bindReceiver = new BindResultReceiver(this);

	private void registerBindReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_BIND_RESULT);
        filter.addCategory(context.getPackageName());
        // From Android 13 the flagged form is used, and RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps away from this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(bindReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(bindReceiver, filter);
        }
    }
	
	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
	 * each registration must be matched by exactly one call.
	 */
	final void unregisterBindReceiver() {
		context.unregisterReceiver(bindReceiver);
	}

    private static void notifyProjectionFailed() {
        ServiceBind.getInstance(null).agentSender.send(231, 121);
    }

    private static void notifyProjectionError() {
        ServiceBind.getInstance(null).agentSender.send(231, 121);
    }

    /**
     * The steps run in a fixed order: components first, then the final stretch, which
     * updateBitrate and setupEncoder both read. Only after that is the sender thread started.
     * Requires setSender to have been called, since initComponents uses sender.
     */
    synchronized void startCapture(boolean sendVdoHeader) {
        RemoteLog.info(tag, "start");
        initComponents();

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);

        int dw = size.x;

        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point s = new Point();
        display.getRealSize(s);

        int dh = s.y;

        // The real screen size is only logged; the output size comes from stretch.
        RemoteLog.info(tag, "device width : " + dw + ", device height : " + dh);

        // The first start (true) recomputes the size from the screen. An orientation restart
        // (false) only swaps the previous stretch, so 720x1536 becomes 1536x720.
        if(sendVdoHeader) {
            enforceStretch();
        } else {
            swapStretch();
        }

        updateBitrate();
        RemoteLog.info(tag, "bitrate : " + bitrate);

        // On failure no SendFrameThread starts, so running stays false and no frames are sent.
        if (!setupEncoder()) {
            return;
        }
        rotation = rotationToDegrees(this.display.getRotation());

        new SendFrameThread(this, sendVdoHeader).start();
    }

    /**
     * Builds a fresh component set on each start and wires the chain: sender reports to
     * bitrateMonitor, which reports to bitrateController.
     */
    private void initComponents() {
        displayHelper = new VirtualDisplayHelper(context);
        encoder = new VideoEncoder();
        bitrateMonitor = new BitrateMonitor();
        bitrateController = new AdjustBitRate();

        bitrateMonitor.setListener(bitrateController);
        sender.setVdoListener(bitrateMonitor);
    }

    private void enforceStretch() {
        Rect rect = DisplayUtils.getScreenRect(context, orientationManager.getHWRotation());

        // Width is fixed at 720 and height keeps the screen's aspect ratio, rounded down to a
        // multiple of 64. For a 1080x2340 rect: 2340/1080*720 = 1560, 1560/64 = 24, and 24*64 =
        // 1536.
        int enforce_height = (int) ((float) rect.bottom / (float) rect.right * (float) 720) / 64 * 64;
        clampStretch(enforce_height);

        RemoteLog.error(tag, "enforce stretch x : " + stretch.x + ", y : " + stretch.y);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rDisplayRotation = wm.getDefaultDisplay().getRotation();

        RemoteLog.info(tag, "swapScreenSize rotation : " + rDisplayRotation + ", orientationManager.getHWRotation() : " + orientationManager.getHWRotation());

        // When the display is at 90 or 270 while the hardware rotation reads 0 or 180, width and
        // height are swapped.
        if((rDisplayRotation == Surface.ROTATION_270 || rDisplayRotation == Surface.ROTATION_90)
                && (orientationManager.getHWRotation() == Surface.ROTATION_0 || orientationManager.getHWRotation() == Surface.ROTATION_180) ) {
            swapStretch();
        }
    }

    private void swapIfRotated() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rDisplayRotation = wm.getDefaultDisplay().getRotation();

        RemoteLog.info(tag, "swapScreenSize rotation : " + rDisplayRotation + ", orientationManager.getHWRotation() : " + orientationManager.getHWRotation());

        if((rDisplayRotation == Surface.ROTATION_270 || rDisplayRotation == Surface.ROTATION_90)
                && (orientationManager.getHWRotation() == Surface.ROTATION_0 || orientationManager.getHWRotation() == Surface.ROTATION_180) ) {
            swapStretch();
        }
    }

    private boolean clampStretch(int enforce_height) {
        Rect rect = DisplayUtils.getScreenRect(context, orientationManager.getHWRotation());

        // Both sides are rounded down to multiples of 16; 1080 becomes 1072 and 2340 becomes 2336.
        rect.right = rect.right / 16 * 16;
        rect.bottom = rect.bottom / 16 * 16;

        stretch.x = rect.right;
        stretch.y = rect.bottom;

        // If either side exceeds its cap, both are replaced by the pair 720 x enforce_height. With
        // the numbers above, 1072x2336 becomes 720x1536; a height of 0 or less keeps the aligned
        // screen size.
        if(enforce_height > 0) {
            if (stretch.x > 720 || stretch.y > enforce_height) {
                stretch.x = 720;
                stretch.y = enforce_height;
            }
        }
        return true;
    }

    private void swapStretch() {
        int temp = stretch.x;
        stretch.x = stretch.y;
        stretch.y = temp;

        RemoteLog.info(tag, "swap x : " + stretch.x);
        RemoteLog.info(tag, "swap y : " + stretch.y);
    }

    @SuppressLint("NewApi")
    private void computeStretch(int width, int height) {
        Rect rect = DisplayUtils.getScreenRect(context, Surface.ROTATION_0);

        if(android.os.Build.PRODUCT.startsWith("razorg")) {
            if(rect.right > rect.bottom) {
                rect.right = 1920;
                rect.bottom = 1080;
            } else {

                rect.right = 1080;
                rect.bottom = 1920;
            }
        }

        width = alignUp(width);
        width = clampAligned(width, rect.right);

        height = alignUp(height);
        height = clampAligned(height, rect.bottom);

        RemoteLog.info(tag,"width " + width + " left " + rect.left + " height " + height + " bottom " + rect.bottom);

        stretch.x = width;
        stretch.y = height;

        RemoteLog.error(tag, "final width : " + stretch.x + ", final height : " + stretch.y);
    }

    @SuppressLint("NewApi")
    private void updateBitrate() {
        // The controller is configured from the current stretch, so this must run after sizing is
        // final.
        bitrateController.configure(stretch.x, stretch.y);
        bitrate = bitrateController.getBitrate();
    }

    private boolean setupEncoder() {
        encoder.init();
        // Width times height times 3/2 is the byte size of a YUV 4:2:0 frame; 720x1536 gives
        // 1658880.
        int maxBufferSize = stretch.x * stretch.y * 3 / 2;
        encoder.configure(stretch.x, stretch.y, maxBufferSize, bitrate, frameRate, iFrameInterval);

        boolean success = false;
        try {
            // Frames flow from the virtual display into the helper's input surface, and from there
            // through the helper into the encoder's input surface.
            Surface s = encoder.getInputSurface();
            displayHelper.start(s, stretch.x, stretch.y);

            Surface inputSurface = displayHelper.getInputSurface();

            Display mainDisplay = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            mainDisplay.getMetrics(displayMetrics);
            // The virtual display uses the output size with the default display's density.
            if (!createVirtualDisplay(VirtualDisplayHelper.DISPLAY_NAME, stretch.x, stretch.y,
                    displayMetrics.densityDpi, inputSurface)) {
                throw new Exception("can't create virtual display!");
            }

            bitrateController.setCodec(encoder.getCodec());
            // Stays false if any step threw; the failure is logged and start sends nothing.
            success = true;
        } catch (Exception e) {
            RemoteLog.error(tag, Log.getStackTraceString(e));
        }

        return success;
    }

    @SneakyThrows
    private void createDisplayForSurface(Surface inputSurface){
        Display mainDisplay = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainDisplay.getMetrics(displayMetrics);
        if (!createVirtualDisplay(VirtualDisplayHelper.DISPLAY_NAME, stretch.x, stretch.y,
                displayMetrics.densityDpi, inputSurface)) {
            throw new Exception("can't create virtual display!");
        }
    }

    private boolean createVirtualDisplay(String name,int width, int height, int dpi, Surface surface) {
        try {
            int displayFlags = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;
            // Uses the projection stored on ProjectionActivity; if it is null the
            // NullPointerException is caught below and false is returned. AUTO_MIRROR lets the
            // virtual display mirror the default display's content.
            virtualDisplay = ProjectionActivity.mediaProjection.createVirtualDisplay(name, width, height, dpi,
                    displayFlags, surface, null, null);
            return (virtualDisplay != null);
        } catch (Exception e) {
            RemoteLog.error(tag, Log.getStackTraceString(e));
        }

        return false;
    }

    /**
     * Builds a header from the current stretch and rotation and sends it with sendPacket. The
     * (short) casts keep only the low 16 bits of each value.
     */
    public final void sendStreamInfo() {
        VideoHeaderMessage headerMessage = new VideoHeaderMessage();

        headerMessage.setMessageType((byte) frameRate);
        headerMessage.setVideoWidth((short) stretch.x);
        headerMessage.setVideoHeight((short) stretch.y);
        headerMessage.setFrameRate((short) stretch.x);
        headerMessage.setKeyFrameInterval((short) stretch.y);
        headerMessage.setQuality((short) rotation);

        RemoteLog.error(tag, "frameRate : " + frameRate);
        RemoteLog.error(tag, "stretch.x : " + stretch.x);
        RemoteLog.error(tag, "stretch.y : " + stretch.y);
        RemoteLog.error(tag, "ratation  : " + rotation);

        sender.sendPacket(headerMessage);
    }

    /**
     * Carries the same fields as sendStreamInfo but goes out through sendPacketAsync.
     */
    public final void sendStreamInfoUpdate() {
        VideoHeaderMessage packet = new VideoHeaderMessage();

        packet.setMessageType((byte) frameRate);
        packet.setVideoWidth((short) stretch.x);
        packet.setVideoHeight((short) stretch.y);
        packet.setFrameRate((short) stretch.x);
        packet.setKeyFrameInterval((short) stretch.y);
        packet.setQuality((short) rotation);

        RemoteLog.error(tag, "frameRate : " + frameRate);
        RemoteLog.error(tag, "stretch.x : " + stretch.x);
        RemoteLog.error(tag, "stretch.y : " + stretch.y);
        RemoteLog.error(tag, "ratation  : " + rotation);

        sender.sendPacketAsync(packet);
    }

    /**
     * Synchronized, so a drain never overlaps startCapture's rebuild or stopCapture's release
     * block. Returns false when the encoder or sender is null, as after stopCapture, or when
     * draining fails.
     */
    synchronized boolean pumpFrame() {
        boolean success = false;
        if(encoder != null && sender != null) {
            if(!encoder.drainOutput(sender)){
                RemoteLog.error(tag, "dequeueOutputBuffer error");
            }else{
                success = true;
            }
        }
        return success;
    }

    @SuppressLint("NewApi")
    private int getRealWidth() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point s = new Point();
        display.getRealSize(s);

        return s.x;
    }

    @SuppressLint("NewApi")
    private int getRealHeight() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point s = new Point();
        display.getRealSize(s);

        return s.y;
    }

    // rounds up to the next multiple of 64
    private static int alignUp(int value) {
        return value + 64 - 1 & ~0x3f;
    }

    private static int clampAligned(int value, int limit) {
        return value >= limit ? limit / 64 * 64 : value;
    }

    public final void stopOrientation() {
        if(orientationManager != null) {
            orientationManager.stop();
        }
    }

    /**
     * rotation is updated even while unbound. A bound restart runs on the callback's thread and
     * passes false, so only the swapped size and the basic header are sent.
     */
    public final void onOrientationChanged(int orientation) {
        RemoteLog.info(tag, "orientationChanged : " + orientation);

        rotation = rotationToDegrees(orientation);

        RemoteLog.info(tag, "Rotation(" + orientation + ") : " + rotation);
        if (this.bound == true) {
            stopCapture();
            startCapture(false);
        }
    }

    private static int rotationToDegrees(int rotation) {
        if (rotation == Surface.ROTATION_0) {
            return 0;
        } else if (rotation == Surface.ROTATION_90) {
            return 90;
        } else if (rotation == Surface.ROTATION_180) {
            return 180;
        } else if (rotation == Surface.ROTATION_270) {
            return 270;
        }

        return -1;
    }

    public final boolean isRunning(){
        return running;
    }

    /**
     * If the send loop never started, running is still false and nothing is released. Otherwise
     * running is cleared before taking the lock so the loop exits on its next check. The
     * synchronized block then waits for an in-progress pumpFrame before the encoder is released.
     */
    final void stopCapture() {
        if(running == false) {
            return;
        }
        
        running = false;
        synchronized (this) {
            RemoteLog.info(tag, "stop");

            if (displayHelper != null) {
                displayHelper.release();
                displayHelper = null;
            }

            if (encoder != null) {
                encoder.release();
                encoder = null;
            }

            if (bitrateMonitor != null) {
                bitrateMonitor.clearListener();
                bitrateMonitor = null;
            }

            if (bitrateController != null) {
                bitrateController.reset();
                bitrateController = null;
            }

            if (virtualDisplay != null) {
                // The reference is kept here and dropped only in release.
                virtualDisplay.release();
            }
        }
    }

    public final void release() {
        // Also after a failed or stopped capture, so the projection and orientation manager are
        // let go; stopCapture itself does nothing then.
        bound = false;
        stopCapture();

        // The projection lives in a static field on ProjectionActivity, so stopping and clearing
        // it affects every user of that field.
        if (ProjectionActivity.mediaProjection != null) {
            ProjectionActivity.mediaProjection.stop();
            ProjectionActivity.mediaProjection = null;
        }

        if (orientationManager != null) {
            orientationManager.release();
            orientationManager = null;
        }

        virtualDisplay = null;
        display = null;
        // With context cleared, startCapture on this instance would fail at its first context
        // call, so a released manager cannot be started again.
        context = null;
    }

    /**
     * Declared last but assigned before the constructor body runs, since field initializers run
     * first.
     */
    private OrientationListener orientationListener = new OrientationChangeHandler(this);
}
