/*
 * Drives a PortSIP SDK session for voice chat. The constructor copies connection and audio
 * settings from a VoiceChatInfo, or from fixed defaults, and online() starts registration on a
 * worker thread, polls for up to about ten seconds per attempt, and retries once with the other
 * transport type. setUserInfo must run before registration: it creates the call manager,
 * initializes the SDK, applies the license and the user, then sets codec and effects. offline()
 * ends every line and tears the call manager down. The shared application object owns the SDK
 * instance, the lines and the initialized flag that decides success.
 */
package com.raltetix.commons.voicechat;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.portsip.PortSipSdk;
import com.raltetix.commons.reflect.ReflectiveLookup;
import com.raltetix.commons.voicechat.util.Network;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.StringCipher;

import java.io.File;
import java.util.Random;

public class PortSIPVoiceChat {

	final String TAG = "VoiceChat";

	/**
	 * Transport type passed to initialize; online() flips it between 0 and 2 after a failed
	 * attempt, and any value other than 0 becomes 0.
	 */
	int transtype = 0;
	String userName;
	String password;
	String SIPServer;
	String SIPPort;
	String sipAddress;

	int audioCodec;
	int audioEffect;
	/**
	 * Noise suppression level sent to enableANS on non-armeabi devices when the ANS bit is set: 6
	 * on large screens, 1 otherwise.
	 */
	final int NS_DEFAULT;

	/**
	 * Set by answer() and read by getAudioPacketLength(), so statistics refer to the last answered
	 * call.
	 */
	private long sessionId;
	Context context = null;
	String LogPath = null;
	P2pApplication myApplication;
	PortSipSdk mSipSdk;

	/**
	 * Replaced in the constructor by the output of StringCipher.decrypt; if that throws, the field
	 * keeps its initial value.
	 */
	String licenseKey = "cLTvWO8mAzZQMdRbnRxD0vKX1AkpE9BuGdvKTALiJlE/WTetKX9zNaCyPBnNkyobxjk3J1tONqxsikygnFODg6T1rRRPK5las/j5PqBAFtYboOhnun3n0kEilUNyywG1c5t8SZYPYqxV82YQ7uAvNKLLj3gwOQyIdDW81qSJSaFtW2LcdMMNm2wZlFHTOKefN4reLFfaUVLJ0dy7gYX1b1jY+Y+xgBTQTeyx8ZVd3QCNmXEIfqG0RY+vuJGWTq+e";

	int _CurrentlyLine = 0;
	Line[] lines = null;

	public PortSIPVoiceChat( Context context, VoiceChatInfo info ) {
		if( info != null ) {
			userName = info.getCustomerId();
			password = info.getCustomerPwd();
			SIPServer = info.getServerIp();
			SIPPort = String.valueOf( info.getServerPort() );

			audioCodec = info.getAudioCodec();
			audioEffect = info.getAudioEffect();
			transtype = info.getTransportType();
			// With a null info, transtype keeps its initializer 0 and sipAddress stays null.
			sipAddress = "";

			RemoteLog.error( TAG, "userName    : " + userName );
			RemoteLog.error( TAG, "password    : ****" );
			RemoteLog.error( TAG, "SIPServer   : " + SIPServer );
			RemoteLog.error( TAG, "SIPPort     : " + SIPPort );
			RemoteLog.error( TAG, "audioCodec  : " + audioCodec );
			RemoteLog.error( TAG, "transtype   : " + transtype );
			RemoteLog.error( TAG, "isAECEnable : " + info.isAECEnable() );
			RemoteLog.error( TAG, "isAGCEnable : " + info.isAGCEnable() );
			RemoteLog.error( TAG, "isANSEnable : " + info.isANSEnable() );
			RemoteLog.error( TAG, "isCNGEnable : " + info.isCNGEnable() );
			RemoteLog.error( TAG, "isVADEnable : " + info.isVADEnable() );
		} else {
			userName = "test";
			password = "test";
			SIPServer = "127.0.0.1";
			SIPPort = "5060";

			// Default codec id 3 is handed unchanged to addAudioCodec in setAVArguments.
			audioCodec = 3;
			audioEffect = VoiceChatInfo.SOUND_EFFECT_NONE;
		}

		this.context = context;
		{ // ACE 기본설정
			if( AppUtil.isLargeScreen( context ) ) {
				this.NS_DEFAULT = 6;
			} else {
				this.NS_DEFAULT = 1;
			}
		}

		// The cast requires the application object to be a P2pApplication, otherwise a
		// ClassCastException ends construction.
		myApplication = (P2pApplication)context.getApplicationContext();
		myApplication.setVoiceInstance( this );
		mSipSdk = myApplication.getPortSIPSDK();

		try {
			licenseKey = StringCipher.decrypt( licenseKey );
		} catch( Exception e ) {
			RemoteLog.error( TAG, Log.getStackTraceString( e ) );
		}
	}

