package com.raltetix.app;

import android.app.Notification;

/**
 * The app's run-time switches and state, shared by the screens, services and receivers.
 */
public final class AppConfig {

	/** Started by another app (IntroActivity with a "type" extra). */
	public static boolean isExternalLaunch;
	/** Consultation-window mode: IntroActivity leads to the window list. */
	public static boolean isHelpMode;
	/** The helper asked to end the session. */
	public static boolean isExitCommand;
	public static boolean isCloseScreenShown;
	/** The other set of event codes for the stand-by callbacks. */
	public static boolean isAlternateMode;
	public static boolean hasUrlKey;
	public static boolean chatEnabled = true;
	public static boolean chatMode;
	public static boolean is3g;
	public static boolean exitFlag;
	public static boolean surveyRunning;
	public static boolean sessionActive;
	public static boolean directConnection;
	public static boolean screenLocked;
	public static boolean lockSuppressed;
	public static boolean lockPending;
	/** 2 locks every app but the excluded one. */
	public static int lockMode;
	public static boolean userMode;
	public static boolean hidePrivateInfo;
	public static boolean showRootState;
	public static boolean autoReconnect;
	public static boolean autoReconnectEnabled = true;
	public static boolean suppressDisconnect;
	public static boolean autoConnect;
	public static boolean checkEngineInstall;
	public static boolean forcePackageCheck;
	/** The gateway's options for this session (ConfigOption / ConfigFunction bits). */
	public static boolean serverRecordOption;
	public static boolean rootingOption;
	public static boolean fileTransferAgreeOption;
	public static boolean appLockOption;
	public static boolean chattingOption;
	public static boolean priorAgreeOption;
	public static boolean adbDumpStateOption;
	public static boolean adbDumpStateAgreeOption;
	/** The helper's console takes the phone's control information. */
	public static boolean receiveMobileControlInfo;
	/** The gateway's Privacy flag. */
	public static boolean privacy;
	/** The gateway's connect page (URL_ConnectPage). */
	public static String connectPageUrl;
	/** The largest file the phone may send, as the gateway gave it (SendFileSize). */
	public static String sendFileSize;
	/** The survey page shown after the session, "" when there is none. */
	public static String mobileSurveyUrl = "";
	public static String additionalInfo;
	public static String homePackage;
	public static String excludedPackage;
	/** The stand-by screen's ongoing notification, taken over by SupportService. */
	public static Notification notification;
}
