package com.raltetix.rs.service;

import java.util.List;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.activity.view.ApplicationLockView;
import com.raltetix.rs.confirm.ConfirmDialogs;
import com.raltetix.rs.channel.AgentState;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.device.PhoneModelHelper;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * Runs remote-control commands that arrive as start intents with a "type" extra. Each command is
 * handed to a worker thread or a handler.
 */
public class AgentService extends Service
{
	private final String tag = "AgentService";
	Handler browserHandler;
	Handler cameraHandler;
	Handler closeHandler;
	Handler chatHandler;
	Handler chatExitHandler;
	Handler galleryHandler;
	Handler settingsHandler;
	Handler mainSettingHandler;
	Handler ftpHandler;
	Handler uploadHandler;
	
	private String url;
	Intent downloadIntent;
	Intent uploadIntent;
	
	Handler lockHandler;
	Handler screenLockHandler;
	Handler userActionHandler;
	
	public Handler mainHandler;
	
	AgentService service;
	private ApplicationLockView lockView;
	private Runnable unlockRunnable;
	
	/**
	 * A lock view gets this timeout mode when the service is destroyed, and unlockDelay on unlock
	 * or cancel.
	 */
	static int lockTimeoutMode;
	static int unlockDelay;
	public static boolean userActionActive;
	public static Uri browserUri;
	public static String browserUrl;
	public static String cameraPackage;
	public static String galleryPackage;
	
	static
	{ 
		lockTimeoutMode = 0;
		unlockDelay = 1000;
		browserUri = null;
		browserUrl = null;
		cameraPackage = "";
		galleryPackage = "";
	}
	
	public AgentService()
	{
		this.browserHandler = new BrowserHandler(this);
		this.lockHandler = new LockHandler(this);
		this.unlockRunnable = new BrowserRunnable(this);
		this.mainHandler = new Handler();
		this.cameraHandler = new CameraHandler(this);
		this.galleryHandler = new AppLockHandler(this);
		this.screenLockHandler = new ScreenLockHandler(this);
		this.userActionHandler = new UserActionHandler(this);
		this.closeHandler = new CloseActivityHandler(this);
		this.chatHandler = new ChatActivityHandler(this);
		this.chatExitHandler = new ChattingExitHandler(this);
		this.settingsHandler = new AgentMessageHandler(this);
		this.mainSettingHandler = new SettingsHandler(this);
		this.ftpHandler = new FileSaveHandler(this);
		this.uploadHandler = new FileTransferHandler(this);
	}

	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	public void onCreate()
	{
		super.onCreate();
		this.service = this;
	}
	
	public void onDestroy()
	{
		super.onDestroy();
		if (this.lockView != null)
			this.lockView.removeFloatingView(lockTimeoutMode);
	}
	
	public void onStart(Intent intent, int startId)
	{
		super.onStart(intent, startId);
		this.service = this;

		// An SDK below 5 delivers only onStart. From 5 on, onStartCommand handles the intent. The
		// check stops one intent from being handled twice.
		int osVersion = Integer.parseInt(Build.VERSION.SDK);
		
		if (osVersion < 5)
		{
			RemoteLog.info("AgentService", "onStart");
			handleCommand(intent);
		}
	}
	
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		super.onStartCommand(intent, flags, startId);
		this.service = this;
		
		int osVersion = Integer.parseInt(Build.VERSION.SDK);
		
		if (osVersion >= 5)
		{
			RemoteLog.info("AgentService", "onStartCommand");
			handleCommand(intent);
		}
		
