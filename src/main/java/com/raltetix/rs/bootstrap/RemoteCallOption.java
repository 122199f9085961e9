/*
 * Holds the settings for one remote-control session in public fields and copies them into a
 * QueryBuilder, each under its own field name. Callers assign fields after construction and then
 * call applyOptions. The constructor gives most fields empty or zero values, turns SSL on and
 * draws a random rpcServerKey. Two extra keys, fssl and screenchannel, are added only when
 * fsslFlag is zero or when screenChannel is true.
 */
package com.raltetix.rs.bootstrap;

import com.raltetix.rs.util.QueryBuilder;
import com.raltetix.rs.util.RemoteLog;

import java.security.SecureRandom;

public final class RemoteCallOption {
    /**
     * Tag passed to RemoteLog by applyOptions.
     */
    private final String logTag;
    
    public boolean isUnicode;
    public int mainMsgWnd;
    public int msgCode;
    public int IEHandle;
    public int IEPID;
    public int productCode;
	public long rpcServerKey;
	public long mainServerKey;
	public String roomID;
	public String viewerGUID;
	public String viewerAddress;
	public String viewerIP;
	public int viewerPort;
	public String vHubAddress;
	public String vHubIP;
	public int vHubPort;
	public boolean isAutoCAM;
	public boolean isAutoProxy;
	public boolean isUseProxy;
	public String proxyAddress;
	public int proxyPort;
	public String proxyUserIden;
	public String proxyPassword;
	public boolean isUseApproval;
	public int controlCode;
	public int kbdMouseState;
	public boolean isUsePincode;
	public int reconnectFlag;
	public int reconnectCheckPID;
	public int pincode;
	public boolean isDeleteAfterRemoteControl;
	public boolean isSessionReady;
	public String viewerID;
	public String viewerName;
	public String endMsgPageURL;
	public String customEndPageURL;
	public String closeSessionPageURL;
	public String customChatURL;
	public String connectPageURL;
	public String rebootReconnectPageURL;
	public String userInfo;
	public int hostType;
	public int guideDlgType;
	public int guideDlgNotMin;
	public int controlMsgHide;
	public boolean isUseSSL;
	public String encryptKey;
	public boolean isUseCRC;
	public int engineMode;
	public int fsslFlag;
	/**
	 * Package-private, so besides setScreenChannel any class in this package can set it;
	 * applyOptions reads it to decide on the screenchannel key.
	 */
	boolean screenChannel;
	public boolean isNotUsePopupMenu;
	public boolean isChatWindowOpened;
	public boolean isTerminalService;
	public boolean isLogFileRecord;
	public int addSessionKey;
	public String updateServerAddress;
	public int updateServerPort;
	public String updateWorkDirectory;
	public int startSessionID;
	public String APIRPCServer;
	public String rsfxPlayerSetup;
	public boolean serverRecord;

    /**
     * Created once per instance, so repeated applyOptions calls write into the same builder and
     * overwrite the same keys.
     */
    public QueryBuilder options;
    
    /**
     * Fields not assigned here keep Java defaults: null for pincode's neighbours viewerID,
     * viewerName, the page URLs, userInfo and encryptKey, and 0 or false for pincode, hostType,
     * guideDlgType, guideDlgNotMin, controlMsgHide, engineMode, fsslFlag and screenChannel.
     * isUseSSL is the only flag set to true.
     */
    public RemoteCallOption() {
    	this.logTag = "RemoteCallOption";
    	this.isUnicode = false;
        this.mainMsgWnd = 0;
        this.msgCode = 0;
        this.IEHandle = 0;
        this.IEPID = 0;
        this.productCode = 0;
		// This 0 is replaced at the end of the constructor by the random key.
		this.rpcServerKey = 0;
		this.mainServerKey = 0;
		this.roomID = "";
		this.viewerGUID = "";
		this.viewerAddress = "";
		this.viewerIP = "";
		this.viewerPort = 0;
		this.vHubAddress = "";
		this.vHubIP = "";
		this.vHubPort = 0;
		this.isAutoCAM = false;
		this.isAutoProxy = false;
		this.isUseProxy = false;
		this.proxyAddress = "";
		this.proxyPort = 0;
		this.proxyUserIden = "";
		this.proxyPassword = "";
		this.isUseApproval = false;
		this.controlCode = 0;
		this.kbdMouseState = 0;
		this.isUsePincode = false;
		this.reconnectFlag = 0;
		this.reconnectCheckPID = 0;
		this.isDeleteAfterRemoteControl = false;
		this.isSessionReady = false;
		this.isUseSSL = true;
		this.isUseCRC = false;
		this.isNotUsePopupMenu = false;
		this.isChatWindowOpened = false;
		this.isTerminalService = false;
		this.isLogFileRecord = false;
		this.addSessionKey = 0;
		this.updateServerAddress = "";
		this.updateServerPort = 0;
		this.updateWorkDirectory = "";
		this.startSessionID = 0;
		this.APIRPCServer = "";
		this.rsfxPlayerSetup = "";
		this.serverRecord = false;
		this.options = new QueryBuilder();
		// Random key in the range 0..999999
		rpcServerKey = new SecureRandom().nextInt(1000000);
    }
    
