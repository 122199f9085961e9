package com.raltetix.rs.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.RemoteException;

import com.raltetix.app.ClientHolder;
import com.raltetix.app.StateListener;
import com.raltetix.commons.voicechat.VoiceChatSwitch;
import com.raltetix.engine.input2.InputCaller;
import com.raltetix.engine.screen.ScreenServiceCaller;
import com.raltetix.input.InputManager;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.channel.AgentState;
import com.raltetix.rs.channel.FtpManager;
import com.raltetix.rs.channel.ScreenChannel;
import com.raltetix.rs.channel.message.ChannelInfo;
import com.raltetix.rs.channel2.DataChannel;
import com.raltetix.rs.control.RemoteController;
import com.raltetix.rs.control.RemoteStatus;
import com.raltetix.rs.service.AgentService;
import com.raltetix.rs.service.SupportService;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ByteUtils;
import com.raltetix.rs.util.ReconnectManager;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rsperm.BindSrnCaller;
import com.raltetix.rsperm.SrnCaller;

import java.io.File;
import java.util.List;
import java.util.Timer;

/**
 * The session hub: binds the engine or the in-app transport for the session the gateway opened,
 * and holds the session's state for the screens and services. By default the session runs over
 * the in-app rc45 transport: one data channel carries the app's messages both ways, and the
 * channel's state changes reach BindHandler as transport status codes.
 */
public final class ServiceBind {

	private static final String TAG = "ServiceBind";

	/** A reconnect that has not completed after this long is ended by ReconnectTimerTask. */
	private static final long RECONNECT_TIMEOUT_MS = 60 * 1000L;

	/** The device model this build is made for, "" for every device. */
	public static String buildVariant = "";

	/** A session runs. */
	public static boolean isSessionActive;

	/** The engine or transport is bound. */
	public static boolean isBound;

	/** The session's transport is connected to the helper. */
	public static boolean sessionConnected;

	/** The session's services and watchers run; cleared when the session ends. */
	public static boolean running;

	/** The session runs through an engine service of another app rather than in this app. */
	public static boolean serviceMode;

	/** The customer holds a booking, so the stand-by screen does not offer one at the time limit. */
	public static boolean reserved;

	/** The screen engine follows the display's rotation. */
	public static boolean rotationEnabled = true;

	/** The last "total packet size" the transport reported, in bytes. */
	static int totalPacketSize;

	private static ServiceBind instance;

	Context context;

	/** The last transport status code BindHandler acted on. */
	int lastState;
	/** Reconnect attempts reported since the last connect. */
	int reconnectCount;
	/** Ends a reconnect that hangs; null when none is pending. */
	Timer reconnectTimer;
	/** PacketSizeThread keeps asking for the total packet size while this is set. */
	boolean packetCheckEnabled;
	/** The engine service of another app, when the session runs through one; else null. */
	RemoteController remoteController;

	/** Turns transport status codes into state changes and messages. */
	final BindHandler bindHandler;

	/**
	 * Runs the helper's screen commands that an engine passes on (code 5); null before the first
	 * bind.
	 */
	ScreenChannel screenChannel;

	/** The in-app transport of the session; null before the first bind. */
	private DataChannel rcChannel;
	/** Counts the channels opened, so a channel that was replaced is no longer heard. */
	private int channelGeneration;

	/** Remote control by the helper is allowed (not paused by a screen lock). */
	private boolean controlEnabled = true;

	/** The network type last reported: 11 Wi-Fi, 3 other, 0 none, -1 changing. */
	private int networkType;

	/** What the helper sends: chat, commands. */
	public final DataChannelHandler dataChannel;

	/** The one sender of the app's own messages to the helper. */
	public final AgentSender agentSender;

	/** The session's file-transfer channel. */
	public final FtpManager ftpChannel = new FtpManager();

	/** The floating bubble's voice button: voice chat on and off. */
	public final VoiceChatSwitch voiceChat = new VoiceChatSwitch();

	private ServiceBind() {
		bindHandler = new BindHandler(this);
		dataChannel = new DataChannelHandler(this);
		agentSender = new AgentSender(this);
	}

