package com.raltetix.rs.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.view.FloatingView;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.bootstrap.GateConnector;
import com.raltetix.rs.channel.VdoChannel;
import com.raltetix.rs.channel.message.ChannelInfo;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.device.QuickSetting;
import com.raltetix.rs.device.ScreenPanel;
import com.raltetix.rs.ftp.DownloadManager;
import com.raltetix.rs.receiver.NetworkStateMonitor;
import com.raltetix.rs.receiver.SystemEventReceiver;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.vdo.VdoManager;

public class SupportService extends Service {
	private final String tag = "SupportService";// 소스 네임
    
	public static ScreenPanel supportSession = null;
	public static FloatingView editOverlay = null;
	public static Context appContext = null;

	
	public static String sessionId; // 세션ID 클래스 전체에서 사용 가능
	public static long startTime;

	/** The running service; set as the system creates it, cleared when the session is closed. */
	public static SupportService instance;

	{
		instance = this;
	}

	/**
	 * Ends the session on the phone's side: the session's notifications go and this service stops
	 * (onDestroy takes the overlay down). The caller closes the channels (ServiceBind) or the process.
	 */
	public void closeConnection() {
		((android.app.NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
		instance = null;
		stopSelf();
	}
	static public Handler messageHandler = new NoticeHandler();
	private static final int limit = 100;
	
	private static final int foregroundId = 2;
    	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
  
	
	/**
	 * 현재는 사용하지 않음.
	 */
	private void initEditOverlay(){
		editOverlay = new FloatingView(this);
		FloatingView.setLockState(false);
		editOverlay.show();
		if(supportSession == null && this != null){
			supportSession = new ScreenPanel();
			ScreenPanel.setTitle(AppUtil.getString(R.string.common_support));
			ScreenPanel.prepare();
			supportSession.start();
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		if(ServiceBind.getInstance(null)==null || ServiceBind.sessionConnected == false){
			AppUtil.init(this);
		}else if(AppUtil.context==null){
			AppUtil.init(this);
		}
		
		appContext = getApplicationContext();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		AppUtil.release(this);
		stopService(new Intent(this, MeizuService.class));
		if (systemEvents != null) {
			unregisterReceiver(systemEvents);
			quickSetting.reset();
			networkMonitor.unregister();
			systemEvents = null;
		}
		
		if(editOverlay != null){
			editOverlay.close();
		}
		editOverlay = null;
		
		if (supportSession != null) {
			supportSession.close();
		}
		supportSession = null;
		// A later session in the same process starts its agent again.
		sessionId = null;
		instance = null;
		
		if (AppConfig.notification != null) {
			stopForeground(true);
		}
	}
	
	// API 5 미만에서는 onStart 에서 에이전트를 시작함
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		RemoteLog.info(tag, "onStart");
			
		int currentApiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		if(currentApiVersion<5){
			startAgent();
		}
	}
  
	// API 5 이상에서는 onStartCommand 에서 에이전트를 시작함
	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		super.onStartCommand(intent, flags, startId);
		RemoteLog.info(tag, "onStartCommand");
		
		if(AppConfig.notification == null){
			AppConfig.notification = buildNotification();
		}
		if(AppConfig.notification != null){
			startForeground (foregroundId, AppConfig.notification);
        }
		
		int currentApiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
		if(currentApiVersion>=5){
			startAgent();
		}

		return START_STICKY;
	}
  
  /**
   * 세션을 만들고 에이전트 서비스와 화면 공유를 시작하는 함수
   */
	private void startAgent() {
		RemoteLog.info(tag, "startService");
		
		if (sessionId == null && AppUtil.context != null) {
			DownloadManager.initialize();
		
			String time = "" + (System.currentTimeMillis() / 1000L);
			startTime = Long.parseLong(time) * 1000L;
			sessionId = AppUtil.createSessionId(startTime);	// 세션 ID 채번
			
			AppUtil.isPPC();

			if (AppUtil.isHomeDevice(this) || getPackageName().toString().contains("doro")
					|| AppUtil.isHomeModel(this) || AppUtil.isHomeVendor(this)) {
				Intent intent = new Intent(AppUtil.context, AgentService.class);
				intent.putExtra("type", "home");
				intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
				this.startService(intent);
			} else if (AppConfig.chatMode || AppUtil.isChatDevice(this) || AppUtil.isChatModel(this)) {
				Intent intent = new Intent(AppUtil.context, AgentService.class);
				intent.putExtra("type", "chat");
				intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
				this.startService(intent);
			} else {
					if(!AppUtil.getAppPackageName().equals("com.raltetix.rs.activity.raltetix.aas")){
						Intent intent = new Intent(AppUtil.context, AgentService.class);
						intent.putExtra("type", "mainsetting");
						intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
						this.startService(intent);
					}
			}
			new KeepAliveThread(this).start();
			// The session's notices (reconnecting, connected again, ended) are shown while it runs.
			startService(new Intent(this, MeizuService.class));
			watchSystemEvents();
			
			editOverlay = new FloatingView(this);

			FloatingView.setLockState(false);
			editOverlay.show();
			
			if(supportSession == null && this != null){
				supportSession = new ScreenPanel();
				ScreenPanel.setTitle(AppUtil.getString(R.string.common_support));
				ScreenPanel.prepare();
				supportSession.start();
			}
		}
	}
	
	/** What happens on the phone during the session that the helper hears of. */
	private SystemEventReceiver systemEvents;
	public QuickSetting quickSetting;
	private NetworkStateMonitor networkMonitor;

	/**
	 * Apps installed or removed (SystemEventReceiver; an app's broadcast no longer reaches a
	 * receiver only named in the manifest), Bluetooth and the locale (QuickSetting's receivers)
	 * and the network (NetworkStateMonitor) are watched while the session runs.
	 */
	private void watchSystemEvents() {
		systemEvents = new SystemEventReceiver();
		IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
		packages.addDataScheme("package");
		registerReceiver(systemEvents, packages);
		quickSetting = new QuickSetting(this);
		networkMonitor = new NetworkStateMonitor(this, ServiceBind.getInstance(null));
	}

	// 메인 설정 화면 호출
	private void startMainSettingAgent(){
		Intent intent = new Intent(AppUtil.context, AgentService.class);
		intent.putExtra("type", "mainsetting");
		intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
		this.startService(intent);
	}
	
	// 홈 호출
	private void startHomeAgent(){
		Intent intent = new Intent(AppUtil.context, AgentService.class);
		intent.putExtra("type", "home");
		intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
		this.startService(intent);
	}
	
	// 채팅 호출
	private void startChatAgent(){
		Intent intent = new Intent(AppUtil.context, AgentService.class);
		intent.putExtra("type", "chat");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		this.startService(intent);
	}
	
	/**
	 * The session's own ongoing notification, for a session that was not started from the
	 * stand-by screen (which gives its own).
	 */
	private Notification buildNotification() {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder = new Notification.Builder(this, AppUtil.sessionChannel(this));
		} else {
			builder = new Notification.Builder(this);
		}
		return builder.setSmallIcon(R.drawable.ic_desk_button)
				.setContentTitle(getString(R.string.common_support))
				.setContentText(getString(R.string.session_notification_text))
				.setOngoing(true)
				.build();
	}