    /**
     * Copies every field except isSessionReady, fsslFlag and screenChannel under a key equal to
     * the field name. Any exception from put or toQueryString is caught and dropped, and the
     * method returns true on every path.
     */
    public final boolean applyOptions() {
		try {
			options.put("isUnicode", isUnicode);
			options.put("mainMsgWnd", mainMsgWnd);
			options.put("msgCode", msgCode);
			options.put("IEHandle", IEHandle);
			options.put("IEPID", IEPID);
			options.put("productCode", productCode);
			options.put("rpcServerKey", rpcServerKey);
			options.put("mainServerKey", mainServerKey);
			options.put("roomID", roomID);
			options.put("viewerGUID", viewerGUID);
			options.put("viewerAddress", viewerAddress);
			options.put("viewerIP", viewerIP);
			options.put("viewerPort", viewerPort);
			options.put("vHubAddress", vHubAddress);
			options.put("vHubIP", vHubIP);
			options.put("vHubPort", vHubPort);
			options.put("isAutoCAM", isAutoCAM);
			options.put("isAutoProxy", isAutoProxy);
			options.put("isUseProxy", isUseProxy);
			options.put("proxyAddress", proxyAddress);
			options.put("proxyPort", proxyPort);
			options.put("proxyUserIden", proxyUserIden);
			options.put("proxyPassword", proxyPassword);
			options.put("isUseApproval", isUseApproval);
			options.put("controlCode", controlCode);
			options.put("kbdMouseState", kbdMouseState);
			options.put("isUsePincode", isUsePincode);
			options.put("reconnectFlag", reconnectFlag);
			options.put("reconnectCheckPID", reconnectCheckPID);
			options.put("pincode", pincode);
			options.put("isDeleteAfterRemoteControl", isDeleteAfterRemoteControl);
			options.put("viewerID", viewerID);
			options.put("viewerName", viewerName);
			options.put("endMsgPageURL", endMsgPageURL);
			options.put("customEndPageURL", customEndPageURL);
			options.put("closeSessionPageURL", closeSessionPageURL);
			options.put("customChatURL", customChatURL);
			options.put("connectPageURL", connectPageURL);
			options.put("rebootReconnectPageURL", rebootReconnectPageURL);
			options.put("userInfo", userInfo);
			options.put("hostType", hostType);
			options.put("guideDlgType", guideDlgType);
			options.put("guideDlgNotMin", guideDlgNotMin);
			options.put("controlMsgHide", controlMsgHide);
			options.put("isUseSSL", isUseSSL);
			options.put("encryptKey", encryptKey);
			options.put("isUseCRC", isUseCRC);
			options.put("engineMode", engineMode);
			options.put("isNotUsePopupMenu", isNotUsePopupMenu);
			options.put("isChatWindowOpened", isChatWindowOpened);
			options.put("isTerminalService", isTerminalService);
			options.put("isLogFileRecord", isLogFileRecord);
			options.put("addSessionKey", addSessionKey);
			options.put("updateServerAddress", updateServerAddress);
			options.put("updateServerPort", updateServerPort);
			options.put("updateWorkDirectory", updateWorkDirectory);
			options.put("startSessionID", startSessionID);
			options.put("APIRPCServer", APIRPCServer);
			options.put("rsfxPlayerSetup", rsfxPlayerSetup);
			options.put("serverRecord", serverRecord);
			// fsslFlag defaults to 0, so by default fssl=1 is added; any other value adds no fssl
			// key.
			if (fsslFlag == 0) {
				RemoteLog.info(logTag, "f.s. : 1");
				options.put("fssl", 1);
			}
			
			// When screenChannel is true, screenchannel=0 is added and the value is logged at
			// error level; when it is false, no key is added.
			if (screenChannel) {
				RemoteLog.error(logTag, "vdo : " + screenChannel);
				options.put("screenchannel", 0);
			}
			
			options.toQueryString();
		} catch (Exception e) {
		}
		
		return true;
	}

	private void setScreenChannel(boolean screenChannel) {
		this.screenChannel = screenChannel;
	}
}
