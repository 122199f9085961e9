package com.raltetix.commons.voicechat;

import com.portsip.OnPortSIPEvent;
import com.portsip.PortSipSdk;
import com.raltetix.rs.application.RCApplication;
import com.raltetix.rs.util.RemoteLog;

/**
 * The application class when voice chat is built in: it owns the one PortSIP SDK object and the
 * call lines, and hands the SDK's events to the voice chat that registered itself
 * (setVoiceInstance): a registration result ends PortSIPVoiceChat.online()'s wait (onRegister),
 * and an incoming call is answered on a free line (answer). A call that finds no voice chat, no
 * registration or no free line is refused as busy.
 */
public class P2pApplication extends RCApplication implements OnPortSIPEvent {

	private static final String TAG = "P2pApplication";

	/** PortSIPVoiceChat.offline() visits exactly this many lines. */
	private static final int LINE_COUNT = 8;

	/** SIP 486 Busy Here. */
	private static final int SIP_BUSY_HERE = 486;

	private final Line[] lines = new Line[LINE_COUNT];
	private PortSipSdk portSipSdk;
	private PortSIPVoiceChat voiceChat;
	private Line currentLine;
	private boolean initialized;

	public P2pApplication() {
		for( int i = 0; i < LINE_COUNT; i++ ) {
			lines[i] = new Line( "line " + ( i + 1 ) );
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		portSipSdk = new PortSipSdk();
		portSipSdk.setOnPortSIPEvent( this );
	}

	PortSipSdk getPortSIPSDK() {
		return portSipSdk;
	}

	/** The voice chat that receives the register and call events from now on. */
	void setVoiceInstance( PortSIPVoiceChat voiceChat ) {
		this.voiceChat = voiceChat;
	}

	/** True while registered with the SIP server. */
	boolean isInitialized() {
		return initialized;
	}

	void setInitialized( boolean initialized ) {
		this.initialized = initialized;
	}

	Line[] getLines() {
		return lines;
	}

	/** The line of the call that was answered last. */
	void setCurrentLine( Line line ) {
		currentLine = line;
	}

	@Override
	public void onRegisterSuccess( String statusText, int statusCode ) {
		RemoteLog.info( TAG, "register success : " + statusCode + " " + statusText );
		initialized = true;
		if( voiceChat != null ) {
			voiceChat.onRegister();
		}
	}

	@Override
	public void onRegisterFailure( String statusText, int statusCode ) {
		RemoteLog.error( TAG, "register failure : " + statusCode + " " + statusText );
		initialized = false;
		if( voiceChat != null ) {
			voiceChat.onRegister();
		}
	}

	@Override
	public void onInviteIncoming( long sessionId, String callerDisplayName, String caller ) {
		RemoteLog.info( TAG, "incoming call : " + sessionId + " " + caller );
		Line line = findFreeLine();
		if( voiceChat == null || !initialized || line == null ) {
			portSipSdk.rejectCall( sessionId, SIP_BUSY_HERE );
			return;
		}
		line.setSessionId( sessionId );
		line.setRecvCallState( true );
		voiceChat.answer( line );
		// Answered or reset by answer(): the line no longer rings either way.
		line.setRecvCallState( false );
	}

	@Override
	public void onInviteClosed( long sessionId ) {
		RemoteLog.info( TAG, "call closed : " + sessionId );
		for( Line line : lines ) {
			if( line.getSessionId() == sessionId ) {
				if( line == currentLine ) {
					currentLine = null;
				}
				line.reset();
			}
		}
	}

	private Line findFreeLine() {
		for( Line line : lines ) {
			if( line.isFree() ) {
				return line;
			}
		}
		return null;
	}
}