	/**
	 * Volatile because the worker thread or a registration callback sets it while online() polls
	 * it from the calling thread.
	 */
	volatile boolean isRegisterChecked = false;

	/**
	 * Blocks the caller, so it must not run on the UI thread; returns true only if the application
	 * reports initialized after a wait.
	 */
	public boolean online() {
		RemoteLog.info( TAG, "online" );

		for( int i = 0; i < 2 && !Thread.currentThread().isInterrupted(); ++i ) {
			// Cleared before each attempt so a flag left over from the previous attempt cannot end
			// the wait early.
			this.isRegisterChecked = false;
			registerServer();

			// 100 polls of 100 ms give at most about 10 seconds per attempt, about 20 seconds over
			// both attempts.
			for( int k = 0; k < 100; ++k ) {
				if( this.isRegisterChecked ) {
					break;
				}
				try {
					Thread.sleep( 100 );
				} catch( InterruptedException e ) {
					RemoteLog.error( TAG, Log.getStackTraceString( e ) );
					Thread.currentThread().interrupt();
					break;
				}
			}

			// Success is read from the application's initialized flag, not from isRegisterChecked,
			// which only ends the wait.
			if( myApplication.isInitialized() ) {
				RemoteLog.info( TAG, "register server success" );
				return true;
			}

			RemoteLog.error( TAG, "register server failed" );
			// Tears the half-made session down so the next setUserInfo can create a fresh call
			// manager.
			offline();

			// switch between the two transport types before retrying
			if( this.transtype == 0 ) {
				this.transtype = 2;
			} else {
				this.transtype = 0;
			}
		}
		return false;
	}

	private void registerServer() {
		new Thread() {
			public void run() {
				int status = setUserInfo();
				if( status == 0 ) {
					RemoteLog.info( TAG, "registerServer try" );
					RemoteLog.info( TAG, "registerServer : " + mSipSdk.registerServer( 20, 1 ) );
					RemoteLog.info( TAG, "registerServer callback wait" );
				} else {
					RemoteLog.error( TAG, "register server failed" );
					onRegister();
				}
			};
		}.start();
	}

	/**
	 * Called on a failed setUserInfo so online() stops waiting at once instead of polling the full
	 * ten seconds.
	 */
	void onRegister() {
		this.isRegisterChecked = true;
	}

