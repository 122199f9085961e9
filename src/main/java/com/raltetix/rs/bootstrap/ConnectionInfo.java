/*
 * Posts a request to a connect page for a remote-control session, parses the key/value reply into
 * public fields, and builds a RemoteCallOption whose serialised options become sessionKey.
 * connect() takes room, agent and guid from the BootStrapper's connectInfo, while reconnect()
 * takes them from the "reconnect.info" shared preferences and wipes those preferences once a reply
 * parses. Both need AppUtil.context to be set, require a RETCODE of 100, and wrap any failure in a
 * ConnectionException with code 20011. On success both publish agent, room and sessionKey to
 * ReconnectManager's static fields, and both store the page URL they used in
 * AppConfig.connectPageUrl.
 */
package com.raltetix.rs.bootstrap;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.log.SystemInfo;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.QueryBuilder;
import com.raltetix.rs.util.ReconnectManager;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rs.util.ShellUtil;

/**
 * The Class ConnectionInfo.
 */
public class ConnectionInfo {

    /** The request. */
    private BootStrapper request = null;

    /** The return code. */
    private int returnCode = 0;

    /** The session key. */
    public String sessionKey = "";

    /**
     * Leaves request null. Only reconnect(), which reads its inputs from shared preferences, can
     * run without it, because connect() dereferences request.connectInfo.
     */
    public ConnectionInfo() {}

    /**
     * Instantiates a new connection info.
     *
     * @param req
     *            the req
     */
    public ConnectionInfo(BootStrapper req) {
        // The request supplies the connectInfo that connect() reads room, agent, guid, product
        // type and page URLs from.
        request = req;
    }

    /** The debug log. */
    private boolean debugLog = true;

    /** The log tag. */
    private final String logTag = "ConnectionInfo";

    /** The vhub addr. */
    // vHUB
    public String vhubAddr;

    /** The vhub ip. */
    public String vhubIp;

    /** The vhub port. */
    public int vhubPort;

    /** The viewer addr. */
    // VIEWER
    public String viewerAddr;

    /** The viewer ip. */
    public String viewerIp;

    /** The viewer port. */
    public int viewerPort;

    /** The viewer id. */
    public static String viewerId;

    /** The viewer name. */
    public static String viewerName;

    /** The session info. */
    public static String sessionInfo;

    /** The gateway's UsrId, passed to the survey as "userid". */
    public static String userId;

    /** Additional session info. */
    public static String sessionExtraInfo;

    /** The custom chat URL. */
    public String customChatUrl;

    /** The Session Close Page URL. */
    public String closeSessionPageUrl;

    /** The Rsfx player setup exe. */
    // CONFIG
    public String rsfxPlayerSetupExe;

    /** The Guide dialog type. */
    public int guideDlgType;

    /** The Guide notification minutes. */
    public int guideNotMin;

    /** Whether control messages are hidden. */
    public boolean ctrlMsgHide;

    /** The host agent file removed after finish. */
    public boolean uninstall;

    /** The end message page url. */
    public String urlEndMsg;

    /** The end link url. */
    public String endLinkUrl;

    /** Whether approval is used. */
    public boolean afterAgree;

    /** The vhub use SSL. */
    public boolean useSsl;

    /** The vhub use CRC. */
    public boolean useCrc;

    /** The updateserver address. */
    // UPDATE
    public String updateSvrAddr;

    /** The updateserver port. */
    public int updateSvrPort;

    /** The update work dir. */
    public String updateWorkDir;

    /** The viewer control code. */
    public int ctrlCode;

    /** Whether the session is recorded on the client. */
    public boolean localRecordClient;

    /** The application type. */
    public int applicationType;

    /** The encryption key. */
    public String extraInfo;

