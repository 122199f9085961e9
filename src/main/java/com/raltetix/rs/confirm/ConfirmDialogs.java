package com.raltetix.rs.confirm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raltetix.rs.activity.lock.ApplicationLockActivity;
import com.raltetix.rs.activity.lock.ScreenUnlockDialog;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.channel.AgentState;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.RemoteLog;

/**
 * The prompts the confirm screen (ApplicationLockActivity) shows for the helper's requests, and
 * the answers they send back: each prompt fills the applock layout, and its buttons send the
 * accept or reject reply, report the prompt closed and finish the screen.
 */
public final class ConfirmDialogs
{
	private static final String TAG = "GlobalFunction";

	/** Set when a download prompt (types 1 and 3) closed without an answer. */
	public static boolean promptEnabled = false;

	private ConfirmDialogs()
	{
	}

	/**
	 * The layout of the file transfer prompts (types 1 to 4); it has the accept and reject buttons.
	 */
	public static int getFtpLayoutId()
	{
		return R.layout.applock;
	}

	/**
	 * Types 1 and 3 ask to take a file from the helper (209/52 yes, 209/53 no); types 2 and 4 ask
	 * to give a file to the helper (209/54 yes, 209/55 no).
	 */
	public static void showFtpConfirm(Activity activity, int type)
	{
		if (type == ApplicationLockActivity.ACTION_PATTERN_1 || type == ApplicationLockActivity.ACTION_PATTERN_3)
		{
			showPrompt(activity, R.string.confirm_file_receive, 209, 52, 209, 53, false);
		}
		else
		{
			showPrompt(activity, R.string.confirm_file_send, 209, 54, 209, 55, false);
		}
	}

	/** Type 5: the helper deletes a file on the phone (209/56 yes, 209/57 no). */
	public static void showDeletePrompt(Activity activity)
	{
		showPrompt(activity, R.string.confirm_file_delete, 209, 56, 209, 57, false);
	}

	/** Type 6: the helper restarts the phone (212/1 yes, 212/2 no). */
	public static void showRebootPrompt(Activity activity)
	{
		showPrompt(activity, R.string.confirm_reboot, 212, 1, 212, 2, false);
	}

	/** Type 7: the session goes to another helper (213/7 yes, 213/8 no). */
	public static void showSessionTransPrompt(Activity activity)
	{
		showPrompt(activity, R.string.confirm_session_transfer, 213, 7, 213, 8, false);
	}

	/**
	 * Type 8: the user opened a locked app. Yes asks the helper to allow it (231/181); no gives it
	 * up and goes to the home screen (231/182).
	 */
	public static void showAppLockPrompt(Activity activity)
	{
		showPrompt(activity, R.string.confirm_app_lock, 231, 181, 231, 182, true);
	}

	/**
	 * Type 11: the helper takes a screenshot. Yes sends 235/1, no 235/2 (CaptureRejectListener).
	 */
	public static void showScreenCapturePrompt(Activity activity)
	{
		Button accept = (Button) activity.findViewById(R.id.accept);
		Button reject = (Button) activity.findViewById(R.id.reject);
		setDescription(activity, R.string.confirm_screen_capture);
		accept.setOnClickListener(new CaptureAcceptListener(accept, activity));
		reject.setOnClickListener(new CaptureRejectListener(reject, activity));
		accept.requestFocus();
	}

	/**
	 * Type 12: the helper records the screen. Yes sends 232/3 (ScreenRecordConfirmListener), no
	 * 232/4 (CaptureRejectAltListener).
	 */
	public static void showScreenRecordPrompt(Activity activity)
	{
		Button accept = (Button) activity.findViewById(R.id.accept);
		Button reject = (Button) activity.findViewById(R.id.reject);
		setDescription(activity, R.string.confirm_screen_record);
		accept.setOnClickListener(new ScreenRecordConfirmListener(accept, activity));
		reject.setOnClickListener(new CaptureRejectAltListener(reject, activity));
		accept.requestFocus();
	}