	/**
	 * The one instance; a non-null context replaces the one it holds.
	 */
	public static synchronized ServiceBind getInstance(Context context) {
		if (instance == null) {
			instance = new ServiceBind();
		}
		if (context != null) {
			instance.context = context.getApplicationContext();
		}
		return instance;
	}

	/**
	 * Replaces the context the session uses; null lets go of it.
	 */
	public static void setContext(Context context) {
		getInstance(null).context = context == null ? null : context.getApplicationContext();
	}

	/**
	 * Starts the session for the connect values the gateway gave, through the engine the device
	 * has (SonyCheckThread picks it on a worker thread), else in this app.
	 */
	public void bind(Context context) {
		this.context = context.getApplicationContext();
		// A new session: the state of the last one must not hide this one's "connected".
		lastState = 0;
		if (screenChannel == null) {
			screenChannel = new ScreenChannel(this.context);
		}
		new SonyCheckThread(this).start();
	}

	/**
	 * Opens the session again after it was lost, with the session token the reconnect set (the
	 * gateway's connect string with the new viewer GUID), or the first connect string.
	 */
	public void reconnect(Context context) {
		this.context = context.getApplicationContext();
		if (!isStandalone()) {
			bindHandler.sendEmptyMessage(44);
			reconnectEngine();
			return;
		}
		String connectString = GateConnector.getInstance().getSessionToken();
		if (connectString == null || connectString.length() == 0) {
			connectString = GateConnector.getInstance().getCachedConfig();
		}
		bindHandler.sendEmptyMessage(44);
		openChannel(connectString, true);
	}

	/**
	 * Ends the session: the transport closes and every session flag is cleared.
	 */
	public static void disconnect() {
		RemoteLog.info(TAG, "disconnect");
		isSessionActive = false;
		getInstance(null).release();
	}

	/**
	 * Lets go of the transport and closes the file channel. The session itself may still be
	 * reconnected. The channel's own disconnect is not heard any more, as it was asked for.
	 */
	void release() {
		RemoteLog.info(TAG, "release");
		channelGeneration++;
		// The engine closes its session while the session still counts as running.
		releaseEngine();
		running = false;
		isBound = false;
		sessionConnected = false;
		AgentState.active = false;
		AgentState.ready = false;
		packetCheckEnabled = false;
		if (rcChannel != null) {
			rcChannel.release();
		}
		ftpChannel.close();
	}

	/**
	 * Stops the bound engine or transport, as release does.
	 */
	void stop() {
		release();
	}

	/**
	 * The default engine path: the session runs over the in-app rc45 transport with the connect
	 * string the gateway gave.
	 */
	static void startDefaultService(ServiceBind owner) {
		serviceMode = false;
		owner.openChannel(GateConnector.getInstance().getCachedConfig(), false);
	}

	/**
	 * The Sony service refused the session, so it runs over the in-app transport instead.
	 */
	static void onSonyRejected(ServiceBind owner) {
		startDefaultService(owner);
	}

	/**
	 * Creates the data channel and starts it: the channel sends the session request (1002) with
	 * the connect string as its path, polls until the relay connects it, then runs the heartbeat
	 * and the read loop. Its state changes come back as status codes (see ChannelStatusListener).
	 */
	private void openChannel(String connectString, boolean reconnecting) {
		RemoteLog.info(TAG, "openChannel reconnect=" + reconnecting);
		if (rcChannel != null) {
			rcChannel.release();
		}
		if (!reconnecting) {
			lastState = 0;
		}
		ChannelInfo info = new ChannelInfo();
		info.setName(context.getPackageName());
		info.setTag(connectString);
		info.setConnected(true);
		channelGeneration++;
		rcChannel = new DataChannel(new ChannelStatusListener(this, channelGeneration, reconnecting));
		rcChannel.startReader(info, dataChannel);
	}