	final int setUserInfo() {
		RemoteLog.info( TAG, "setUserInfo" );

		LogPath = ( (File)ReflectiveLookup.getExternalStorageDirectory() ).getAbsolutePath() + '/';
		RemoteLog.info( TAG, "LP : " + LogPath );

		String strSTUNServerPort = "";
		String authName = "";
		String strUserName = "";

		int userPort = 0;
		int nRet = 0;
		int localSIPPort;
		int localRTPPort;

		String localIP = new Network( context ).getLocalIP( false );

		Random rand = new Random();
		// nextInt(4940) + 5060 gives a local SIP port from 5060 to 9999.
		localSIPPort = rand.nextInt( 10000 - 5060 ) + 5060;
		localRTPPort = 5060;

		userPort = 5060;

		if( SIPPort != null && SIPPort.length() > 0 ) {
			userPort = Integer.valueOf( SIPPort );
		}

		int sipServerPort = userPort;
		int strSTUNServerPort_A = 5060;

		// strSTUNServerPort starts empty, so this branch is skipped and the STUN port passed to
		// setUser stays 5060.
		if( strSTUNServerPort != null && strSTUNServerPort.length() > 0 ) {
			strSTUNServerPort_A = Integer.valueOf( strSTUNServerPort );
		}

		// authName starts empty, so the else branch runs and the authorization name equals
		// userName.
		if( authName != null && authName.length() > 0 ) {
			authName = strUserName;
		} else {
			authName = userName;
		}

		RemoteLog.info( TAG, "CreateCallManager try" );
		// Returns -1 before creating the call manager when any credential or server field is null
		// or empty.
		if( userName == null || userName.length() <= 0 || password == null || password.length() <= 0 || SIPPort == null
				    || SIPPort.length() <= 0 || SIPServer == null || SIPServer.length() <= 0 ) {
			return -1;
		}
		mSipSdk.CreateCallManager( context.getApplicationContext() );
		RemoteLog.info( TAG, "CreateCallManager success" );
		// Build.CPU_ABI selects between two initialize signatures, one taking booleans and one
		// taking ints, as the SDK variant differs by ABI.
		if( Build.CPU_ABI.toLowerCase().equals( "armeabi" ) ) {
			RemoteLog.info( TAG, "initialize(old sdk)" );
			nRet = mSipSdk.initialize( transtype, -1, LogPath, 8,
					"PortSIP VoIP SDK for Android", false, false );
		} else {
			RemoteLog.info( TAG, "initialize(new sdk)" );
			nRet = mSipSdk.initialize( transtype, -1, LogPath, 8,
					"PortSIP VoIP SDK for Android", 0, 0 );
		}

		// A non-zero code from initialize or setUser is returned as is; online() treats any
		// non-zero result as failure.
		if( 0 != nRet ) {
			RemoteLog.error( TAG, "init Sdk Failed" );
			return nRet;
		} else {
			RemoteLog.info( TAG, "sdk initialize success" );
		}
		setPortSipLisenceKey( licenseKey );
		nRet = mSipSdk.setUser( userName, authName, "", password, localIP, localSIPPort, "", SIPServer, sipServerPort,
				"",
				strSTUNServerPort_A, null, localRTPPort );

		RemoteLog.info( TAG, "sdk setUser success" );

		if( 0 != nRet ) {
			RemoteLog.error( TAG, "setUser resource failed" );
			return nRet;
		}
		setAVArguments();
		return 0;
	}

	/**
	 * Returns false only for error codes -60087 and -60086; any other code, including 0, counts as
	 * accepted.
	 */
	private boolean setPortSipLisenceKey( String key ) {
		int errorCode = mSipSdk.setLicenseKey( key );
		return !( ( errorCode == -60087 )
				  || errorCode == -60086 );
	}

	private void setAVArguments() {
		RemoteLog.info( TAG, "setAVArguments" );

		// Clearing first leaves exactly one codec, the configured audioCodec.
		mSipSdk.clearAudioCodec();
		mSipSdk.addAudioCodec( audioCodec );
		setAudioEffect( audioEffect );
		mSipSdk.setLoudspeakerStatus( true );
	}