    /**
     * Connect.
     *
     * @throws ConnectionException if the connect page request fails
     */
    private void connect() throws ConnectionException {
        HttpQuery http = new HttpQuery();
        QueryBuilder query = new QueryBuilder();

        // debugLog is only ever initialised to true, so the URL, the parameters and the parsed
        // fields are all sent to RemoteLog.
        if (debugLog)
            RemoteLog.info(logTag, request.connectInfo.connectPageUrl);

        String result = "";
        // The local IP is read once and sent as customerlocaladdr.
        String ip = SystemInfo.getIpAddress();

        query.clear();

        try 
        {
            // The form identifies the room, agent and guid from the bootstrap connect info, plus
            // this device's IP and MAC. customeros and customerpcname are both fixed to "Android".
            query.put("room_id", request.connectInfo.roomId);
            query.put("agentid", request.connectInfo.agentId);
            query.put("guid", request.connectInfo.guid);
            query.put("customerlocaladdr", ip);
            query.put("customermac", SystemInfo.getMacAddress());
            query.put("customeros", "Android");
            query.put("customerpcname", "Android");
            query.put("applicationtype", request.connectInfo.applicationType);
            query.put("applicationtype", request.connectInfo.applicationType);
            if (debugLog)
                RemoteLog.info(logTag, "param:" + query.toString());

            // The URL is stored globally before posting, so reconnect() can fall back to it when
            // no URL was saved in preferences.
            AppConfig.connectPageUrl = request.connectInfo.connectPageUrl;
            assert AppConfig.connectPageUrl != null;
            // Posts the form-encoded parameters and keeps the reply body as text for the key
            // lookups below.
            result = http.post(AppConfig.connectPageUrl, query.toQueryString());

            // An empty reply counts as a failure.
            if (result == "")
                throw new ConnectionException(this, 20011, null);

            // RETCODE is looked up with no section index, so it is found anywhere in the reply.
            // Any value other than 100 fails the connect.
            returnCode = AppUtil.extractIntValue(result, "RETCODE");

            if (returnCode != 100) {
                throw new ConnectionException(this, 20011, null);
            }
            else 
            {
                // Fields are parsed only when the CONNECTIONINFO section is found past position 0.
                // Otherwise connect() returns normally with no fields set and sessionKey still "".
                int index = AppUtil.findSectionIndex(result, "CONNECTIONINFO");
                if (index > 0) 
                {
                    vhubAddr = AppUtil.extractValue(result, "VHUBADDR", index);
                    vhubIp = AppUtil.extractValue(result, "VHUBIP", index);
                    // Integer keys such as VHUBPORT are looked up without the section index, while
                    // string keys are searched from index onward.
                    vhubPort = AppUtil.extractIntValue(result, "VHUBPORT");
                    viewerAddr = AppUtil.extractValue(result, "VIEWERADDR", index);
                    viewerIp = AppUtil.extractValue(result, "VIEWERIP", index);
                    // An empty VIEWERIP falls back to viewerAddr.
                    if ("".equals(viewerIp)) {
                        viewerIp = viewerAddr;
                    }
                    viewerPort = AppUtil.extractIntValue(result, "VIEWERPORT");
                    // viewerId and viewerName are static, so each parse overwrites them for every
                    // ConnectionInfo instance.
                    viewerId = AppUtil.extractValue(result, "VIEWERID", index);
                    viewerName = AppUtil.extractValue(result, "VIEWERNAME", index);

                    ctrlCode = AppUtil.extractIntValue(result, "CTRLCODE");
                    // A flag becomes true only when the reply's integer is exactly 1, so 0 or 2
                    // gives false.
                    localRecordClient = toBool(AppUtil.extractIntValue(result, "LOCALRECORD_CLIENT"));
                    rsfxPlayerSetupExe = AppUtil.extractValue(result, "RSFXPLAYER_SETUPEXE", index);
                    guideDlgType = AppUtil.extractIntValue(result,"GUIDEDLGTYPE");
                    guideNotMin = AppUtil.extractIntValue(result,"GUIDENOTMIN");
                    ctrlMsgHide = toBool(AppUtil.extractIntValue(result, "CTRLMSGHIDE"));
                    uninstall = toBool(AppUtil.extractIntValue(result, "UNINSTALL"));
                    // URL_ENDMSG, CLOSESESSIONPAGEURL and CUSTOMCHATURL pass through decodeUrl,
                    // which turns "%26" back into "&". ENDLINKURL is stored as received.
                    urlEndMsg = decodeUrl(AppUtil.extractValue(result, "URL_ENDMSG",index));
                    endLinkUrl = AppUtil.extractValue(result, "ENDLINKURL", index);
                    closeSessionPageUrl = decodeUrl(AppUtil.extractValue(result, "CLOSESESSIONPAGEURL",index));
                    customChatUrl = decodeUrl(AppUtil.extractValue(result, "CUSTOMCHATURL", index));

                    afterAgree = toBool(AppUtil.extractIntValue(result, "AFTERAGREE"));
                    useSsl = toBool(AppUtil.extractIntValue(result, "USESSL"));
                    useCrc = toBool(AppUtil.extractIntValue(result, "USECRC"));

                    updateSvrAddr = AppUtil.extractValue(result, "UPDATESVRADDR", index);
                    updateSvrPort = AppUtil.extractIntValue(result, "UPDATESVRPORT");
                    updateWorkDir = AppUtil.extractValue(result, "UPDATEWORKDIR", index);

                    if (debugLog)
                        RemoteLog.info(logTag, toString());

                    // Copies the parsed values, plus the bootstrap room, guid, product type and
                    // page URLs, into a RemoteCallOption. Several options are fixed: non-Unicode,
                    // no auto proxy, engine mode 1, start session 0, no terminal service, and
                    // log-file recording on.
                    RemoteCallOption remoteOption = new RemoteCallOption();
                    remoteOption.isUnicode = false;

                    remoteOption.productCode = request.connectInfo.productType;  
                    remoteOption.isAutoProxy = false;
                    remoteOption.isDeleteAfterRemoteControl = uninstall;
                    remoteOption.roomID = request.connectInfo.roomId;
                    remoteOption.viewerID = viewerId;
                    remoteOption.viewerName = viewerName;
                    remoteOption.viewerGUID = request.connectInfo.guid;
                    remoteOption.viewerAddress = viewerAddr;
                    remoteOption.viewerIP = viewerIp;
                    remoteOption.viewerPort = viewerPort;
                    remoteOption.vHubAddress = vhubAddr;
                    remoteOption.vHubIP = vhubIp;
                    remoteOption.vHubPort = vhubPort;
                    remoteOption.isUseApproval = this.afterAgree;
                    remoteOption.controlCode = ctrlCode;
                    remoteOption.isAutoCAM = localRecordClient;
                    remoteOption.rsfxPlayerSetup = rsfxPlayerSetupExe;
                    remoteOption.endMsgPageURL = urlEndMsg;
                    remoteOption.customEndPageURL = endLinkUrl;
                    remoteOption.closeSessionPageURL = closeSessionPageUrl;
                    remoteOption.customChatURL = customChatUrl;
                    remoteOption.connectPageURL = request.connectInfo.connectPageUrl;
                    remoteOption.rebootReconnectPageURL = request.connectInfo.reconnectPageUrl;
                    remoteOption.guideDlgType = this.guideDlgType;
                    remoteOption.guideDlgNotMin = this.guideNotMin;
                    // The boolean ctrlMsgHide is passed as 1 or 0.
                    remoteOption.controlMsgHide = this.ctrlMsgHide? 1 : 0;
                    // extraInfo is not assigned anywhere in this class, so encryptKey gets
                    // whatever a caller stored in the public field, or null.
                    remoteOption.encryptKey = extraInfo;
                    remoteOption.isUseSSL = this.useSsl;
                    remoteOption.isUseCRC = this.useCrc;
                    remoteOption.engineMode = 1;
                    remoteOption.updateServerAddress = this.updateSvrAddr;
                    remoteOption.updateServerPort = this.updateSvrPort;
                    remoteOption.updateWorkDirectory = this.updateWorkDir;
                    remoteOption.startSessionID = 0;
                    remoteOption.isTerminalService = false;
                    remoteOption.isLogFileRecord = true;

                    // CONFIGFUNCTION and CONFIGOPTION go to the GateConnector singleton, along
                    // with the shared AppUtil.context, before applyOptions runs.
                    String customConfigFunction = (AppUtil.extractValue(result, "CONFIGFUNCTION", index));
                    String customConfigOption = (AppUtil.extractValue(result, "CONFIGOPTION", index));
                    GateConnector.getInstance().applyCoreOptions(AppUtil.context, customConfigFunction, customConfigOption);

                    // This is called before remoteOption.options is serialised into sessionKey on
                    // the next line.
                    remoteOption.applyOptions();

                    sessionKey = remoteOption.options.toQueryString();

                    // ReconnectManager's static fields take the agent id as serverHost, the room
                    // id as serverPort, and sessionKey as connectionUrl. These fields are shared
                    // across the whole process.
                    ReconnectManager.serverHost = request.connectInfo.agentId;
                    ReconnectManager.serverPort = request.connectInfo.roomId;
                    ReconnectManager.connectionUrl = sessionKey;
                }
            }
        } catch (Exception e) {
            // Every failure inside the try is rewrapped as a new ConnectionException with code
            // 20011 and the caught exception as cause. This includes the empty-reply and RETCODE
            // exceptions thrown above.
            throw new ConnectionException(this, 20011, e);
        }

    }

