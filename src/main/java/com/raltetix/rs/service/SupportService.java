package com.raltetix.rs.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.view.FloatingView;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.device.ScreenPanel;
import com.raltetix.rs.ftp.DownloadManager;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

public class SupportService extends Service {
	private final String tag = "SupportService";// 소스 네임
    
	public static ScreenPanel supportSession = null;
	public static FloatingView editOverlay = null;
	public static Context appContext = null;

	
	public static String sessionId; // 세션ID 클래스 전체에서 사용 가능
	public static long startTime;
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
		
		if(ServiceBind.getInstance((Context) null)==null || ServiceBind.connected == false){
			AppUtil.init(this);
		}else if(AppUtil.context==null){
			AppUtil.init(this);
		}
		
		appContext = (Context)getApplicationContext();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		AppUtil.release(this);
		
		if(editOverlay != null){
			editOverlay.close();
		}
		editOverlay = null;
		
		supportSession = null;
		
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
			new KeepAliveThread((SupportService) this).start();
			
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
	
	public static void setSupportPaused(boolean paused){
		if(supportSession != null){
			supportSession.setPaused(paused);
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        if (ServiceBind.current() != null && ServiceBind.current().controller != null) {
        	ServiceBind.current().controller.refresh();
		}
    }
}