		// START_STICKY, so the system may restart the service with a null intent.
		// handleCommand ignores a null intent.
		return START_STICKY;
	}
	
	@SuppressWarnings("null")
	private void handleCommand(Intent intent)
	{
		if (intent != null)
		{
			// A non-null intent without the "type" extra throws on the first comparison.
			String runtype = intent.getStringExtra("type");
			
			if (runtype.equals("browser"))
			{
				url = intent.getStringExtra("url");
				startBrowserTask();
				return;
			}

			if (runtype.equals("camera"))
			{
				startCameraTask();
				return;
			}

			// Prefix checks come before exact matches within this chain, so "applock:<package>"
			// carries its payload after the prefix.
			if (runtype.startsWith("applock"))
			{
				String packageName = runtype.replace("applock:", "");
				RemoteLog.info("AgentService", "AppLocking_Packagename : " +  packageName);
				new SmsCheckThread(this, packageName).start();
				return;
			}
			
			if (runtype.startsWith("appunlock"))
			{
				runtype.replace("appunlock:", "");
				if(this.lockView != null)
					this.lockView.removeFloatingView(unlockDelay);
				finishLock();
				return;
			}
			
			if (runtype.equals("screenlock"))
			{
				startScreenLock();
				return;
			}

			if (runtype.equals("useraction"))
			{
				startUserAction();
				return;
			}

			if (runtype.equals("close"))
			{
				startClose();
				return;
			}

			if (runtype.equals("chat"))
			{
				startChat();
				return;
			}

			if (runtype.equals("chat_exit"))
			{
				startChatExit();
				return;
			}
			
			if (runtype.equals("home"))
			{
				goHome();
				return;
			}
			
			if (runtype.startsWith("settings"))
			{
				// The text after "settings:" must parse as an int, or parseInt throws and no
				// thread starts.
				String setting = runtype.replace("settings:", "");
				startSettings(setting);
				return;
			}
			
			if (runtype.equals("ftpfiledownload"))
			{
				startDownload(intent);
				return;
			}
			
			if (runtype.equals("ftpfileupload"))
			{
				startUpload(intent);
				return;
			}
			
			if (runtype.equals("mainsetting"))
			{
				startMainSetting();
				return;
			}
			
			if (runtype.equals("userconfirm"))
			{
				Intent installIntent = new Intent(AppUtil.context, ApplicationLockActivity.class);
				installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(installIntent);
				return;
			}
			
		}
	}
	
	/**
	 * The intent is stored in a field for the worker thread to read. A second download started
	 * before the thread reads it replaces it.
	 */
	private void startDownload(Intent intent)
	{
		this.downloadIntent = intent;
		new MessageLoopThread(this).start();
	}
	
	private void startUpload(Intent intent)
	{
		this.uploadIntent = intent;
		new UploadThread(this).start();
	}

	private void startBrowserTask()
	{
		new ServiceTaskThread(this).start();
	}
	
	private void startCameraTask()
	{
		new CameraLooperThread(this).start();
	}
	
	private void startAppLock(String runtype)
	{
		String packageName = runtype.replace("applock:", "");
		RemoteLog.info("AgentService", "AppLocking_Packagename : " +  packageName);
		new SmsCheckThread(this, packageName).start();
	}
	
	void showAppLockView(String packageName)
	{
		packageName.replace("applock:", "");
		
		ServiceBind.getInstance(null).agentSender.send(231, 206);
		ApplicationLockView appLockView = ApplicationLockView.getInstance(this);
		appLockView.setListener(new ApplicationLockListener(this));
		this.lockView = appLockView;
		this.lockView.addFloatingView();
	}
	
	private void startAppUnlock(String packageName)
	{
		packageName.replace("appunlock:", "");
		if (this.lockView != null)
			this.lockView.removeFloatingView(unlockDelay);
		finishLock();
	}
	
	private ApplicationLockView createLockView()
	{
		ApplicationLockView appLockView = ApplicationLockView.getInstance(this);
		appLockView.setListener(new ApplicationLockListener(this));
		return appLockView;
	}
	
	void cancelLockView(ApplicationLockView appLockView)
	{
		RemoteLog.info("AgentService", "ApplicationLockView.onCancel()");

		ConfirmDialogs.goHome(this);
		
		appLockView.removeFloatingView(unlockDelay);
		
		if ((ServiceBind.getInstance(null) != null) && (ServiceBind.getInstance(null).agentSender != null))
		{
			ServiceBind.getInstance(null).agentSender.send(231, 182);
			
			AgentService.finishLock();
		}
	}
	
	private void cancelLockView(ApplicationLockView appLockView, boolean sendCmd)
	{
		RemoteLog.info("AgentService", "ApplicationLockView.onCancel()");

		ConfirmDialogs.goHome(this);
		
		appLockView.removeFloatingView(unlockDelay);
		
		if ((ServiceBind.getInstance(null) != null) && (ServiceBind.getInstance(null).agentSender != null))
		{
			if (sendCmd)
				ServiceBind.getInstance(null).agentSender.send(231, 182);
			
			AgentService.finishLock();
		}
	}
	
	private static boolean isCameraOrGallery(String packageName)
	{
		return packageName.contains("gallery") || packageName.contains("face");
	}
	
	/**
	 * True for a messaging app's package (the SMS apps); their lock screen is shown after a short
	 * delay, as for the "mms" packages.
	 */
	static boolean isSmsAction(String packageName)
	{
		return packageName.contains("sms") || packageName.contains("messaging");
	}
	
	static void finishLock()
	{
		// Reports the lock prompt closed (231/207) only when the link to the helper is free and
		// the agent state is active.
		if (!ServiceBind.getInstance(null).agentSender.isBusy())
			if (AgentState.active)
				ServiceBind.getInstance(null).agentSender.send(231, 207);
	}
	
	private void startScreenLock()
	{
		new ScreenLockLooperThread(this).start();
	}
	
	private void startUserAction()
	{
		new UserActionThread(this).start();
	}
	
	private void startClose()
	{
		new CloseLooperThread(this).start();
	}
	
	private void startChat()
	{
		new ChatLooperThread(this).start();
	}
	
	private void startChatExit()
	{
		new ChatExitLooperThread(this).start();
	}
	
	private void goHome()
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// Flags for the launch of the home screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_FORWARD_RESULT
				| Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(intent);
	}
	
	private void startSettings(String setting)
	{
		setting = setting.replace("settings:", "");
		int settingValue = Integer.parseInt(setting);
		new SendMessageThread(this, settingValue).start();
	}
	
	private void startMainSetting()
	{
		new MainSettingThread(this).start();
	}
	
	public final void postUnlock()
	{
		this.mainHandler.post(this.unlockRunnable);
	}
	
	private void startBrowserThread()
	{
		new ServiceTaskThread(this).start();
	}

	public final void openBrowser()
	{
		Uri uri;
		uri = null;
		
		if (this.url != null)
		{
			// These two branches repair a single slash after the scheme, so the chain below keeps
			// the host instead of adding a third slash.
			if (!url.startsWith("http://") && url.startsWith("http:/"))
				url = url.replaceFirst("http:/", "http://");
			else if (!url.startsWith("https://") && url.startsWith("https:/"))
				url = url.replaceFirst("https:/", "https://");

			if (!url.startsWith("http://") && url.startsWith("http:"))
				uri = Uri.parse(url.replaceFirst("http:", "http://"));
			else if (!url.startsWith("https://") && url.startsWith("https:"))
				uri = Uri.parse(url.replaceFirst("https:", "https://"));
			else if (!url.startsWith("https://") && url.startsWith("https"))
				uri = Uri.parse(url.replaceFirst("https", "https://"));
			else if (!url.startsWith("http") && !url.startsWith("https"))
				uri = Uri.parse("http://" + url);
			else
				uri = Uri.parse(url);
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		RemoteLog.info("AgentService", "openBrowser");
	}
	
	void openCamera()
	{
		// Throws if the package has no launch intent, since the result is used without a check.
		Intent intent = getPackageManager().getLaunchIntentForPackage("com.doro.camera");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	private boolean canResolveIntent(Intent intent)
	{
		boolean result = false;
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		
		if (list.size() > 0)
		{
			result = true;
		}

		return result;
	}

	@SuppressWarnings("unused")
	private void openInputSettings()
	{
		String version = Build.VERSION.RELEASE;
		
		// Compares only the first character of the release, so "4.x" matches, and so would any
		// other release starting with "4".
		if (version.substring(0, 1).equals("4"))
			openSettingsComponent("com.android.settings", "com.android.settings.Settings$InputMethodAndLanguageSettingsActivity");
		else
			openSettingsComponent("com.android.settings", "com.android.settings.VoiceInputOutputSettings");
	}
	
	private void openDeviceInfoSettings()
	{
		String version = Build.VERSION.RELEASE;
		
		if (version.substring(0, 1).equals("4"))
			openSettingsAction(Settings.ACTION_DEVICE_INFO_SETTINGS);
		else
			startComponent(PhoneModelHelper.getInstance().getAboutPhoneComponent());
	}
	
	/**
	 * Opens the list of installed and running applications, where the user can stop an app.
	 */
	void openTaskMgrMenu()
	{
		openSettingsAction(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
	}
	
	/**
	 * Opens the storage page, where the user can free space and clear cached data.
	 */
	void openClearMenu()
	{
		openSettingsAction(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
	}
	
	void startComponent(ComponentName componentName)
	{
		if (componentName != null)
			openSettingsComponent(componentName.getPackageName(), componentName.getClassName());
	}
	
	/**
	 * Failure to start the action is logged and shown as a toast, not thrown.
	 */
	final void openSettingsAction(String action)
	{
		try
		{
			Intent intent = new Intent(action);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		catch (Exception e)
		{
			RemoteLog.error(action, e.getMessage());
			AppUtil.showToast("The page doesn't exist.");
		}
	}
	
	private void openSettingsComponent(String packageName, String className)
	{
		try
		{
			PhoneModelHelper.getInstance();
			// A device without phone support goes straight to the error toast.
			if (!PhoneModelHelper.hasPhone(this))
				throw new Exception("This is not Phone Type.");
			
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(new ComponentName(packageName, className));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		catch (Exception e)
		{
			RemoteLog.error(className, e.getMessage());
			AppUtil.showToast("The page doesn't exist.");
		}
	}
}