    /**
     * Reconnect.
     *
     * @throws ConnectionException if the reconnect request fails
     */
    public final void reconnect() throws ConnectionException {
        HttpQuery http = new HttpQuery();
        QueryBuilder query = new QueryBuilder();

        String result = "";
        String ip = SystemInfo.getIpAddress();

        query.clear();

        // Reads the saved connect URL, room, agent and guid, and each defaults to "" when absent.
        SharedPreferences pref = AppUtil.context.getSharedPreferences("reconnect.info", Context.MODE_PRIVATE);
        String connUrlCur = pref.getString("connurl", "");
        String roomIdCur = pref.getString("roomid", "");
        String agentIdCur = pref.getString("agentid", "");
        String guidCur = pref.getString("guid", "");

        // Fall back to the last known server URL when none was stored
        if (connUrlCur.length() <= 0 || connUrlCur.equals(""))
            connUrlCur = AppConfig.connectPageUrl;

        try 
        {
        	// Sends the same parameters as connect(), but from the saved values and with
        	// applicationtype fixed at 0.
        	query.put("room_id", roomIdCur);
            query.put("agentid", agentIdCur);
            query.put("guid", guidCur);
            query.put("customerlocaladdr", ip);
            query.put("customermac", SystemInfo.getMacAddress());
            query.put("customeros", "Android");
            query.put("customerpcname", "Android");
            query.put("applicationtype", 0);
            // Publishes the URL actually used, so the next fallback reuses it.
            AppConfig.connectPageUrl = connUrlCur;
            assert connUrlCur != null;
            result = http.post(connUrlCur, query.toQueryString());
            // A null reply is logged as a marker string, but result itself stays null for the
            // checks that follow.
            String returnResult = "";
            if(result != null)
            	returnResult = result;
            else
            	returnResult = ".........null result";
            // Logs the raw reply at debug level, prefixed with the caller's info.
            RemoteLog.debug("ConnectionInfo",ShellUtil.getCallerInfo() +"------TODO-------: "+returnResult);

            if (result == "")
                throw new ConnectionException(this, 20011, null);

            // Uses the same RETCODE rule as connect(): only 100 continues.
            returnCode = AppUtil.extractIntValue(result, "RETCODE");
            if (returnCode != 100) {
                throw new ConnectionException(this, 20011, null);
            }
            else {
                // Unlike connect(), a missing CONNECTIONINFO section fails here with code 20011.
                // The throw happens before the wipe below, so the saved preferences stay for a
                // later attempt.
                int index = AppUtil.findSectionIndex(result, "CONNECTIONINFO");
                if (index > 0) {
                    vhubAddr = AppUtil.extractValue(result, "VHUBADDR", index);
                    vhubIp = AppUtil.extractValue(result, "VHUBIP", index);
                    vhubPort = AppUtil.extractIntValue(result, "VHUBPORT");
                    viewerAddr = AppUtil.extractValue(result, "VIEWERADDR", index);
                    viewerIp = AppUtil.extractValue(result, "VIEWERIP", index);
                    if ("".equals(viewerIp)) {
                        viewerIp = viewerAddr;
                    }
                    viewerPort = AppUtil.extractIntValue(result, "VIEWERPORT");
                    viewerId = AppUtil.extractValue(result, "VIEWERID", index);
                    viewerName = AppUtil.extractValue(result, "VIEWERNAME", index);

                    ctrlCode = AppUtil.extractIntValue(result, "CTRLCODE");
					localRecordClient = toBool(AppUtil.extractIntValue(result, "LOCALRECORD_CLIENT"));
                    rsfxPlayerSetupExe = AppUtil.extractValue(result, "RSFXPLAYER_SETUPEXE", index);
                    guideDlgType =  AppUtil.extractIntValue(result, "GUIDEDLGTYPE");
                    guideNotMin = AppUtil.extractIntValue(result, "GUIDENOTMIN");
                    ctrlMsgHide = toBool(AppUtil.extractIntValue(result, "CTRLMSGHIDE"));
                    uninstall = toBool(AppUtil.extractIntValue(result, "UNINSTALL"));
                    urlEndMsg = decodeUrl(AppUtil.extractValue(result, "URL_ENDMSG",index));
                    endLinkUrl = AppUtil.extractValue(result, "ENDLINKURL", index);
                    closeSessionPageUrl = decodeUrl(AppUtil.extractValue(result, "CLOSESESSIONPAGEURL",index));
                    customChatUrl = decodeUrl(AppUtil.extractValue(result, "CUSTOMCHATURL", index));

                    afterAgree = toBool(AppUtil.extractIntValue(result, "AFTERAGREE"));
                    useSsl = toBool(AppUtil.extractIntValue(result, "USESSL"));
                    useCrc = toBool(AppUtil.extractIntValue(result, "USECRC"));

                    updateSvrAddr = AppUtil.extractValue(result, "UPDATESVRADDR", index);
                    updateSvrPort = AppUtil.extractIntValue(result, "UPDATESVRPORT");
                    updateWorkDir = AppUtil.extractValue(result, "UPDATEWORKDIR", index);

                    RemoteCallOption remoteOption = new RemoteCallOption();
                    remoteOption.isUnicode = false;

                    // This differs from connect() in several ways. Product code is 0, room and
                    // guid come from the saved values, connectPageURL is the URL actually posted
                    // to, and rebootReconnectPageURL is empty. The parsed fields are also not
                    // logged.
                    remoteOption.productCode = 0;  
                    remoteOption.isAutoProxy = false;
                    remoteOption.isDeleteAfterRemoteControl = uninstall;
                    remoteOption.roomID = roomIdCur;
                    remoteOption.viewerID = viewerId;
                    remoteOption.viewerName = viewerName;
                    remoteOption.viewerGUID = guidCur;
                    remoteOption.viewerAddress = viewerAddr;
                    remoteOption.viewerIP = viewerIp;
                    remoteOption.viewerPort = viewerPort;
                    remoteOption.vHubAddress = vhubAddr;
                    remoteOption.vHubIP = vhubIp;
                    remoteOption.vHubPort = vhubPort;
                    remoteOption.isUseApproval = this.afterAgree;
                    remoteOption.controlCode = ctrlCode;
                    remoteOption.isAutoCAM = localRecordClient;
                    remoteOption.rsfxPlayerSetup = rsfxPlayerSetupExe;
                    remoteOption.endMsgPageURL = urlEndMsg;
                    remoteOption.customEndPageURL = endLinkUrl;
                    remoteOption.closeSessionPageURL = closeSessionPageUrl;
                    remoteOption.customChatURL = customChatUrl;
                    remoteOption.connectPageURL = connUrlCur;
                    remoteOption.rebootReconnectPageURL = "";
                    remoteOption.guideDlgType = this.guideDlgType;
                    remoteOption.guideDlgNotMin = this.guideNotMin;
                    remoteOption.controlMsgHide = this.ctrlMsgHide? 1 : 0;
                    remoteOption.encryptKey = extraInfo;
                    remoteOption.isUseSSL = this.useSsl;
                    remoteOption.isUseCRC = this.useCrc;
                    remoteOption.engineMode = 1;
                    remoteOption.updateServerAddress = this.updateSvrAddr;
                    remoteOption.updateServerPort = this.updateSvrPort;
                    remoteOption.updateWorkDirectory = this.updateWorkDir;
                    remoteOption.startSessionID = 0;
                    remoteOption.isTerminalService = false;
                    remoteOption.isLogFileRecord = true;

                    String customConfigFunction = (AppUtil.extractValue(result, "CONFIGFUNCTION", index));
                    String customConfigOption = (AppUtil.extractValue(result, "CONFIGOPTION", index));
                    GateConnector.getInstance().applyCoreOptions(AppUtil.context, customConfigFunction, customConfigOption);
                    
                    remoteOption.applyOptions();

                    sessionKey = remoteOption.options.toQueryString();

                    // Publishes to ReconnectManager in the same way as connect(), using the saved
                    // agent and room ids.
                    ReconnectManager.serverHost = agentIdCur;
                    ReconnectManager.serverPort = roomIdCur;
                    ReconnectManager.connectionUrl = sessionKey;
                } else {
                    throw new ConnectionException(this, 20011, null);
                }
            }

            // Reached only when RETCODE is 100 and the CONNECTIONINFO section was parsed;
            // the saved data is then wiped so it is never reused.
            Context myContext = AppUtil.context;
            SharedPreferences sharedPref = myContext.getSharedPreferences("reconnect.info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("connurl", "");
            editor.putString("roomid", "");
            editor.putString("agentid", "");
            editor.putString("guid", "");
            editor.putLong("timelife", 0);
            // commit() writes synchronously, so the cleared values are stored before the method
            // returns.
            editor.commit();
        } catch (Exception e) {
            // As in connect(), any failure, including a preferences or parsing error, becomes
            // ConnectionException 20011 with the cause attached.
            throw new ConnectionException(this, 20011, e);
        }
    }

    /**
     * To bool.
     *
     * @param value the value
     *
     * @return true, if successful
     */
    private static boolean toBool(int value) {
        // Only 1 maps to true; for example 0, 2 and -1 all give false.
        return value == 1;
    }

    /**
     * Decode url.
     *
     * @param xmlUrl the xml url
     *
     * @return the string
     */
    private static String decodeUrl(String xmlUrl) {
        // Only "%26" is decoded, so "a%26b" becomes "a&b" while other percent escapes stay as they
        // are. A null value passes through unchanged.
        if (xmlUrl != null) {
            xmlUrl = xmlUrl.replaceAll("%26", "&");
        }
        return xmlUrl;
    }

    /**
     * Clears the stored reconnect information.
     */
    private static void clearReconnectInfo() {
        // Resets the same four strings and timelife that reconnect() wipes after a successful
        // reply, and also commits synchronously.
        SharedPreferences.Editor editor = AppUtil.context.getSharedPreferences("reconnect.info", Context.MODE_PRIVATE).edit();
        editor.putString("connurl", "");
        editor.putString("roomid", "");
        editor.putString("agentid", "");
        editor.putString("guid", "");
        editor.putLong("timelife", 0);
        editor.commit();
    }

    @Override
    public String toString() {
        // Concatenates one AppUtil.formatEntry per parsed field, each labelled with the reply key
        // it came from. sessionKey, extraInfo and the static session, user and extra-info fields
        // are left out.
        String str = "";

        str += AppUtil.formatEntry("VHUBADDR", vhubAddr);
        str += AppUtil.formatEntry("VHUBIP", vhubIp);
        str += AppUtil.formatEntry("VHUBPORT", vhubPort);
        str += AppUtil.formatEntry("VIEWERADDR", viewerAddr);
        str += AppUtil.formatEntry("VIEWERIP", viewerIp);
        str += AppUtil.formatEntry("VIEWERPORT", viewerPort);
        str += AppUtil.formatEntry("VIEWERID", viewerId);
        str += AppUtil.formatEntry("VIEWERNAME", viewerName);
        str += AppUtil.formatEntry("CTRLCODE", ctrlCode);
        str += AppUtil.formatEntry("LOCALRECORD_CLIENT", localRecordClient);
        str += AppUtil.formatEntry("RSFXPLAYER_SETUPEXE", rsfxPlayerSetupExe);
        str += AppUtil.formatEntry("GUIDEDLGTYPE", guideDlgType);
        str += AppUtil.formatEntry("GUIDENOTMIN", guideNotMin);
        str += AppUtil.formatEntry("CTRLMSGHID", ctrlMsgHide);
        str += AppUtil.formatEntry("UNINSTALL", uninstall);
        str += AppUtil.formatEntry("URL_ENDMSG", urlEndMsg);
        str += AppUtil.formatEntry("ENDLINKURL", endLinkUrl);
        str += AppUtil.formatEntry("CLOSESESSIONPAGEURL", closeSessionPageUrl);
        str += AppUtil.formatEntry("CUSTOMCHATURL", customChatUrl);
        str += AppUtil.formatEntry("AFTERAGREE", afterAgree);
        str += AppUtil.formatEntry("USESSL", useSsl);
        str += AppUtil.formatEntry("USECRC", useCrc);
        str += AppUtil.formatEntry("UPDATESVRADDR", updateSvrAddr);
        str += AppUtil.formatEntry("UPDATESVRPORT", updateSvrPort);
        str += AppUtil.formatEntry("UPDATEWORKDIR", updateWorkDir);

        return str;
    }
}