	/**
	 * Type 13: the request cannot be done on this phone. One button closes the notice.
	 */
	public static void showNotSupportedPrompt(Activity activity)
	{
		Button accept = (Button) activity.findViewById(R.id.accept);
		Button reject = (Button) activity.findViewById(R.id.reject);
		setDescription(activity, R.string.confirm_not_supported);
		accept.setVisibility(View.GONE);
		reject.setText(R.string.common_confirm);
		reject.setOnClickListener(new PromptCloseListener(activity));
		reject.requestFocus();
	}

	/**
	 * Type 9: opens the system's uninstall screen for the package URI ("package:name").
	 */
	public static void deleteUri(Context context, Uri uri)
	{
		if (uri == null)
		{
			RemoteLog.warn(TAG, "deleteUri : no uri");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_DELETE, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Type 10 needs no answer from the user: the confirm screen closes, and ApplicationLockActivity
	 * sends no "prompt closed" for this type.
	 */
	public static void confirmType10()
	{
		ApplicationLockActivity.finishInstance();
	}

	/**
	 * Type 14 needs no answer from the user: the confirm screen closes and reports the prompt
	 * closed.
	 */
	public static void confirmType14()
	{
		ApplicationLockActivity.finishInstance();
	}

	/**
	 * Tells the helper that the prompt is closed (231/207), when the connection is free and the
	 * agent is ready; the same test ApplicationLockActivity makes.
	 */
	public static void reportPromptClosed()
	{
		if (ServiceBind.getInstance(null) != null && ServiceBind.getInstance(null).agentSender != null
				&& !ServiceBind.getInstance(null).agentSender.isBusy() && AgentState.ready)
		{
			ServiceBind.getInstance(null).agentSender.send(231, 207);
		}
	}

	/** Sends the screenshot consent (235/1) off the main thread. */
	static void acceptCapture()
	{
		new Thread(new ControlCodeOneRunnable()).start();
	}

	/** Sends the screenshot refusal (235/2) off the main thread. */
	static void rejectCapture()
	{
		new Thread(new ControlCodeTwoRunnable()).start();
	}

	/** Sends the screen recording consent (232/3) off the main thread. */
	static void acceptRecord()
	{
		new Thread(new ControlCodeThreeRunnable()).start();
	}

	/** Sends the screen recording refusal (232/4) off the main thread and logs it. */
	static void rejectRecord()
	{
		new Thread(new ControlCodeFourRunnable()).start();
	}

	/**
	 * Sends one reply of a prompt, when the agent sender is there.
	 */
	static void sendReply(int cmd, int sub)
	{
		if (ServiceBind.getInstance(null) != null && ServiceBind.getInstance(null).agentSender != null)
		{
			ServiceBind.getInstance(null).agentSender.send(cmd, sub);
		}
	}

	/**
	 * Opens the home screen from any context.
	 */
	public static void goHome(Context context)
	{
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Starts the screen that asks the user to accept the helper's unlock request.
	 */
	public static void startScreenUnlockDialog(Context context)
	{
		Intent intent = new Intent(context, ScreenUnlockDialog.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The clear icon of CustomEditText: a grey circle with a white cross, sized to the text.
	 */
	public static Bitmap getDeleteBitmap(View view)
	{
		int size = (int) (view.getResources().getDisplayMetrics().density * 24 + 0.5f);
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.GRAY);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(size / 10f);
		float inset = size * 0.3f;
		canvas.drawLine(inset, inset, size - inset, size - inset, paint);
		canvas.drawLine(size - inset, inset, inset, size - inset, paint);
		return bitmap;
	}

	/**
	 * Fills the applock layout with the message and wires both buttons to send their reply.
	 */
	private static void showPrompt(Activity activity, int messageId, int acceptCmd, int acceptSub,
			int rejectCmd, int rejectSub, boolean homeOnReject)
	{
		Button accept = (Button) activity.findViewById(R.id.accept);
		Button reject = (Button) activity.findViewById(R.id.reject);
		setDescription(activity, messageId);
		accept.setOnClickListener(new PromptReplyListener(activity, acceptCmd, acceptSub, false));
		reject.setOnClickListener(new PromptReplyListener(activity, rejectCmd, rejectSub, homeOnReject));
		accept.requestFocus();
	}

	private static void setDescription(Activity activity, int messageId)
	{
		TextView description = (TextView) activity.findViewById(R.id.applock_desc);
		description.setText(messageId);
	}
}