	/** The video capture of the screen (MediaProjection) and its stream channel; null when none runs. */
	private static VdoManager vdoManager;
	private static VdoChannel vdoChannel;

	/**
	 * The helper started or resumed the screen through the engine (ScreenChannel, protocol 0 as
	 * mode 0, protocol 2 as mode 1): mode 0 sets the engine's capture, mode 1 the helper's remote
	 * control, each on when select is not 0; val is the action key (quality step) the engine then
	 * takes.
	 */
	public void applyScreenCommand(int mode, int select, int val) {
		RemoteLog.info(tag, "screen command : " + mode + ", " + select + ", " + val);
		ServiceBind bind = ServiceBind.getInstance(null);
		if (mode == 0) {
			bind.setEngineCapture(select != 0);
		} else {
			bind.setControlEnabled(select != 0);
		}
		bind.sendEngineAction(val);
	}

	/**
	 * The helper asked for the screen as video (ScreenChannel, protocol 1): the session's stream
	 * channel opens and VdoManager asks the user for the screen capture (MediaProjection), then
	 * sends the encoded screen on it. A capture that runs is replaced.
	 */
	public void startScreenCapture() {
		RemoteLog.info(tag, "startScreenCapture");
		stopScreenCapture();
		ChannelInfo info = new ChannelInfo();
		info.setName(getPackageName());
		info.setTag(GateConnector.getInstance().getCachedConfig());
		VdoChannel channel = new VdoChannel();
		channel.startReader(info, null);
		VdoManager manager = new VdoManager(getApplicationContext());
		manager.setSender(channel);
		synchronized (SupportService.class) {
			vdoChannel = channel;
			vdoManager = manager;
		}
		manager.requestProjection();
	}

	/**
	 * Stops the video capture and closes its stream channel, if one runs.
	 */
	public static void stopScreenCapture() {
		VdoManager manager;
		VdoChannel channel;
		synchronized (SupportService.class) {
			manager = vdoManager;
			channel = vdoChannel;
			vdoManager = null;
			vdoChannel = null;
		}
		if (manager != null) {
			manager.release();
		}
		if (channel != null) {
			channel.release();
		}
	}

	public static void setSupportPaused(boolean paused){
		if(supportSession != null){
			supportSession.setPaused(paused);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        if (ServiceBind.getInstance(null) != null && ServiceBind.getInstance(null).dataChannel != null) {
        	ServiceBind.getInstance(null).dataChannel.refresh();
		}
    }
}
