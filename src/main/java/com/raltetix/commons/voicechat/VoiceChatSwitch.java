package com.raltetix.commons.voicechat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.util.RsupApplication;

/**
 * The voice button of the session's floating bubble (ServiceBind.voiceChat): each toggle()
 * brings voice chat online (PortSIPVoiceChat registers with the SIP server and then answers the
 * helper's call) or takes it offline again, and a toast tells the outcome. Going online blocks
 * for up to about 20 s, so the work runs on a worker thread; a toggle while that work still runs
 * is ignored. No VoiceChatInfo is handed in, so PortSIPVoiceChat uses its own defaults.
 */
public final class VoiceChatSwitch {

	private static final String TAG = "VoiceChat";

	private PortSIPVoiceChat voiceChat;
	private boolean online;
	private boolean busy;

	public synchronized void toggle() {
		if( busy ) {
			RemoteLog.info( TAG, "toggle ignored: still " + ( online ? "going offline" : "going online" ) );
			return;
		}
		busy = true;
		final boolean goOnline = !online;
		new Thread( "VoiceChatSwitch" ) {
			@Override
			public void run() {
				int message;
				try {
					if( goOnline ) {
						if( voiceChat == null ) {
							voiceChat = new PortSIPVoiceChat( RsupApplication.appContext, null );
						}
						boolean started = voiceChat.online();
						setOnline( started );
						message = started ? R.string.voicechat_on : R.string.voicechat_failed;
					} else {
						voiceChat.offline();
						setOnline( false );
						message = R.string.voicechat_off;
					}
				} catch( RuntimeException e ) {
					RemoteLog.errorException( TAG, e );
					setOnline( false );
					message = R.string.voicechat_failed;
				}
				showToast( message );
			}
		}.start();
	}

	private synchronized void setOnline( boolean online ) {
		this.online = online;
		this.busy = false;
	}

	private static void showToast( final int message ) {
		final Context context = RsupApplication.appContext;
		if( context == null ) {
			return;
		}
		new Handler( Looper.getMainLooper() ).post( new Runnable() {
			@Override
			public void run() {
				Toast.makeText( context, message, Toast.LENGTH_SHORT ).show();
			}
		} );
	}
}
