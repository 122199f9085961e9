package com.raltetix.rs.device;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

import java.io.UnsupportedEncodingException;

/**
 * Builds localized operation log messages and sends each one to the UI chat and to the agent
 * channel.
 */
public final class OperationRecord {
	private static OperationRecord instance;
	public static final int ACTION_START = 0;
	public static final int ACTION_END = 1;
	public static final int ACTION_APP_RUN = 2;
	public static final int ACTION_APP_RUN_FAIL = 3;
	public static final int ACTION_APP_DEL = 4;
	public static final int ACTION_APP_END = 5;
	public static final int ACTION_APP_END_FAIL = 6;
	public static final int ACTION_APP_INSTALL = 7;
	public static final int ACTION_SCN_RECORD_START = 8;
	public static final int ACTION_SCN_RECORD_END = 9;
	public static final int ACTION_PAINT_START = 10;
	public static final int ACTION_PAINT_END = 11;
	public static final int ACTION_SYSINFO_SEND = 12;
	public static final int ACTION_LOGINFO_SEND = 13;
	public static final int ACTION_FILE_UPLOAD = 14;
	public static final int ACTION_FILE_DOWNLOAD = 15;
	public static final int ACTION_FILE_CUSTOMER_CANCEL = 16;
	public static final int ACTION_SETTING_CHANGE = 17;
	public static final int ACTION_SCREEN_CAPTURE = 18;
	public static final int ACTION_FILE_CANCEL = 19;
	public static final int ACTION_SCN_RECORD_REJECT = 20;
	private final String tag = "OperationRecord";

	private OperationRecord() {
	}

	public static OperationRecord getInstance() {
		if (instance == null)
			instance = new OperationRecord();
		return instance;
	}

	public final void recordAction(int action) {
		String actionMsg = buildMessage(action, null);
		sendToUi(actionMsg);
		sendToAgent(actionMsg);
	}

	/**
	 * Skips recording when the service is not running or the package name contains "raltetix" in
	 * any case.
	 */
	public final void recordApp(int action, String packName) {
		if ((ServiceBind.running)
				&& (!packName.toLowerCase().contains("raltetix"))) {
			String actionMsg = buildMessage(action, packName);
			sendToUi(actionMsg);
			sendToAgent(actionMsg);
		}
	}

	private void recordText(String endMsg) {
		sendToUi(endMsg);
		sendToAgent(endMsg);
	}

	/**
	 * Posts the message to the UI thread as chat type 4.
	 */
	private void sendToUi(String actionMessage) {
		Message message = Message.obtain();
		Object[] chatParameter = { 4, actionMessage };
		message.obj = chatParameter;
		new Handler(Looper.getMainLooper()).post(new ChatMessageTask(this, message));
	}

