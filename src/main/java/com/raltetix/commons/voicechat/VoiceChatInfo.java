/*
 * Holds the media server connection data and audio options handed to PortSIPVoiceChat, with audio
 * effects packed as bit flags that the is...Enable methods test one by one.
 */
package com.raltetix.commons.voicechat;

public class VoiceChatInfo {

	final String TAG = "VoiceChatInfo";
	/*
	 * 미디어 서버 연결 정보
	 */
	private String customerId;
	private String customerPwd;
	private String serverIp;
	private int port;

	private int audioCodec;
	private int audioEffect;
	private int transportType;

	/**
	 * Flags combine with OR; for example AEC | CNG is 1 | 8 = 9, for which isAECEnable and
	 * isCNGEnable return true and the rest false.
	 */
	public static final int SOUND_EFFECT_NONE = 0;
	public static final int SOUND_EFFECT_AEC = 1;
	public static final int SOUND_EFFECT_AGC = 1 << 1;
	public static final int SOUND_EFFECT_ANS = 1 << 2;
	public static final int SOUND_EFFECT_CNG = 1 << 3;
	public static final int SOUND_EFFECT_VAD = 1 << 4;

	public VoiceChatInfo() {

	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerPwd() {
		return customerPwd;
	}

	public String getServerIp() {
		return serverIp;
	}

	public int getServerPort() {
		return port;
	}

	public int getAudioCodec() {
		return audioCodec;
	}

	public int getAudioEffect() {
		return audioEffect;
	}

	public int getTransportType() {
		return transportType;
	}

	public void setCustomerId( String customerId ) {
		this.customerId = customerId;
	}

	public void setCustomerPwd( String customerPwd ) {
		this.customerPwd = customerPwd;
	}

	public void setServerIp( String serverIp ) {
		this.serverIp = serverIp;
	}

	public void setServerPort( int port ) {
		this.port = port;
	}

	public void setAudioCodec( int audioCodec ) {
		this.audioCodec = audioCodec;
	}

	public void setAudioEffect( int audioEffect ) {
		this.audioEffect = audioEffect;
	}

	public void setTransportType( int trans ) {
		this.transportType = trans;
	}

	public boolean isAECEnable() {
		return ( audioEffect & SOUND_EFFECT_AEC ) > 0;
	}

	public boolean isAGCEnable() {
		return ( audioEffect & SOUND_EFFECT_AGC ) > 0;
	}

	public boolean isANSEnable() {
		return ( audioEffect & SOUND_EFFECT_ANS ) > 0;
	}

	public boolean isCNGEnable() {
		return ( audioEffect & SOUND_EFFECT_CNG ) > 0;
	}

	public boolean isVADEnable() {
		return ( audioEffect & SOUND_EFFECT_VAD ) > 0;
	}

	/**
	 * Returns every field to its default, so the object can be refilled through the setters; the
	 * effect mask becomes SOUND_EFFECT_NONE.
	 */
	public void clear() {
		customerId = null;
		customerPwd = null;
		serverIp = null;
		port = 0;

		audioCodec = 0;
		audioEffect = 0;
		transportType = 0;
	}
}