	/**
	 * Example: audioEffect 5 (AEC 1 | ANS 4) enables AEC and ANS only; on non-armeabi, ANS then
	 * gets level NS_DEFAULT and AEC gets 1.
	 */
	public void setAudioEffect( int audioEffect ) {
		RemoteLog.info( TAG, "*********************" );
		RemoteLog.info( TAG, " VAD : " + ( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_VAD ) > 0 ) );
		RemoteLog.info( TAG, " AEC : " + ( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_AEC ) > 0 ) );
		RemoteLog.info( TAG, " ANS : " + ( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_ANS ) > 0 ) );
		RemoteLog.info( TAG, " AGC : " + ( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_AGC ) > 0 ) );
		RemoteLog.info( TAG, " CNG : " + ( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_CNG ) > 0 ) );
		RemoteLog.info( TAG, "********************" );

		if( Build.CPU_ABI.toLowerCase().equals( "armeabi" ) ) {
			RemoteLog.info( TAG, "setAudioEffect(old sdk)" );

			mSipSdk.enableVAD( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_VAD ) > 0 );
			mSipSdk.enableAEC( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_AEC ) > 0 );
			mSipSdk.enableANS( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_ANS ) > 0 );
			mSipSdk.enableAGC( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_AGC ) > 0 );
			mSipSdk.enableCNG( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_CNG ) > 0 );
		} else {
			RemoteLog.info( TAG, "setAudioEffect(new sdk)" );

			mSipSdk.enableVAD( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_VAD ) > 0 );
			mSipSdk.enableAEC( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_AEC ) > 0
				? 1 : 0 );

			mSipSdk.enableANS( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_ANS ) > 0
				? NS_DEFAULT : 0 );
			mSipSdk.enableAGC( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_AGC ) > 0
				? 1 : 0 );

			mSipSdk.enableCNG( ( audioEffect & VoiceChatInfo.SOUND_EFFECT_CNG ) > 0 );
		}
	}

	/**
	 * Also used by online() after a failed attempt to reset state between retries.
	 */
	public void offline() {
		RemoteLog.info( TAG, "offline" );

		Line[] lines = myApplication.getLines();
		// Assumes getLines() returns at least 8 entries.
		for( int i = 0; i < 8; i++ ) {
			// An incoming unanswered call is rejected with SIP 486 Busy Here; an established
			// session is hung up instead.
			if( lines[i].getRecvCallState() == true ) {
				RemoteLog.info( TAG, "rejectCall try" );
				mSipSdk.rejectCall( lines[i].getSessionId(), 486 );
				RemoteLog.info( TAG, "rejectCall end" );
			} else if( lines[i].getSessionState() == true ) {
				RemoteLog.info( TAG, "hangUp try" );
				mSipSdk.hangUp( lines[i].getSessionId() );
				RemoteLog.info( TAG, "hangUp end" );
			}
			lines[i].reset();
		}
		// Cleared before unregistering so a later isInitialized() check cannot report the old
		// session as live.
		myApplication.setInitialized( false );
		RemoteLog.info( TAG, "unRegisterServer try" );
		mSipSdk.unRegisterServer();
		RemoteLog.info( TAG, "unRegisterServer end" );
		mSipSdk.DeleteCallManager();
		RemoteLog.info( TAG, "DeleteCallManager end" );
	}

	void answer( Line line ) {
		RemoteLog.info( TAG, "answer" );

		sessionId = line.getSessionId();
		RemoteLog.info( TAG, "answerCall start : " + sessionId );
		// Answer call

		int nRet = -1;

		// -1 marks a line with no session; nRet then stays -1 and the line is reset as a failed
		// answer.
		if( sessionId != -1L ) {
			nRet = mSipSdk.answerCall( line.getSessionId(), false );
		}

		RemoteLog.info( TAG, "answerCall end : " + nRet );
		if( nRet != 0 ) {
			line.reset();
			RemoteLog.error( TAG, line.getLineName() + ": failed to answer call !" );
		} else {
			line.setSessionState( true );
			myApplication.setCurrentLine( line );
			line.setVideoState( false );
		}
	}

	/**
	 * Fills params through the SDK for the stored sessionId and returns the SDK's code, or -1 when
	 * no SDK instance is held.
	 */
	public int getAudioPacketLength( int[] params ) {
		if( mSipSdk != null )
			return mSipSdk.getAudioRtcpStatistics( sessionId, params );
		return -1;
	}

}