	/**
	 * Sends the UTF-16LE text with two trailing zero bytes, which terminate the string. "ab"
	 * becomes 6 bytes.
	 */
	private static void sendToAgent(String actionMessage) {
		byte[] preparedBytes = null;
		if (actionMessage != null) {
			byte[] messageBytes = null;
			try {
				messageBytes = actionMessage.getBytes("UTF-16LE");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			preparedBytes = new byte[2 + messageBytes.length];
			System.arraycopy(messageBytes, 0, preparedBytes, 0,
					messageBytes.length);
		}
		if ((ServiceBind.getInstance(null) != null)
				&& (ServiceBind.getInstance(null).agentSender != null)) {
			RemoteLog.info("OperationRecord", actionMessage);
			ServiceBind.getInstance(null).agentSender.send(231,
					42, preparedBytes, preparedBytes.length);
		}
	}

	/**
	 * Uses the app label when the package is installed, otherwise the raw name, and "Unknown" for
	 * null. Unlisted actions give an empty string.
	 */
	private static String buildMessage(int action, String packName) {
		String message = "";
		String packageName = "Unknown";
		ApplicationInfo applicationInfo = null;
		PackageManager packageManager = AppUtil.context
				.getPackageManager();

		if ((packName != null) && (!packName.trim().equals("")))
			try {
				applicationInfo = packageManager.getApplicationInfo(
						packName, 0);
			} catch (PackageManager.NameNotFoundException e) {
			}
		if (applicationInfo != null)
			packageName = packageManager
					.getApplicationLabel(applicationInfo).toString();
		else
			packageName = packName;

		if (packageName == null)
			packageName = "Unknown";
		switch (action) {
		case ACTION_START:
			message = AppUtil
					.getString(R.string.operationrecord_rc_start);
			break;
		case ACTION_END:
			message = AppUtil
					.getString(R.string.operationrecord_rc_end);
			break;
		case ACTION_APP_RUN:
			if (packageName != null)
				message = AppUtil
						.getString(R.string.operationrecord_app_run).replace(
								"%s", packageName);
			break;
		case ACTION_APP_RUN_FAIL:
			if (packageName != null)
				message = AppUtil
						.getString(R.string.operationrecord_app_run_fail)
						.replace("%s", packageName);
			break;
		case ACTION_APP_DEL:
			if (packageName != null)
				message = AppUtil
						.getString(R.string.operationrecord_app_del).replace(
								"%s", packageName);
			break;
		case ACTION_APP_END:
			if (packageName != null)
				message = AppUtil
						.getString(R.string.operationrecord_app_end).replace(
								"%s", packageName);
			break;
		case ACTION_APP_END_FAIL:
			if (packageName != null)
				message = AppUtil
						.getString(R.string.operationrecord_app_end_fail)
						.replace("%s", packageName);
			break;
		case ACTION_APP_INSTALL:
			if (packageName != null)
				message = AppUtil
						.getString(R.string.operationrecord_app_install)
						.replace("%s", packageName);
			break;
		case ACTION_SCN_RECORD_START:
			message = AppUtil
					.getString(R.string.operationrecord_scn_record_start);
			break;
		case ACTION_SCN_RECORD_END:
			message = AppUtil
					.getString(R.string.operationrecord_scn_record_end);
			break;
		case ACTION_PAINT_START:
			message = AppUtil
					.getString(R.string.operationrecord_paint_start);
			break;
		case ACTION_PAINT_END:
			message = AppUtil.getString(R.string.operationrecord_paint_end);
			break;
		case ACTION_SYSINFO_SEND:
			message = AppUtil.getString(R.string.operationrecord_sysinfo_send);
			break;
		case ACTION_LOGINFO_SEND:
			message = AppUtil
					.getString(R.string.operationrecord_loginfo_send);
			break;
		case ACTION_FILE_UPLOAD:
			if (packageName != null)
				message = AppUtil
						.getString(R.string.operationrecord_file_upload).replace(
								"%s", packageName);
			break;
		case ACTION_FILE_DOWNLOAD:
			if (packageName != null)
				message = AppUtil
						.getString(R.string.operationrecord_file_download).replace(
								"%s", packageName);
			break;
		case ACTION_FILE_CUSTOMER_CANCEL:
			if (packageName != null)
				message = AppUtil
						.getString(R.string.operationrecord_file_custmer_cancel)
						.replace("%s", packageName);
			break;
		case ACTION_SETTING_CHANGE:
			message = AppUtil
					.getString(R.string.operationrecord_setting_change);
			break;
		case ACTION_SCREEN_CAPTURE:
			message = AppUtil
					.getString(R.string.operationrecord_screen_capture);
			break;
		case ACTION_FILE_CANCEL:
			if (packageName != null)
				message = AppUtil
						.getString(R.string.operationrecord_file_cancel).replace(
								"%s", packageName);
			break;
		case ACTION_SCN_RECORD_REJECT:
			message = AppUtil
					.getString(R.string.operationrecord_scn_record_reject);
			break;
		}
		return message;
	}
}