	/**
	 * The transport connected: the session starts. SupportService runs in the foreground with
	 * the overlay and the banner, and the agent side is ready for the helper.
	 */
	static void startService(ServiceBind owner) throws Exception {
		running = true;
		isBound = true;
		isSessionActive = true;
		AgentState.active = true;
		AgentState.ready = true;
		if (!owner.isStandalone() && !owner.packetCheckEnabled) {
			owner.packetCheckEnabled = true;
			new PacketSizeThread(owner, PACKET_CHECK_SECONDS).start();
		}
		Intent intent = new Intent(owner.context, SupportService.class);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			owner.context.startForegroundService(intent);
		} else {
			owner.context.startService(intent);
		}
	}

	/**
	 * Ends the whole session: the transport and the session service stop.
	 */
	static void terminate() {
		RemoteLog.info(TAG, "terminate");
		ServiceBind bind = getInstance(null);
		isSessionActive = false;
		bind.release();
		if (bind.context != null) {
			bind.context.stopService(new Intent(bind.context, SupportService.class));
		}
	}

	/**
	 * Tells the session state to the rest of the app: 2 connected, 3 disconnected. A connect also
	 * completes a running reconnect.
	 */
	static void notifyStatus(int status) {
		RemoteLog.info(TAG, "notifyStatus : " + status);
		sessionConnected = status == 2;
		if (sessionConnected) {
			ReconnectManager.lastActiveTime = System.currentTimeMillis();
			if (ReconnectManager.reconnectState == ReconnectManager.STATE_RUNNING) {
				ReconnectManager.reconnectState = ReconnectManager.STATE_SUCCESS;
			}
		}
	}

	/**
	 * The reconnect attempts counted so far are settled.
	 */
	static void resetPending(ServiceBind owner) {
		owner.reconnectCount = 0;
	}

	/**
	 * A reconnect attempt runs: it is counted, and a timer ends it if it hangs.
	 */
	static void onReconnecting(ServiceBind owner) {
		owner.reconnectCount++;
		if (owner.reconnectTimer == null) {
			owner.reconnectTimer = new Timer();
			owner.reconnectTimer.schedule(new ReconnectTimerTask(owner), RECONNECT_TIMEOUT_MS);
		}
	}

	/**
	 * The reconnect failed or was given up: nothing is pending any more, and a running reconnect
	 * is marked failed for its watcher.
	 */
	static void clearReconnectState(ServiceBind owner) {
		owner.reconnectCount = 0;
		if (ReconnectManager.reconnectState == ReconnectManager.STATE_RUNNING) {
			ReconnectManager.reconnectState = ReconnectManager.STATE_FAILED;
		}
	}

	/**
	 * The session ended from the helper's or the transport's side: the listener hears it and
	 * the close screen opens.
	 */
	static void handleDisconnect() {
		RemoteLog.info(TAG, "handleDisconnect");
		ServiceBind bind = getInstance(null);
		if (AppUtil.isCallbackEnabled(bind.context)) {
			StateListener listener = ClientHolder.getListener();
			if (listener != null) {
				listener.onStateChanged(StateListener.MSG_COMPLETE);
			}
		}
		if (bind.context != null) {
			Intent intent = new Intent(bind.context, AgentService.class);
			intent.putExtra("type", "close");
			bind.context.startService(intent);
		}
	}

	/**
	 * The engine's answer to the "total packet size" request: its code 21, then the size, as
	 * little-endian ints.
	 */
	static void handleStatics(byte[] payload) {
		if (payload != null && payload.length >= 8) {
			totalPacketSize = ByteUtils.readIntLE(payload, 4);
			RemoteLog.info(TAG, "total packet size : " + totalPacketSize);
		}
	}

	/**
	 * Whether the helper's marks are drawn on this screen: they are drawn on the session's panel.
	 */
	static boolean hasDrawScreen(ServiceBind owner) {
		return SupportService.supportSession != null;
	}

	/**
	 * Writes a frame to the engine service the session runs through.
	 */
	public boolean write(byte[] data, int length) throws RemoteException {
		if (srnCaller != null) {
			return SrnCaller.writeBytes(data, length);
		}
		return remoteController != null && remoteController.writeBytes(data, length);
	}

	/**
	 * Whether the session runs in this app alone, with no engine app of its own.
	 */
	public boolean isStandalone() {
		return remoteController == null && srnCaller == null;
	}

	/**
	 * Allows or stops the helper's remote control, as the screen lock does; a bound engine stops
	 * taking input.
	 */
	public void setControlEnabled(boolean enabled) {
		controlEnabled = enabled;
		if (srnCaller != null) {
			SrnCaller.setPermEnabled(enabled);
		}
		if (remoteController != null) {
			try {
				remoteController.setEnabled(enabled);
			} catch (RemoteException e) {
				RemoteLog.errorException(TAG, e);
			}
		}
	}

	/**
	 * The helper's remote control is stopped by a screen lock.
	 */
	public boolean isPaused() {
		return !controlEnabled;
	}

	/**
	 * The network the phone uses changed: 11 Wi-Fi, 3 another network, 0 none, -1 changing.
	 */
	public void notifyNetworkType(int type) {
		RemoteLog.info(TAG, "network type : " + networkType + " -> " + type);
		networkType = type;
	}

	/**
	 * The network changed during the session (NetworkStateTask): the type is recorded, and on -1
	 * (Wi-Fi turned off while on Wi-Fi) the screen sending through the engine stops.
	 */
	public void onStateChanged(int type) {
		notifyNetworkType(type);
		if (type == -1) {
			setEngineCapture(false);
		}
	}

	/**
	 * Whether the channel of this generation is the one the session uses now.
	 */
	final boolean isCurrentChannel(int generation) {
		return generation == channelGeneration;
	}

	/**
	 * Whether the data channel is connected.
	 */
	final boolean isChannelOpen() {
		return rcChannel != null && rcChannel.isOpen();
	}

	/**
	 * Writes one message to the helper on the data channel.
	 */
	final boolean writeToChannel(int type, int id, byte[] data, int length) {
		return rcChannel != null && rcChannel.writeFrame(type, id, data, length);
	}

	// The engine path: a screen engine of the device carries the session instead of the in-app
	// transport. It connects to the relay itself with the connect string it is given; its status
	// codes reach bindHandler and its data and file bytes the channels.

	/** How long a bound engine service may take to connect, in 100 ms steps. */
	private static final int ENGINE_BIND_STEPS = 100;

	/** PacketSizeThread asks an engine for the total packet size this often. */
	private static final int PACKET_CHECK_SECONDS = 5;

	/** The engine library that the permission services and the built-in engine load. */
	private static final String ENGINE_LIBRARY = "libpsrn.so";

	/** The ktsrn screen app and the input app that goes with it. */
	private static final String KTSRN_PACKAGE = "com.raltetix.ktsrn";
	private static final String INPUT_PACKAGE = "com.raltetix.input";

	/** The input address the screen engines send the helper's input to. */
	private static final String INPUT_ADDRESS = "com.raltetix.rs";

	/** The built-in engine (this app's own libpsrn) when it carries the session; else null. */
	SrnCaller srnCaller;

	/** The engine app's input service, bound beside its screen service; else null. */
	private RemoteStatus inputCaller;

	/** The input app's service, bound beside the ktsrn screen service; else null. */
	private InputManager inputManager;

	/**
	 * Whether package pkg is installed and declares the service named cls.
	 */
	public boolean isServiceInstalled(String pkg, String cls) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SERVICES);
			if (info.services != null) {
				for (ServiceInfo service : info.services) {
					if (service.name.equals(cls)) {
						return true;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			RemoteLog.info(TAG, "not installed : " + pkg);
		}
		return false;
	}

	/**
	 * Whether the package is turned off on this device (or gone), so it cannot run as the engine.
	 */
	static boolean isExcludedPackage(String packageName) {
		try {
			return !getInstance(null).context.getPackageManager().getApplicationInfo(packageName, 0).enabled;
		} catch (PackageManager.NameNotFoundException e) {
			return true;
		}
	}

	/**
	 * Whether the package only carries an engine library and declares no service to bind.
	 */
	static boolean isEngineOnly(String packageName) {
		try {
			ServiceInfo[] services = getInstance(null).context.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SERVICES).services;
			return services == null || services.length == 0;
		} catch (PackageManager.NameNotFoundException e) {
			return true;
		}
	}

	/**
	 * The session runs through this app's Sony service (SonyRCService), which runs the engine
	 * library over the Sony remote-control API. When it cannot, the Sony path is refused (299)
	 * and the session runs in this app.
	 */
	static void startSonyMode(ServiceBind owner) {
		RemoteLog.info(TAG, "startSonyMode");
		ComponentName sony = new ComponentName(owner.context.getPackageName(), "com.raltetix.sonyperm.SonyRCService");
		BindSrnCaller caller = new BindSrnCaller(owner.context, owner.bindHandler, sony);
		if (!owner.startController(caller, libraryPath(owner.context.getApplicationInfo()))) {
			owner.bindHandler.sendEmptyMessage(299);
		}
	}

	/**
	 * Binds the screen engine the device has, the first that starts of: this app's built-in
	 * engine, the service of an installed permission or engine app (PackageFilter), the ktsrn
	 * app. False when there is none; the session then runs in this app. Runs on a worker thread:
	 * it waits for the services to bind.
	 */
	boolean bindEngine() {
		if (AppUtil.hasBuiltInEngine(context) && startBuiltInEngine()) {
			return true;
		}
		PackageMatcher filter = new PackageFilter(this);
		List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES);
		for (PackageInfo info : packages) {
			if (!filter.matches(info.packageName)) {
				continue;
			}
			RemoteLog.info(TAG, "engine package : " + info.packageName);
			if (info.packageName.contains("com.raltetix.engine")) {
				if (startEngineApp()) {
					return true;
				}
			} else {
				ComponentName service = new ComponentName(info.packageName, info.services[0].name);
				if (startController(new BindSrnCaller(context, bindHandler, service), libraryPath(info.applicationInfo))) {
					return true;
				}
			}
		}
		return AppUtil.isPackageInstalled(context, KTSRN_PACKAGE) && startKtsrnApp();
	}

	/**
	 * The built-in engine: this app's libpsrn in this process, connected with the gateway's
	 * connect string.
	 */
	private boolean startBuiltInEngine() {
		SrnCaller caller = new SrnCaller(context, bindHandler, libraryPath(context.getApplicationInfo()));
		synchronized (this) {
			srnCaller = caller;
		}
		try {
			if (caller.connect()) {
				serviceMode = false;
				return true;
			}
			caller.shutdown();
		} catch (UnsatisfiedLinkError e) {
			// The library did not link: its commands cannot go out.
			RemoteLog.error(TAG, "built-in engine : " + e);
		}
		synchronized (this) {
			srnCaller = null;
		}
		return false;
	}

	/**
	 * The engine app: its screen service, then its input service, which gets the screen's size
	 * and the input address.
	 */
	private boolean startEngineApp() {
		if (!startController(new ScreenServiceCaller(context, bindHandler), context.getPackageName())) {
			return false;
		}
		InputCaller input = new InputCaller(context);
		inputCaller = input;
		try {
			if (awaitBinding(input) && input.hasPermission(context.getPackageName())) {
				input.isConnected();
				input.fetchInfo(INPUT_ADDRESS);
			}
		} catch (RemoteException e) {
			RemoteLog.errorException(TAG, e);
		}
		return true;
	}

	/**
	 * The ktsrn app, which loads its engine library, and beside it the input app when installed,
	 * which gets the screen's size.
	 */
	private boolean startKtsrnApp() {
		ApplicationInfo app;
		try {
			app = context.getPackageManager().getApplicationInfo(KTSRN_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		if (!startController(new com.raltetix.srn.SrnCaller(context, bindHandler), libraryPath(app))) {
			return false;
		}
		if (AppUtil.isPackageInstalled(context, INPUT_PACKAGE)) {
			InputManager input = new InputManager(context);
			inputManager = input;
			try {
				if (awaitBinding(input) && input.tryConnectWithText(context.getPackageName())) {
					input.sendScreenSize();
				}
			} catch (RemoteException e) {
				RemoteLog.errorException(TAG, e);
			}
		}
		return true;
	}

	/**
	 * Waits for the engine's service to bind, has it load its library (loadArg: the library's
	 * path, or this app's package for the engine app), gives it its options and connects it with
	 * the gateway's connect string. On failure the engine is let go.
	 */
	private boolean startController(RemoteController controller, String loadArg) {
		try {
			if (awaitBinding(controller) && controller.isPackageAllowed(loadArg)) {
				synchronized (this) {
					remoteController = controller;
				}
				serviceMode = true;
				controller.isReady();
				// The interface's name for the connect with the gateway's connect string.
				controller.stopService();
				return true;
			}
			RemoteLog.error(TAG, "engine did not start : " + controller);
		} catch (Exception e) {
			RemoteLog.errorException(TAG, e);
		}
		controller.reset();
		synchronized (this) {
			if (remoteController == controller) {
				remoteController = null;
			}
		}
		serviceMode = false;
		return false;
	}

	/**
	 * Whether the engine's service is bound, waiting for it at most ENGINE_BIND_STEPS times
	 * 100 ms.
	 */
	private static boolean awaitBinding(Object engine) {
		for (int step = 0; !isEngineBound(engine); step++) {
			if (step >= ENGINE_BIND_STEPS) {
				return false;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return true;
	}

	private static boolean isEngineBound(Object engine) {
		if (engine instanceof RemoteController) {
			return ((RemoteController) engine).isRunning();
		}
		if (engine instanceof RemoteStatus) {
			return ((RemoteStatus) engine).isStarted();
		}
		return InputManager.isServiceAvailable();
	}

	/**
	 * The engine library in the native library folder of the app given.
	 */
	private static String libraryPath(ApplicationInfo app) {
		return new File(app.nativeLibraryDir, ENGINE_LIBRARY).getPath();
	}

	/**
	 * A reconnect through the engine: it connects again with the session token of the
	 * reconnect; when that cannot go out, the reconnect failed (43).
	 */
	private void reconnectEngine() {
		try {
			if (srnCaller != null) {
				if (!SrnCaller.connectWithConfig()) {
					bindHandler.sendEmptyMessage(43);
				}
			} else {
				remoteController.start();
			}
		} catch (Exception e) {
			RemoteLog.errorException(TAG, e);
			bindHandler.sendEmptyMessage(43);
		}
	}

	/**
	 * Closes the engine's session and lets go of its services, and stops a video capture.
	 */
	private void releaseEngine() {
		RemoteController controller;
		SrnCaller caller;
		synchronized (this) {
			controller = remoteController;
			caller = srnCaller;
			remoteController = null;
			srnCaller = null;
		}
		if (controller != null) {
			controller.reset();
		}
		if (caller != null) {
			caller.shutdown();
		}
		if (inputCaller != null) {
			inputCaller.isIdle();
			inputCaller = null;
		}
		if (inputManager != null) {
			inputManager.runInputSelfTest();
			inputManager = null;
		}
		SupportService.stopScreenCapture();
	}

	/**
	 * The engine's screen capture runs or stops (command 10).
	 */
	public boolean setEngineCapture(boolean active) {
		if (srnCaller != null) {
			return SrnCaller.setScreenCapture(active);
		}
		try {
			return remoteController != null && remoteController.setActive(active);
		} catch (RemoteException e) {
			RemoteLog.errorException(TAG, e);
			return false;
		}
	}

	/**
	 * Hands the engine an action key, such as its quality step (command 1).
	 */
	public boolean sendEngineAction(int action) {
		if (srnCaller != null) {
			return SrnCaller.setBitrate(action);
		}
		try {
			return remoteController != null && remoteController.performAction(action);
		} catch (RemoteException e) {
			RemoteLog.errorException(TAG, e);
			return false;
		}
	}

	/**
	 * The outside agent that runs shell commands for the log reader, when an engine hands one in;
	 * none of the engines here does, so the log is read by the app itself.
	 */
	static com.raltetix.rs.log.LogAgent logAgent;

	public static com.raltetix.rs.log.LogAgent getRemoteAgent() {
		return logAgent;
	}
}
