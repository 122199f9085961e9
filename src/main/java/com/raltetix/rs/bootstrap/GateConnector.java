/*
 * Talks to a gateway web server over HTTP POST through one shared instance, fetching connection
 * settings, relay subdomains, support windows, reservations and legal notices into its fields. The
 * connect methods funnel into requestBasicInfo, which posts to GATE100M and flattens the reply
 * into configMap through storeConfig. It then fills the config objects, sets global flags in
 * applyCoreOptions and caches an option string that makes later calls return at once. Other
 * requests post a QueryBuilder, treat retcode 100 as success and map failures to
 * ConnectionException codes. resolveBaseUrl, requestSubdomain and the relay-status methods share
 * baseUrl, subdomain, httpClient and requestParams, so they must run in that order.
 */
package com.raltetix.rs.bootstrap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.util.Log;

import com.raltetix.rs.config.ServerConfig;
import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.log.SystemInfo;
import com.raltetix.rs.media.BookingSchedule;
import com.raltetix.rs.media.ItemInfo;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.QueryBuilder;
import com.raltetix.rs.util.ReconnectManager;
import com.raltetix.rs.util.RemoteLog;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach it through getInstance; the private constructor does no work, so every field
 * starts at its declared default until a request fills it.
 */
public final class GateConnector extends Thread {
	/**
	 * The connect helpers clear it before a first attempt and set it just before their single
	 * retry; being static, its last value stays visible to any code that reads it afterwards.
	 */
	public static boolean retryOnFailure;
	/**
	 * Picks the https or http scheme in buildBaseUrl and resolveBaseUrl. It starts false, so URLs
	 * built before loadSettings has run use http.
	 */
	public static boolean sslEnabled = false;
	/**
	 * Only TYPE_MOBILE is singled out by the code: requestBasicInfo sends the number as mobile_no
	 * for it and as conn_no for any other type. These are mutable static shorts compared with ==,
	 * so changing one at run time changes which branch a call takes.
	 */
	public static short TYPE_MOBILE = 0;
	public static short TYPE_REMOTE = 1;
	public static short TYPE_CONNECT = 2;

	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static GateConnector instance;
	/**
	 * Filled from the WAITMIN value by registerAgent and returned by getWaitMinutes; being static,
	 * it keeps its value between calls.
	 */
	private static int waitMinute;
	public int connectTryMaxMinute;
	public String supportRequestId;
	public String vhubAddr;
	public String vhubIp;
	public int vhubPort;
	public int distributionWay;

	public int roomStatus;

	private final String LOG_TAG = "GateInfo";

	/**
	 * Last retcode stored by the relay-status calls, postWithList, agreeReject, cancelRequest and
	 * the reservation calls. The relay methods read it in their catch blocks, so when parsing
	 * fails before retcode is read it still holds the value from an earlier call.
	 */
	public int retCode;
	/**
	 * Set by resolveBaseUrl and used as the prefix of every WebRelay gateway path, so
	 * resolveBaseUrl must run before requestConnNo, requestSubdomain, sendCtrlCode and
	 * fetchCustomerId.
	 */
	private String baseUrl;
	
	/**
	 * These fields, together with httpClient, requestParams and connectedOk, are reset by
	 * requestSubdomain and then reused by fetchRelayInfo and fetchRelayStatus, which add the
	 * subdomain to the same requestParams and post through the same httpClient.
	 */
	private String lastRequestUrl;
	private String lastResponse;
	private HttpQuery httpClient;
	private QueryBuilder requestParams;
	private boolean connectedOk;
	private boolean mobileMode;
	/**
	 * Set by storeConfig when it meets a SupportAppConnect key; while set, the next RealSSL key is
	 * skipped and the flag cleared. As a field it carries over from one storeConfig call to the
	 * next.
	 */
	private boolean inSupportAppConnect;
	/**
	 * Flat map of string values built by storeConfig. requestBasicInfo and both retry requests
	 * replace it with a new empty map, so after a retry request getConfigValue returns null for
	 * the values of an earlier GATE100M reply.
	 */
	private HashMap configMap;
	/**
	 * Connection number for the current session: set by fetchRelayInfo, by requestConnNo and by
	 * checkSupportRequest (from accessCode), and cleared by clearConnNo.
	 */
	private String connNo;
	/**
	 * Non-empty after requestSubdomain when the server names another host; resolveBaseUrl consumes
	 * it once, switching baseUrl to it and setting it back to null.
	 */
	public String subdomain;
	
	public String subdomainRelayAddr;
	/**
	 * Option query string built at the end of a successful requestBasicInfo; while it is non-null
	 * requestBasicInfo skips all network work, so a second connect reuses the first configuration.
	 */
	public String cachedConfig;
	private String mobileNo;
	
	public boolean pincodeFlag;
	public String roomId;
	public String productType;
	public String clientFileName;
	public String noticeServerRecordUrl;
	public boolean noticeServerRecordFlag;
	public String viewerGuid;
	public String agentId;
	public boolean useSslFlag;
	
	/**
	 * Both paths start with a slash because they are appended straight to buildBaseUrl, which ends
	 * with the host and no slash.
	 */
	private final String PATH_WINDOW_LIST = "/relay/mobile_window_list";
	private final String PATH_INPUTS = "/relay/support_request_inputs";

	public boolean agreeFlag;
	public boolean localRecordFlag;

	private final String PATH_MOBILE_RELAY = "/client/support_request/mobile_relay";
	private final String PATH_LEGAL_NOTICE = "/legal_notice/legalNotice";

	private final int TIMEOUT_MS = 20000;
	private final int TIMEOUT_LONG_MS = 50000;
	public boolean useSsl;
	private JSONObject modelInfoJson;
	private JSONObject colorVolumeJson;
	private JSONObject mainImageJson;
	private JSONObject faqJson;
	private String guid;
	public String supportRequestIdText;
	/**
	 * Filled by checkViewerReady from the accessCode field of its reply; starts empty.
	 */
	public String accessCode = "";
	public boolean ready = true;
	public int requestCtrlCode = 0;
	public int localRecordFlagInt = 0;
	private int connNoId;
	private int roomNum;
	private String roomGuid;
	private String wcid;
	private String vhubAddrHost;
	private String vhubIpAddr;
	private int vhubPortNo;
	private int reconnectTry = 0;
	private String sessionToken;
	public int inputCount = 0;
	/**
	 * Parallel arrays sized by inputCount and filled by parseInputs; saveSupportRequest uses the
	 * inputValues entries as the parameter names under which it sends the user's answers.
	 */
	private String[] inputLabels;
	private String[] inputValues;
	/**
	 * Window list shared by the window, status and request methods. fetchWindowList replaces it
	 * with the server list and fetchMobileRelay with a single entry; the index-based methods
	 * address it by position, so an index must fit the array from the latest of those calls.
	 */
	private BookingSchedule[] windows;
	public boolean serverRecordFlag;
	public String viewerAddr;
	public String viewerIp;

	public boolean recordingEnabled;
	public String colVer;
	public String extValue;
	public int realSsl;
	public int maxRetryCount;

	public String viewerId;
	public String viewerName;
	public String endMsgUrl;
	public String endlinkUrl;
	public String closeSessionUrl;
	public String customChatUrl;
	public String rejectUrl;
	public String configFlags;
	public String updateSvrAddr;
	public int updateSvrPort;
	public String updateSvrDir;

	private JSONObject legalNoticeList;
	private JSONObject legalNoticeDetail;
	private String encodedRemark;
	public int ctrlCode;
	public int viewerPort;
	public boolean localRecordClient;
	public String extraInfo;
	public int videoQuality;
	public int frameRate;
	public boolean reconnectEnabled;
	public boolean afterCallEnabled;
	public boolean uninstall;
	public boolean privacy;
	public String surveyUrl;
	public boolean afterAgree;
	public int roomType;
	public String sendFileSize;
	public String clientKey;
	public String reservationId;
	/**
	 * The PRODUCT_ values are what requestBasicInfo stores in appConfig.productType for the
	 * product keys RCALL, RHELP and RSALE.
	 */
	public int PRODUCT_CALL = 0;
	public int PRODUCT_HELP = 1;
	public int PRODUCT_SALE = 2;
	public int CODE_OK = 200;
	public int CODE_WAIT = 201;
	public int CODE_PENDING = 202;
	/**
	 * These four objects are created anew on each successful requestBasicInfo and stay null until
	 * then.
	 */
	public GeneralInfo updateConfig = null;
	public PathsInfo installConfig = null;
	public ConnectInfo2 appConfig = null;
	public SettingsInfo productConfig = null;

	private GateConnector() {
	}
	
	/**
	 * Returns the shared instance, creating it on first use.
	 */
	public static GateConnector getInstance() {
		if (instance == null) {
			instance = new GateConnector();
		}
		return instance;
	}

	/**
	 * Uses the number set by setMobileNo or registerAgent, sent as mobile_no; with TYPE_MOBILE a
	 * failed first attempt is retried once.
	 */
	public final void connect(Context context) throws ConnectionException {
		connectInternal(TYPE_MOBILE, context, mobileNo);
	}

	/**
	 * Passes TYPE_CONNECT, which connectInternal treats like a remote type: the stored mobile
	 * number goes out as conn_no and the retry rule depends on whether it starts with 9, so
	 * mobileNo must be set beforehand.
	 */
	private void connectMobileDefault(Context context)
			throws ConnectionException {
		connectInternal(TYPE_CONNECT, context, mobileNo);
	}

	/**
	 * connNo must be non-null because connectInternal calls startsWith on it for every non-mobile
	 * type.
	 */
	public final void connectRemote(Context context, String connNo)
			throws ConnectionException {
		RemoteLog.info(LOG_TAG, "GeteInfo requestRemoteNotConnect : true");
		connectInternal(TYPE_REMOTE, context, connNo);
	}

	/**
	 * Same request as connect, followed by binding the service through connectAndFinish.
	 */
	private void connectMobile(Context context) throws RemoteException,
			ConnectionException, UnsupportedEncodingException {
		connectAndFinish(TYPE_MOBILE, context, mobileNo);
	}

	private void connectWithConnNo(Context context, String connNo)
			throws RemoteException, ConnectionException,
			UnsupportedEncodingException {
		connectAndFinish(TYPE_REMOTE, context, connNo);
	}

	/**
	 * In mobile mode the base URL and the connection number are each tried twice; a failed number
	 * request re-resolves the base URL before its second try, since requestConnNo posts to
	 * baseUrl. A second failure in either step propagates. In remote mode only the network is
	 * checked, and retryOnFailure is set for numbers not starting with 9.
	 */
	private void checkGateway(short type, String connNo)
			throws ConnectionException {
		if (type == TYPE_MOBILE) {
			mobileMode = true;
			retryOnFailure = false;
			if (!AppUtil.isNetworkAvailable()) {
				throw new ConnectionException(this, 20003, null);
			}
			try {
				resolveBaseUrl();
			} catch (ConnectionException ex) {
				retryOnFailure = true;
				resolveBaseUrl();
			}
			try {
				requestConnNo();
			} catch (ConnectionException ex) {
				retryOnFailure = true;
				resolveBaseUrl();
				requestConnNo();
			}
		} else {
			mobileMode = false;
			retryOnFailure = false;
			if (!AppUtil.isNetworkAvailable()) {
				throw new ConnectionException(this, 20003, null);
			}
			if (!connNo.startsWith("9")) {
				retryOnFailure = true;
			}
		}
	}

	/**
	 * Runs the same checks as checkGateway and then binds the service; the mobile branch hands the
	 * context to ServiceBind.getInstance while the remote branch passes null.
	 */
	private void connectGate(short type, Context context, String connNo)
			throws RemoteException, ConnectionException,
			UnsupportedEncodingException {
		if (type == TYPE_MOBILE) {
			mobileMode = true;
			retryOnFailure = false;
			if (!AppUtil.isNetworkAvailable()) {
				throw new ConnectionException(this, 20003, null);
			}
			try {
				resolveBaseUrl();
			} catch (ConnectionException ex) {
				retryOnFailure = true;
				resolveBaseUrl();
			}
			try {
				requestConnNo();
			} catch (ConnectionException ex) {
				retryOnFailure = true;
				resolveBaseUrl();
				requestConnNo();
			}
			ServiceBind serviceBind = ServiceBind.getInstance(context);
			String savedConnNo = this.connNo;
			serviceBind.bind(context);
		} else {
			mobileMode = false;
			retryOnFailure = false;
			if (!AppUtil.isNetworkAvailable()) {
				throw new ConnectionException(this, 20003, null);
			}
			if (!connNo.startsWith("9")) {
				retryOnFailure = true;
			}
			ServiceBind.getInstance(null).bind(context);
		}
	}

	/**
	 * Checks the network once, then calls requestBasicInfo. Mobile requests always get one retry;
	 * remote requests get one only when the number starts with 9. For example, 9123 failing first
	 * is tried again with retryOnFailure true, while 5123 fails at once. The retry repeats the
	 * full request because cachedConfig is set only at the end of a successful call.
	 */
	private void connectInternal(short type, Context context, String connNo)
			throws ConnectionException {
		if (!AppUtil.isNetworkAvailable()) {
			throw new ConnectionException(this, 20003, null);
		}
		if (type == TYPE_MOBILE) {
			retryOnFailure = false;
			try {
				requestBasicInfo(context, type, connNo);
			} catch (ConnectionException ex) {
				retryOnFailure = true;
				requestBasicInfo(context, type, connNo);
			}
		} else {
			retryOnFailure = false;
			if (!connNo.startsWith("9")) {
				requestBasicInfo(context, type, connNo);
			} else {
				try {
					requestBasicInfo(context, type, connNo);
				} catch (ConnectionException ex) {
					retryOnFailure = true;
					requestBasicInfo(context, type, connNo);
				}
			}
		}
	}

	/**
	 * Same retry rules as connectInternal; the service is bound only after requestBasicInfo
	 * returns normally, so a failed configuration request never reaches bind.
	 */
	private void connectAndFinish(short type, Context context, String connNo)
			throws RemoteException, ConnectionException,
			UnsupportedEncodingException {
		if (!AppUtil.isNetworkAvailable()) {
			throw new ConnectionException(this, 20003, null);
		}
		if (type == TYPE_MOBILE) {
			retryOnFailure = false;
			try {
				requestBasicInfo(context, type, connNo);
			} catch (ConnectionException ex) {
				retryOnFailure = true;
				requestBasicInfo(context, type, connNo);
			}
			ServiceBind.getInstance(context).bind(context);
		} else {
			retryOnFailure = false;
			if (!connNo.startsWith("9")) {
				requestBasicInfo(context, type, connNo);
			} else {
				try {
					requestBasicInfo(context, type, connNo);
				} catch (ConnectionException ex) {
					retryOnFailure = true;
					requestBasicInfo(context, type, connNo);
				}
			}
			ServiceBind.getInstance(null).bind(context);
		}
	}

	/**
	 * Returns the same 20000 ms that waitForGateway uses as its limit.
	 */
	private static int getReconnectWaitMs() {
		return 20000;
	}

	/**
	 * Waits up to 20 seconds for a network. If none appears, or if the ServiceBind reconnect
	 * throws, it logs the cause, runs AppUtil.cleanup and reports ConnectionException 20003.
	 */
	public final void reconnect(Context context) throws ConnectionException {
		reconnectTry = 0;
		try {
			RemoteLog.verbose(LOG_TAG, "reConnectProc try(" + reconnectTry + ")");
			if (!waitForGateway()) {
				AppUtil.cleanup(context);
				// Thrown only to reach the catch block below, which turns it into 20003.
				throw new InterruptedException("RECONNECT_WAIT_TIME interrupt");
			}
			ServiceBind.getInstance(null).reconnect(context);
		} catch (Exception ex) {
			RemoteLog.errorException(LOG_TAG, ex);
			AppUtil.cleanup(context);
			throw new ConnectionException(this, 20003, null);
		}
	}

	/**
	 * Polls network availability every 100 ms, so up to about 200 checks in 20 seconds. An
	 * interrupted sleep is logged and the loop goes on, so interruption does not shorten the wait;
	 * it returns false only once the time has passed.
	 */
	private static boolean waitForGateway() {
        long startTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - startTime < 20000L) {
			if (AppUtil.isNetworkAvailable()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                RemoteLog.errorException("GateInfo", ex);
            }
        }
        return false;
	}

	/**
	 * Returns the current availability without waiting.
	 */
	private static boolean isGatewayReady() {
		return AppUtil.isNetworkAvailable();
	}

	/**
	 * Resolves the host that owns the connection number, then asks GATE1002 for the room state.
	 * Only non-mobile mode resolves the base URL first; mobile mode uses whatever baseUrl holds.
	 * When requestSubdomain reports another host, resolveBaseUrl switches to it and
	 * requestSubdomain runs again against that host to fill subdomain for the GATE1002 post.
	 */
	private void fetchRelayInfo(String connNo) throws ConnectionException {
        boolean ok = false;

        this.connNo = connNo;
        if (!mobileMode) {
            resolveBaseUrl();
        }

        // A true result means a non-empty subdomain was returned; the result of the second call is
        // ignored.
        if (requestSubdomain()) {
            resolveBaseUrl();
            requestSubdomain();
        }

        connectedOk = false;

        try {
            // requestParams comes from requestSubdomain, so this post carries whatever that call
            // put into it along with the subdomain.
            this.requestParams.put("subdomain", this.subdomain);
            this.lastRequestUrl = new StringBuilder(String.valueOf(this.baseUrl)).append("WebRelay/GATE1002").toString();
            this.lastResponse = this.httpClient.post(this.lastRequestUrl, this.requestParams.toQueryString());

            if (this.lastResponse != "") {
                JSONObject json = new JSONObject(this.lastResponse);

                RemoteLog.info("GateInfo", json.toString(4));

                this.agreeFlag = json.getBoolean("agree");
                this.localRecordFlag = json.getBoolean("localrecord_client");
                this.pincodeFlag = json.getBoolean("pincode");
                this.roomId = json.getString("room_id");
                this.roomType = json.getInt("room_type");
                this.roomStatus = json.getInt("room_status");
                this.productType = json.getString("product_type");
                this.clientFileName = json.getString("client_file_nm");
                this.noticeServerRecordUrl = json.getString("noticeServerRecordUrl");
                this.noticeServerRecordFlag = json.getBoolean("noticeServerRecord");
                this.viewerGuid = json.getString("viewer_guid");
                this.agentId = json.getString("agentid");
                this.useSslFlag = json.getBoolean("useSsl");
                this.retCode = json.getInt("retcode");

                // Only a room with non-zero status and type and a non-empty id goes on, and
                // recording needs room type 4, status 2 and a client file name. For example type
                // 4, status 2 and a file name posts GATE1003, while type 4, status 1 leaves
                // connectedOk false and ends in 20007.
                if (!(this.roomStatus == 0 || this.roomType == 0 || this.roomId.length() <= 0)) {
                    boolean recording;
                    if (this.roomType == 4 && this.roomStatus == 2 && this.clientFileName.length() > 0) {
                        recording = true;
                    } else {
                        recording = false;
                    }
                    this.recordingEnabled = recording;

                    if (this.recordingEnabled) {
                        HttpQuery httpQuery = new HttpQuery();
                        QueryBuilder queryBuilder = new QueryBuilder();

                        try {
                            queryBuilder.put("ctrlcode", requestCtrlCode);
                            queryBuilder.put("localrecord_client", localRecordFlagInt);
                            queryBuilder.put("conn_no", this.connNo);
                            queryBuilder.put("subdomain", this.subdomain);
                            RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
                            String response = httpQuery.post(new StringBuilder(String.valueOf(baseUrl)).append("WebRelay/GATE1003").toString(), queryBuilder.toQueryString());
                            if (response != "") {
                                JSONObject json2 = new JSONObject(response);
                                RemoteLog.info(LOG_TAG, json2.toString(4));
                                ok = json2.getBoolean("result");
                            }
                            // A false or missing result disconnects the service, but the
                            // connection is still marked as done below.
                            if (ok == false) {
                                ServiceBind.getInstance(null).disconnect();
                            }
                        } catch (Exception ex) {
                            throw new ConnectionException(this, 20008, ex);
                        }
                        this.connectedOk = true;
                    }

                }
            }

            if (!this.connectedOk) {
                throw new ConnectionException(this, 20007, null);
            }
        } catch (Exception ex2) {
            // Every exception from the try, including the 20007 and 20008 thrown inside it, is
            // rethrown here as 20001 when the last retcode was 991 or 992 and as 20007 otherwise.
            if (this.retCode == 991 || this.retCode == 992) {
                throw new ConnectionException(this, 20001, ex2);
            }
            throw new ConnectionException(this, 20007, ex2);
        }
    }

	/**
	 * Builds the starting address from the primary host, or from a pending subdomain, which is
	 * consumed by clearing subdomain and subdomainRelayAddr. It then probes GATE1010 with an empty
	 * body. If the URL the request ended on no longer contains the starting address, baseUrl is
	 * rebuilt from that URL's protocol, host and port. Any failure becomes 20002.
	 */
	private void resolveBaseUrl() throws ConnectionException {
		String addr = buildBaseUrl(ServerConfig.primaryHost);
		if (subdomain != null && subdomain.length() > 0) {
			if (sslEnabled) {
				addr = "https://" + subdomain;
			} else {
				addr = "http://" + subdomain;
			}
			RemoteLog.info("GateInfo", addr);
			subdomainRelayAddr = null;
			subdomain = null;
		}
		try {
			HttpQuery httpClient = new HttpQuery();
			baseUrl = AppUtil.resolveAddress(addr);
			httpClient.post(new StringBuilder(String.valueOf(baseUrl)).append("WebRelay/GATE1010").toString(), "");
			// Example: a final URL reached over https with no explicit port gives scheme, host and
			// :443, and one with port 8443 gives :8443. getPort returns -1 when the URL names no
			// port, which the check below covers.
			if (!httpClient.getUrl().toString().contains(addr)) {
				URL url = new URL(httpClient.getUrl().toString());
                baseUrl = "";
				baseUrl = new StringBuilder(String.valueOf(baseUrl)).append(url.getProtocol()).toString();
				baseUrl = new StringBuilder(String.valueOf(baseUrl)).append("://").append(url.getHost()).toString();
				if (url.getPort() <= 0) {
                    StringBuilder appendedUrl = new StringBuilder(String.valueOf(baseUrl)).append(":");
                    String portString;
					// The default port follows the protocol: 443 for https in any letter case, 80
					// for everything else.
					if (url.getProtocol().compareToIgnoreCase("https") == 0) {
						portString = "443";
                    } else {
                        portString = "80";
                    }
                    baseUrl = appendedUrl.append(portString).toString();
				} else {
                    baseUrl = new StringBuilder(String.valueOf(baseUrl)).append(":").append(Integer.toString(url.getPort())).toString();
				}
                baseUrl = AppUtil.resolveAddress(baseUrl);
			}
		} catch (Exception ex) {
			throw new ConnectionException(this, 20002, ex);
		}
	}

	/**
	 * Posts the stored mobile number to GATE0100 and keeps conn_no from the reply even when the
	 * call then fails. It succeeds only when retcode is the text 100 and conn_no is non-empty; any
	 * other outcome, including the 20004 thrown inside the try, surfaces as 20004.
	 */
	private void requestConnNo() throws ConnectionException {
        boolean ok = false;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		try {
            queryBuilder.put("mobile_no", mobileNo);
            RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
			String response = httpClient.post(new StringBuilder(String.valueOf(baseUrl)).append("WebRelay/GATE0100").toString(), queryBuilder.toQueryString());
			if (response != "") {
				JSONObject json = new JSONObject(response);
                RemoteLog.info(LOG_TAG, json.toString(4));
                connNo = json.getString("conn_no");
                if (json.getString("retcode").equals("100") && connNo != null && !connNo.equals("")) {
					ok = true;
                }
			}
			if (!ok) {
				throw new ConnectionException(this, 20004, null);
            }
        } catch (Exception ex) {
            throw new ConnectionException(this, 20004, ex);
        }
	}

	/**
	 * Starts a fresh shared client and parameter set, then posts conn_no to GATE1001. Returns true
	 * when the reply names a non-empty subdomain_auth_addr, telling the caller to switch hosts,
	 * and false when it is empty. With no usable reply it throws 20006, or 20001 when the HTTP
	 * status was 500.
	 */
	private boolean requestSubdomain() throws ConnectionException {
        boolean ok = true;
		httpClient = new HttpQuery();
		requestParams = new QueryBuilder();
		lastRequestUrl = null;
		lastResponse = null;
		connectedOk = false;
        RemoteLog.info(LOG_TAG, this.connNo);
        requestParams.clear();

		try {
            requestParams.put("conn_no", this.connNo);
            lastRequestUrl = new StringBuilder(String.valueOf(baseUrl)).append("WebRelay/GATE1001").toString();
            lastResponse = httpClient.post(this.lastRequestUrl, requestParams.toQueryString());
			if (lastResponse != "") {
				JSONObject json = new JSONObject(lastResponse);
                RemoteLog.info(LOG_TAG, json.toString(4));
                this.subdomain = json.getString("subdomain_auth_addr");
                this.subdomainRelayAddr = json.getString("subdomain_relay_addr");
                if (this.subdomain == null || this.subdomain.length() <= 0) {
                    connectedOk = true;
                } else {
                    return ok;
                }
            }
            if (!connectedOk) {
                throw new ConnectionException(this, 20006, null);
            }
            return false;
        } catch (Exception ex) {
            // The status check runs for every failure, including the 20006 thrown inside the try.
            if (httpClient.getResponseCode() == 500) {
                throw new ConnectionException(this, 20001, ex);
            }
            throw new ConnectionException(this, 20006, ex);
        }
    }

	/**
	 * Same GATE1002 and GATE1003 handling as fetchRelayInfo, without resolving hosts. It reads the
	 * requestParams and httpClient fields, so requestSubdomain must have run first; otherwise the
	 * null fields fail and the error surfaces as 20007 or 20001.
	 */
	private void fetchRelayStatus() throws ConnectionException {
        boolean found = false;
		connectedOk = false;

		try {
            requestParams.put("subdomain", this.subdomain);
            lastRequestUrl = new StringBuilder(String.valueOf(baseUrl)).append("WebRelay/GATE1002").toString();
            lastResponse = httpClient.post(lastRequestUrl, requestParams.toQueryString());

			if (lastResponse != "") {
				JSONObject json = new JSONObject(lastResponse);
                RemoteLog.info(LOG_TAG, json.toString(4));
				agreeFlag = json.getBoolean("agree");
				localRecordFlag = json.getBoolean("localrecord_client");
				pincodeFlag = json.getBoolean("pincode");
				roomId = json.getString("room_id");
				roomType = json.getInt("room_type");
				roomStatus = json.getInt("room_status");
				productType = json.getString("product_type");
				clientFileName = json.getString("client_file_nm");
				noticeServerRecordUrl = json.getString("noticeServerRecordUrl");
				noticeServerRecordFlag = json.getBoolean("noticeServerRecord");
				viewerGuid = json.getString("viewer_guid");
				agentId = json.getString("agentid");
				useSslFlag = json.getBoolean("useSsl");
				retCode = json.getInt("retcode");

				// Same room gate as fetchRelayInfo: recording needs room type 4, status 2 and a
				// client file name, and any other room state ends in 20007.
				if (roomStatus != 0 && roomType != 0 && roomId.length() > 0) {
					recordingEnabled = roomType == 4 && roomStatus == 2
							&& clientFileName.length() > 0;
					if (recordingEnabled) {
						HttpQuery httpQuery = new HttpQuery();
						QueryBuilder queryBuilder = new QueryBuilder();
						try {
							queryBuilder.put("ctrlcode", requestCtrlCode);
							queryBuilder.put("localrecord_client", localRecordFlagInt);
							queryBuilder.put("conn_no", connNo);
							queryBuilder.put("subdomain", this.subdomain);
                            RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
							String response = httpQuery.post(new StringBuilder(String.valueOf(baseUrl)).append("WebRelay/GATE1003").toString(), queryBuilder.toQueryString());
							if (response != "") {
								JSONObject json2 = new JSONObject(response);
                                RemoteLog.info(LOG_TAG, json2.toString(4));
								found = json2.getBoolean("result");
							}
							if (found == false) {
								ServiceBind.getInstance(null).disconnect();
							}
						} catch (Exception ex) {
							throw new ConnectionException(this, 20008, ex);
						}
						connectedOk = true;
					}
				}
			}
			if (!connectedOk) {
				throw new ConnectionException(this, 20007, null);
			}
		} catch (Exception ex) {
			if (retCode == 991 || retCode == 992) {
				throw new ConnectionException(this, 20001, ex);
			} else {
				throw new ConnectionException(this, 20007, ex);
			}
		}
	}

	/**
	 * Posts the control code, local-record flag, connection number and subdomain to GATE1003 on
	 * their own. An empty reply or a result other than true disconnects the service; any
	 * exception, including one from the disconnect, is reported as 20008.
	 */
	private void sendCtrlCode() throws ConnectionException {
        boolean found = false;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		try {
			queryBuilder.put("ctrlcode", requestCtrlCode);
			queryBuilder.put("localrecord_client", localRecordFlagInt);
			queryBuilder.put("conn_no", connNo);
			queryBuilder.put("subdomain", this.subdomain);
            RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
            String response = httpClient.post(new StringBuilder(String.valueOf(baseUrl)).append("WebRelay/GATE1003").toString(), queryBuilder.toQueryString());
			if (response != "") {
				JSONObject json = new JSONObject(response);
                RemoteLog.info(LOG_TAG, json.toString(4));
                found = json.getBoolean("result");
            }
            if (found == false) {
                ServiceBind.getInstance(null).disconnect();
            }
        } catch (Exception ex) {
            throw new ConnectionException(this, 20008, ex);
        }
    }

	/**
	 * Returns customer_id from GATE1005, or an empty string when the reply is empty; failures
	 * become 20009.
	 */
	private String fetchCustomerId(String customerName)
			throws ConnectionException {
		String customerId = "";
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		try {
			queryBuilder.put("conn_no", connNo);
			queryBuilder.put("conn_name", customerName);
			queryBuilder.put("subdomain", this.subdomain);
            RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
			String response = httpClient.post(new StringBuilder(String.valueOf(baseUrl)).append("WebRelay/GATE1005").toString(), queryBuilder.toQueryString());
			if (response != "") {
				JSONObject json = new JSONObject(response);
                RemoteLog.info(LOG_TAG, json.toString(4));
                customerId = json.getString("customer_id");
            }
        } catch (Exception ex) {
            throw new ConnectionException(this, 20009, ex);
        }
        return customerId;
    }

	/**
	 * Joins AppUtil.getServerRoot with the primary host and the ConnRetry path; unlike
	 * buildBaseUrl it does not consult sslEnabled.
	 */
	private static String buildRetryUrl() {
		return new StringBuilder(String.valueOf(AppUtil.getServerRoot())).append(ServerConfig.primaryHost).append("/SupportApp/4/ConnRetry").toString();
	}

	/**
	 * Returns the GUID from the reply when RETCODE is 100 and an empty string otherwise; every
	 * error is printed and swallowed. It replaces configMap with an empty map, so getConfigValue
	 * returns null for earlier config values afterwards.
	 */
	public final String requestConnRetry(String roomNo, String encUrlId,
			String disconnectTimeStamp, String mobile) {
		String result = "";
		configMap = new HashMap();
		QueryBuilder queryBuilder = new QueryBuilder();
		HttpQuery httpQuery = new HttpQuery();
		try {
			queryBuilder.put("room_id", roomNo);
			queryBuilder.put("encurid", encUrlId);
			queryBuilder.put("disconnectTimeStamp", disconnectTimeStamp);
			queryBuilder.put("mobileNo", mobile);
			queryBuilder.put("supportType", "4");
			String response = httpQuery.post(buildRetryUrl(),
					queryBuilder.toQueryString());
			// The reply is read with AppUtil's key extractors rather than as JSON.
			if (AppUtil.extractIntValue(response, "RETCODE") == 100) {
				result = AppUtil.extractValue(response, "GUID", 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 재연결 요청
	 */
	public final String requestDisconnectRetry(String roomNo, String encUrlId,
			String disconnectTime, String mobile) {
		// Same request and result rules as requestConnRetry; the only difference is that the
		// timestamp is sent under disconnectTime instead of disconnectTimeStamp.
		String result = "";
		configMap = new HashMap();
		QueryBuilder queryBuilder = new QueryBuilder();
		HttpQuery httpQuery = new HttpQuery();
		try {
			queryBuilder.put("room_id", roomNo);
			queryBuilder.put("encurid", encUrlId);
			queryBuilder.put("disconnectTime", disconnectTime);
			queryBuilder.put("mobileNo", mobile);
			queryBuilder.put("supportType", "4");
			String response = httpQuery.post(buildRetryUrl(),
					queryBuilder.toQueryString());
			if (AppUtil.extractIntValue(response, "RETCODE") == 100) {
				result = AppUtil.extractValue(response, "GUID", 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the live array, so callers see later updates from fetchWindowStatus and
	 * fetchWindowUrls; null before any window list is fetched.
	 */
	public final BookingSchedule[] getWindows() {
		return windows;
	}

	/**
	 * Fetches the input definitions for a URL-encoded key, sets inputCount from the array length
	 * and fills the label and value arrays through parseInputs. A retcode of 0 is returned as 1,
	 * so 0 is left to mean failure: on any exception it returns RETCODE parsed from the raw reply,
	 * or 0 when there was no reply.
	 */
	@SuppressWarnings("unused")
	private int requestInputs(String roomKey) {
		QueryBuilder queryBuilder = new QueryBuilder();
		String response = null;
		String encodedKey = "";
		HttpQuery httpClient = new HttpQuery();
		loadSettings();
		try {
			// On an encoding failure encodedKey stays empty and the request still goes out with
			// it.
			encodedKey = URLEncoder.encode(roomKey, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		try {
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "relay/support_request_inputs";
			queryBuilder.put("key", encodedKey);
			response = httpClient.post(callPage, queryBuilder.toQueryString());
			response.toLowerCase().contains("subdomain_auth_addr");
			if (response == "") {
				throw new ConnectionException(this, 20007, new Exception());
			}

			JSONObject json = new JSONObject(response);
			inputCount = json.getJSONArray("supportRequestInputs").length();
			this.parseInputs(json.get("supportRequestInputs").toString());
			int retcode = json.getInt("retcode");
			if (retcode == 0) {
				retcode = 1;
			}
			return retcode;
		} catch (Exception e) {
			e.printStackTrace();
			int retcode = 0;
			if (response != null) {
				retcode = AppUtil.extractIntValue(response, "RETCODE");
			}
			return retcode;
		}
	}

	/**
	 * Encodes the first inputCount answers in place, changing the caller's array, then posts each
	 * under the name held in inputValues at the same index; values must have at least inputCount
	 * entries and parseInputs must have run. On success it stores supportRequestIdText and
	 * connectTryMaxMinute and re-resolves baseUrl. Returns the retcode text, or an empty string on
	 * any failure.
	 */
	@SuppressWarnings("unused")
	private String saveSupportRequest(String key, String[] values) {
		int i = 0;
		String response = null;
		QueryBuilder queryBuilder = new QueryBuilder();
		HttpQuery httpClient = new HttpQuery();
		String returnItem = "";
		if (values != null) {
			for (i = 0; inputCount > i; i++) {
				try {
					values[i] = URLEncoder.encode(values[i], "UTF-8");
				} catch (UnsupportedEncodingException ex) {
					ex.printStackTrace();
				}
			}
		}
		try {
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "client/support_request/save";
			queryBuilder.put("key", key);
			queryBuilder.put("supportType", Integer.valueOf(4));
			if (values != null) {
				for (i = 0; inputCount > i; i++) {
					queryBuilder.put(inputValues[i], values[i]);
				}
			}
			response = httpClient.post(callPage, queryBuilder.toQueryString());
			response.toLowerCase().contains("subdomain_auth_addr");
			if (response == "") {
				throw new ConnectionException(this, 20007, new Exception());
			}
			JSONObject json = new JSONObject(response);
			returnItem = json.get("retcode").toString();
			supportRequestIdText = json.get("supportRequestId").toString();
			connectTryMaxMinute = json.getInt("connectTryMaxMinute");
			resolveBaseUrl();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnItem;
	}

	/**
	 * Stores the accessCode from the reply and returns retcode with 0 mapped to 1; errors return
	 * RETCODE from the raw reply, or 0 without a reply.
	 */
	@SuppressWarnings("unused")
	private int checkViewerReady(String supportRequestId) {
		String response = null;
		QueryBuilder queryBuilder = new QueryBuilder();
		HttpQuery httpClient = new HttpQuery();
		try {
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "client/support_request/check_viewer_ready";
			queryBuilder.put("supportRequestId", supportRequestId);
			response = httpClient.post(callPage, queryBuilder.toQueryString());
			response.toLowerCase().contains("subdomain_auth_addr");
			if (response == "") {
				throw new ConnectionException(this, 20007, new Exception());
			}
			JSONObject json = new JSONObject(response);
			accessCode = json.get("accessCode").toString();
			int retcode = json.getInt("retcode");
			if (retcode == 0) {
				retcode = 1;
			}
			return retcode;
		} catch (Exception e) {
			e.printStackTrace();
			int retcode = 0;
			if (response != null) {
				retcode = AppUtil.extractIntValue(response, "RETCODE");
			}
			return retcode;
		}
	}

	/**
	 * Posts to the save URL the window got from fetchWindowUrls. Retcode 100 stores
	 * supportRequestId, the window's connectTryMaxMinute and the vhub address and port. Other
	 * codes read bindingErrors[0].errorMessage and are mapped: 410 to 20103, 901 to 20101, 999 to
	 * 20100, 992 to 20104, 409 stays 409, 806 counts as success without vhub data, and any other
	 * code passes through with the server message. Returns the raw retcode.
	 */
	public final int requestSupportRequest(BookingSchedule window, String clientName,
			String clientTel, String content, String clientKey)
			throws ConnectionException {
		HttpQuery httpQuery = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		// Stays 20003 for an empty reply and for failures before the switch: a 410 reply lacking a
		// bindingErrors array fails to parse and becomes 20003, not 20103.
		int errorCode = 20003;
		String errorMessage = null;
		int retCode = -1;

		try {
			queryBuilder.put("key", window.windowKey);
			queryBuilder.put("clientTel", clientTel);
			queryBuilder.put("clientName", clientName);
			queryBuilder.put("supportType", String.valueOf(4));
			queryBuilder.put("clientKey", clientKey);
			// Only the request content is URL-encoded here; name, phone and key go in as given.
			queryBuilder.put("requestContent", URLEncoder.encode(content, "UTF-8"));
			Log.i(LOG_TAG, queryBuilder.toQueryString());
			String callPage = window.urlSupportRequestSave;
			Log.i(LOG_TAG, callPage);
			String response = httpQuery.postJson(callPage, queryBuilder.toQueryString());
			boolean isSuccess = false;
			if (response != "") {
				JSONObject json = new JSONObject(response);
                RemoteLog.info(LOG_TAG, json.toString(4));

				retCode = Integer.parseInt(json.getString("retcode"));
				Log.i(LOG_TAG, "retcode : " + json.getString("retcode"));

				if (retCode == 100) {
					isSuccess = true;
					supportRequestId = json.getString("supportRequestId");
					window.connectTryMaxMinute = json.getInt("connectTryMaxMinute");
					String vhubInfo = json.getString("vhubInfo");
					JSONObject vhubJson = new JSONObject(vhubInfo);
					vhubAddr = vhubJson.getString("vhubAddr");
					// vhubIp is optional, so a reply without it leaves the value from an earlier
					// call.
					if (vhubJson.has("vhubIp")) {
						vhubIp = vhubJson.getString("vhubIp");
					}
					vhubPort = vhubJson.getInt("vhubPort");
				} else {
					JSONArray bindingErrors = json.getJSONArray("bindingErrors");
					JSONObject errorJson = bindingErrors.getJSONObject(0);
					String webErrorMsg = errorJson.getString("errorMessage");
					RemoteLog.error(LOG_TAG, "webErrorMsg : " + webErrorMsg);

					switch (retCode) {
					case 410:
						errorCode = 20103;
						break;
					case 901:
						errorCode = 20101;
						break;
					case 999:
						errorCode = 20100;
						break;
					case 992:
						errorCode = 20104;
						break;
					case 409:
						errorCode = 409;
						break;
					case 806:
						isSuccess = true;
						break;
					default:
						errorCode = retCode;
						errorMessage = webErrorMsg;
						break;
					}
				}
			}

			if (!isSuccess) {
				throw new ConnectionException(this, errorCode, null, errorMessage);
			}
		} catch (Exception ex) {
			// The exception thrown above is caught here too and rethrown with the same code and
			// message, now wrapping it.
			throw new ConnectionException(this, errorCode, ex, errorMessage);
		}

		return retCode;
	}

	/**
	 * Posts the room key as uri and, on retcode 100, stores distributionWay and replaces windows
	 * with one BookingSchedule per list entry. The list arrives as JSON text inside a string
	 * field, so it is parsed a second time. Returns the retcode, or -1 for an empty reply; other
	 * failures become 20003.
	 */
	public final int fetchWindowList(String roomKey) throws ConnectionException {
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		String response = null;
		int retcode = -1;

		try {
			queryBuilder.put("uri", roomKey);
			Log.i(LOG_TAG, queryBuilder.toQueryString());
			String callPage = new StringBuilder(String.valueOf(buildBaseUrl(ServerConfig.primaryHost))).append(PATH_WINDOW_LIST).toString();
			Log.i(LOG_TAG, "callPage : " + callPage);
			response = httpClient.post(callPage, queryBuilder.toQueryString());
			Log.i(LOG_TAG, "webData : " + response);

			if (response != "") {
				JSONObject json = new JSONObject(response);
				Log.i(LOG_TAG, json.toString(4));
				retcode = json.getInt("retcode");
				if (retcode == 100) {
					distributionWay = json.getInt("distributionWay");
					JSONArray windowArray = new JSONArray(json.getString("list"));
					int windowListCount = windowArray.length();
					windows = new BookingSchedule[windowListCount];

					for (int i = 0; i < windowListCount; i++) {
						JSONObject windowJson = windowArray.getJSONObject(i);
						windows[i] = new BookingSchedule();
						windows[i].windowName = windowJson.getString("windowName");
						windows[i].windowDescription = windowJson.getString("windowDescription");
						windows[i].windowId = windowJson.getString("windowId");
						windows[i].windowKey = windowJson.getString("windowKey");
						windows[i].businessTime = windowJson.getString("businessTime");
						windows[i].status = windowJson.getInt("windowStatus");
						windows[i].reservationPossible = windowJson.getInt("windowReservationPossible");

						Log.d("windowInfo",
								windows[i].windowName + "," + windows[i].windowDescription + "," + windows[i].windowId + "," + windows[i].windowKey + ","
										+ windows[i].businessTime + "," + windows[i].status + "," + windows[i].reservationPossible);
					}
				}
			}
		} catch (JSONException ex) {
			// A reply that is not valid JSON still yields a code, read from the raw text; a JSON
			// failure partway through the loop leaves the later windows entries null.
			retcode = AppUtil.extractIntValue(response, "RETCODE");
		} catch (Exception ex2) {
			throw new ConnectionException(this, 20003, ex2);
		}

		return retcode;
	}

	/**
	 * Fills the eight request URLs of windows[windowIndex] from urlInfo, itself JSON text inside a
	 * string. windowIndex must point into the array from fetchWindowList. A retcode other than
	 * 100, an empty reply or a missing URL field ends in 20003.
	 */
	public final int fetchWindowUrls(String key, int windowIndex)
			throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean success = false;
		int retcode = 0;

		try {
			queryBuilder.put("key", key);
			RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
			String callPage = new StringBuilder(String.valueOf(buildBaseUrl(ServerConfig.primaryHost))).append(PATH_INPUTS).toString();
			RemoteLog.info(LOG_TAG, "callPage : " + callPage);
			response = httpClient.post(callPage, queryBuilder.toQueryString());
			RemoteLog.info(LOG_TAG, "webData : " + response);

			if (response != "") {
				JSONObject json = new JSONObject(response);
				RemoteLog.info(LOG_TAG, json.toString(4));
				retcode = json.getInt("retcode");
				if (retcode == 100) {
					success = true;
					String urlInfo = json.getString("urlInfo");
					JSONObject urlJson = new JSONObject(urlInfo);
					windows[windowIndex].urlSupportRequestSave = urlJson.getString("urlSupportRequestSave");
					windows[windowIndex].urlSupportRequestCancel = urlJson.getString("urlSupportRequestCancel");
					windows[windowIndex].urlSupportRequestAvailableCheck = urlJson.getString("urlSupportRequestAvailableCheck");
					windows[windowIndex].urlSupportRequestReservationSave = urlJson.getString("urlSupportRequestReservationSave");
					windows[windowIndex].urlSupportRequestStatus = urlJson.getString("urlSupportRequestStatus");
					windows[windowIndex].urlSupportRequestCheckViewerReady = urlJson.getString("urlSupportRequestCheckViewerReady");
					windows[windowIndex].uriClientMediaViewerUpload = urlJson.getString("uriClientMediaViewerUpload");
					windows[windowIndex].uriSupportRequestReject = urlJson.getString("uriSupportRequestReject");
				}
			}

			if (!success) {
				throw new ConnectionException(this, 20003, null);
			}

			return retcode;
		} catch (Exception ex3) {
			throw new ConnectionException(this, 20003, ex3);
		}
	}

	private int getInputCount() {
		return inputCount;
	}

	/**
	 * Posts to the availability URL of windows[parentIndex], so fetchWindowUrls must have run for
	 * that index. On retcode 100 it updates status, waiting count, waiting time and the
	 * reservation flag; the business time list is rebuilt only when reservations are possible and
	 * otherwise keeps its earlier value. Everything else ends in 20003.
	 */
	public final int fetchWindowStatus(String windowKey, int parentIndex)
			throws ConnectionException {
		boolean success = true;
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		int retcode = -1;

		try {
			queryBuilder.put("key", windowKey);
			Log.i(LOG_TAG, queryBuilder.toQueryString());
			String callPage = windows[parentIndex].urlSupportRequestAvailableCheck;
			Log.i(LOG_TAG, "callPage : " + callPage);
			response = httpClient.post(callPage, queryBuilder.toQueryString());
			Log.i(LOG_TAG, "webData : " + response);

			if (response != "") {
				JSONObject json = new JSONObject(response);
				RemoteLog.info(LOG_TAG, json.toString(4));
				retcode = json.getInt("retcode");
				if (retcode == 100) {
					windows[parentIndex].status = json.getInt("status");
					windows[parentIndex].waitingCount = json.getInt("waitNumber");
					windows[parentIndex].waitingTime = json.getInt("waitMinute");
					windows[parentIndex].reservationPossible = json.getInt("reservationPossible");
					if (windows[parentIndex].reservationPossible == 1) {
						JSONArray businessJsonArray = json.getJSONArray("businessTimeList");
						int businessCount = businessJsonArray.length();
						windows[parentIndex].businessTimeList = new ItemInfo[businessCount];

						// Each entry becomes one ItemInfo: for example a date D with timeList [t1,
						// t2] gives label D and values {t1, t2}.
						for (int i = 0; i < businessCount; i++) {
							JSONObject businessJson = businessJsonArray.getJSONObject(i);
							windows[parentIndex].businessTimeList[i] = new ItemInfo();
							windows[parentIndex].businessTimeList[i].label = businessJson.getString("date");
							JSONArray timeArray = businessJson.getJSONArray("timeList");
							windows[parentIndex].businessTimeList[i].values = new String[timeArray.length()];

							for (int j = 0; j < timeArray.length(); j++) {
								windows[parentIndex].businessTimeList[i].values[j] = timeArray.getString(j);
							}
						}
					}
				} else {
					success = false;
				}
			} else {
				success = false;
			}

			if (!success) {
				throw new ConnectionException(this, 20003, null);
			}

			return retcode;
		} catch (Exception ex2) {
			throw new ConnectionException(this, 20003, ex2);
		}
	}

	/**
	 * Sends the list as a multipart request tagged with reservationId and stores the reply's
	 * retcode in retCode. Returns true only for 100; an empty reply returns false and any
	 * exception becomes 20003.
	 */
	public final boolean postWithList(String url, ArrayList list)
			throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		boolean success = false;
		WebAttachBuilder webAttachBuilder = new WebAttachBuilder(reservationId, list);

		try {
			Log.i(LOG_TAG, "callPage : " + url);
			response = httpClient.sendMultipartRequest(url, webAttachBuilder);
			Log.i(LOG_TAG, "webData : " + response);

			if (response != "") {
				JSONObject json = new JSONObject(response);
				RemoteLog.info(LOG_TAG, json.toString(4));
				retCode = json.getInt("retcode");
				if (retCode == 100) {
					success = true;
				} else {
					Log.i(LOG_TAG, json.getString("message"));
				}
			}
		} catch (Exception ex) {
			Log.e(LOG_TAG, ex.getMessage());
			throw new ConnectionException(this, 20003, ex);
		}

		return success;
	}

	/**
	 * Posts supportRequestId as guid to the given URL; true only for retcode 100, with the server
	 * message logged otherwise, and exceptions become 20003.
	 */
	public final boolean agreeReject(String url) throws ConnectionException {
		RemoteLog.info(LOG_TAG, "agreeReject");
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean success = false;

		try {
			queryBuilder.put("guid", supportRequestId);
			RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
			String callPage = url;
			RemoteLog.info(LOG_TAG, "callPage : " + callPage);
			response = httpClient.postJson(callPage, queryBuilder.toQueryString());
			RemoteLog.info(LOG_TAG, "webData : " + response);

			if (response != "") {
				JSONObject json = new JSONObject(response);
				RemoteLog.info(LOG_TAG, json.toString(4));
				retCode = json.getInt("retcode");
				if (retCode == 100) {
					success = true;
				} else {
					RemoteLog.info(LOG_TAG, json.getString("message"));
				}
			}
		} catch (Exception ex) {
			throw new ConnectionException(this, 20003, ex);
		}

		return success;
	}

	/**
	 * Without a supportRequestId nothing is sent and true is returned. Otherwise an empty reply or
	 * a retcode other than 100 returns false, and exceptions become 20003.
	 */
	public final boolean cancelRequest(String url) throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean success = true;

		try {
			if (supportRequestId != null && supportRequestId.length() != 0) {
				queryBuilder.put("guid", supportRequestId);
				RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
				String callPage = url;
				RemoteLog.info(LOG_TAG, "callPage : " + callPage);
				response = httpClient.postJson(callPage, queryBuilder.toQueryString());
				RemoteLog.info(LOG_TAG, "webData : " + response);

				if (response != "") {
					JSONObject json = new JSONObject(response);
					RemoteLog.info(LOG_TAG, json.toString(4));
					retCode = json.getInt("retcode");
					if (retCode != 100) {
						RemoteLog.info(LOG_TAG, json.getString("message"));
						success = false;
					}
				} else {
					success = false;
				}
			}
			return success;
		} catch (Exception ex) {
			throw new ConnectionException(this, 20003, ex);
		}
	}

	/**
	 * Replaces windows with a single entry built from the mobile relay reply, so index 0 is the
	 * only valid window afterwards, and of its URLs only the reservation save URL is set. A
	 * non-100 reply raises the server message, reported as 20003; invalid JSON yields RETCODE from
	 * the raw text, and an empty reply returns -1.
	 */
	public final int fetchMobileRelay(String roomKey) {
		try {
			int retcode = -1;
			String response = null;
			HttpQuery httpClient = new HttpQuery();
			QueryBuilder queryBuilder = new QueryBuilder();

			try {
				queryBuilder.put("key", roomKey);
				RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
				String callPage = new StringBuilder(
						String.valueOf(buildBaseUrl(ServerConfig.primaryHost)))
						.append(PATH_MOBILE_RELAY).toString();
				RemoteLog.info(LOG_TAG, "callPage : " + callPage);
				response = httpClient.post(callPage, queryBuilder.toQueryString());
				RemoteLog.info(LOG_TAG, "webData : " + response);

				if (response != "") {
					JSONObject json = new JSONObject(response);
					RemoteLog.info(LOG_TAG, json.toString(4));
					retcode = json.getInt("retcode");
					if (retcode == 100) {
						windows = new BookingSchedule[1];
						windows[0] = new BookingSchedule();
						windows[0].status = json.getInt("status");
						windows[0].reservationPossible = json
								.getInt("reservationPossible");
						windows[0].waitingCount = json.getInt("waitNumber");
						windows[0].waitingTime = json.getInt("waitMinute");
						if (windows[0].reservationPossible == 1) {
							JSONArray businessJsonArray = json
									.getJSONArray("businessTimeList");
							int businessCount = businessJsonArray.length();
							windows[0].businessTimeList = new ItemInfo[businessCount];
							for (int i = 0; i < businessCount; i++) {
								JSONObject businessJson = businessJsonArray
										.getJSONObject(i);
								windows[0].businessTimeList[i] = new ItemInfo();
								windows[0].businessTimeList[i].label = businessJson
										.getString("date");
								JSONArray timeArray = businessJson
										.getJSONArray("timeList");
								windows[0].businessTimeList[i].values = new String[timeArray
										.length()];
								for (int j = 0; j < timeArray.length(); j++) {
									windows[0].businessTimeList[i].values[j] = timeArray
											.getString(j);
								}
							}
						}
						String urlInfo = json.getString("urlInfo");
						JSONObject urlJson = new JSONObject(urlInfo);
						windows[0].urlSupportRequestReservationSave = urlJson
								.getString("urlSupportRequestReservationSave");
					} else {
						String errorMessage = json.getString("message");
						throw new Exception(errorMessage);
					}
				}
			} catch (JSONException ex) {
				retcode = AppUtil.extractIntValue(response, "RETCODE");
			} catch (Exception ex2) {
				throw new ConnectionException(this, 20003, ex2);
			}
			return retcode;
		} catch (Throwable thrown) {
			// ConnectionException을 throws 선언 없이 그대로 전달
			throw sneakyRethrow(thrown);
		}
	}

	/**
	 * Sizes both arrays from inputCount rather than from the array itself, so inputCount must be
	 * set first. If inputCount exceeds the array length, the JSONException is printed and the
	 * remaining entries stay null.
	 */
	private void parseInputs(String data) {
		try {
			JSONArray supportRequestInputs = new JSONArray(data);
			inputLabels = new String[inputCount];
			inputValues = new String[inputCount];
			for (int i = 0; inputLabels.length > i; i++) {
				inputLabels[i] = supportRequestInputs.getJSONObject(i)
						.getString("label").toString();
				inputValues[i] = supportRequestInputs.getJSONObject(i)
						.getString("value").toString();
				RemoteLog.info(LOG_TAG, "label : " + inputLabels[i]);
				RemoteLog.info(LOG_TAG, "value : " + inputValues[i]);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}

	private String[] getInputLabels() {
		return inputLabels;
	}

	private String[] getInputValues() {
		return inputValues;
	}

	/**
	 * Calls loadSettings first, so the stored host and scheme apply. The reply is parsed before
	 * the empty check, so an empty reply fails while parsing; that, a retcode other than 100 and
	 * any other error all surface as 20003.
	 */
	@SuppressWarnings("unused")
	private boolean cancelReservation(String reservationId) throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean returnItem = false;
		try {
			queryBuilder.put("reservationId", reservationId);
			loadSettings();
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "mobile_request_reservation/cancel";
			response = httpClient.postJson(callPage, queryBuilder.toQueryString());
			JSONObject json = new JSONObject(response);
			if (response != "") {
				if (json.getString("retcode").equals("100")) {
					returnItem = true;
				} else {
					throw new ConnectionException(this, 20003, null);
				}
			}
		} catch (Exception e) {
			throw new ConnectionException(this, 20003, e);
		}
		return returnItem;
	}

	/**
	 * Stores the parsed reply in reservationListJson before the retcode check, so
	 * getReservationList returns it even after a non-100 reply has raised 20003.
	 */
	@SuppressWarnings("unused")
	private boolean fetchReservationList(String imei, String status, int page, int pageSize) throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean returnItem = false;
		try {
			queryBuilder.put("imei", imei);
			queryBuilder.put("status", status);
			queryBuilder.put("page", page);
			queryBuilder.put("pageSize", pageSize);
			loadSettings();
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "mobile_request_reservation/list";
			response = httpClient.postJson(callPage, queryBuilder.toQueryString());
			reservationListJson = new JSONObject(response);
			if (reservationListJson != null) {
				if (reservationListJson.getString("retcode").equals("100")) {
					returnItem = true;
				} else {
					throw new ConnectionException(this, 20003, new Exception());
				}
			}
		} catch (Exception e) {
			throw new ConnectionException(this, 20003, e);
		}
		return returnItem;
	}

	private JSONObject reservationListJson;

	private JSONObject getReservationList() {
		return reservationListJson;
	}

	@SuppressWarnings("unused")
	private JSONObject getModelInfo() {
		return modelInfoJson;
	}

	/**
	 * Same pattern as fetchReservationList: the reply is kept in modelInfoJson, retcode 100 gives
	 * true and anything else raises 20003.
	 */
	@SuppressWarnings("unused")
	private boolean fetchModelInfo(int page, int pageSize) throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean returnItem = false;
		try {
			queryBuilder.put("page", page);
			queryBuilder.put("pageSize", pageSize);
			loadSettings();
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "mobile_manage/model_info/list";
			response = httpClient.postJson(callPage, queryBuilder.toQueryString());
			modelInfoJson = new JSONObject(response);
			if (modelInfoJson != null) {
				if (modelInfoJson.getString("retcode").equals("100")) {
					returnItem = true;
				} else {
					throw new ConnectionException(this, 20003, new Exception());
				}
			}
		} catch (Exception e) {
			throw new ConnectionException(this, 20003, e);
		}
		return returnItem;
	}

	private JSONObject getColorVolume() {
		return colorVolumeJson;
	}

	/**
	 * Keeps the reply in colorVolumeJson before checking it; retcode 100 gives true, any other
	 * outcome 20003.
	 */
	private boolean fetchColorVolume(int page, int pageSize) throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean returnItem = false;
		try {
			queryBuilder.put("page", page);
			queryBuilder.put("pageSize", pageSize);
			loadSettings();
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "mobile_manage/color_volume/list";
			response = httpClient.postJson(callPage, queryBuilder.toQueryString());
			colorVolumeJson = new JSONObject(response);
			if (colorVolumeJson != null) {
				if (colorVolumeJson.getString("retcode").equals("100")) {
					returnItem = true;
				} else {
					throw new ConnectionException(this, 20003, new Exception());
				}
			}
		} catch (Exception e) {
			throw new ConnectionException(this, 20003, e);
		}
		return returnItem;
	}

	@SuppressWarnings("unused")
	private JSONObject getMainImage() {
		return mainImageJson;
	}

	/**
	 * Posts an empty body and keeps the reply in mainImageJson; retcode 100 gives true, any other
	 * outcome 20003.
	 */
	@SuppressWarnings("unused")
	private boolean fetchMainImage() throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		boolean returnItem = false;
		try {
			loadSettings();
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "mobile_main_image_file/list";
			response = httpClient.postJson(callPage, "");
			mainImageJson = new JSONObject(response);
			if (mainImageJson != null) {
				if (mainImageJson.getString("retcode").equals("100")) {
					returnItem = true;
				} else {
					throw new ConnectionException(this, 20003, new Exception());
				}
			}
		} catch (Exception e) {
			throw new ConnectionException(this, 20003, e);
		}
		return returnItem;
	}

	@SuppressWarnings("unused")
	private JSONObject getFaq() {
		return faqJson;
	}

	/**
	 * locale and keyword are URL-encoded, so both must be non-null; a null fails inside the try
	 * and surfaces as 20003, like a non-100 retcode.
	 */
	@SuppressWarnings("unused")
	private boolean fetchFaq(int page, int pageSize, String locale, String keyword) throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean returnItem = false;
		try {
			queryBuilder.put("page", page);
			queryBuilder.put("pageSize", pageSize);
			queryBuilder.put("search.locale", URLEncoder.encode(locale, "UTF-8"));
			queryBuilder.put("search.keywordString", URLEncoder.encode(keyword, "UTF-8"));
			loadSettings();
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "mobile_manage/faq_info/list";
			response = httpClient.postJson(callPage, queryBuilder.toQueryString());
			faqJson = new JSONObject(response);
			if (faqJson != null) {
				if (faqJson.getString("retcode").equals("100")) {
					returnItem = true;
				} else {
					throw new ConnectionException(this, 20003, new Exception());
				}
			}
		} catch (Exception e) {
			throw new ConnectionException(this, 20003, e);
		}
		return returnItem;
	}

	/**
	 * Retcode 100 stores reservationId; 414 also counts as success but leaves reservationId
	 * unchanged, so it may still hold the id of an earlier reservation. Other codes log the
	 * message and return false, and exceptions become 20003. Name and content are URL-encoded;
	 * phone, date and times are not.
	 */
	public final boolean requestReservation(BookingSchedule window,
			String imei, String clientName, String clientTel, String content,
			String date, String startHour, String startMinute,
			String endHour, String endMinute) throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean success = false;
		try {
			queryBuilder.put("relayWindowKey", window.windowKey);
			queryBuilder.put("imei", imei);
			queryBuilder.put("clientName", URLEncoder.encode(clientName, "UTF-8"));
			queryBuilder.put("clientTel", clientTel);
			queryBuilder.put("requestContent", URLEncoder.encode(content, "UTF-8"));
			queryBuilder.put("reservationDate", date);
			queryBuilder.put("reservationStartHour", startHour);
			queryBuilder.put("reservationStartMinute", startMinute);
			queryBuilder.put("reservationEndHour", endHour);
			queryBuilder.put("reservationEndMinute", endMinute);
			queryBuilder.put("supportType", Short.valueOf((short) 4));
			String callPage = window.urlSupportRequestReservationSave;
			RemoteLog.info(LOG_TAG, "callPage : " + callPage);
			response = httpClient.postJson(callPage,
					queryBuilder.toQueryString());
			RemoteLog.info(LOG_TAG, "webData : " + response);
			if (response != "") {
				JSONObject json = new JSONObject(response);
				RemoteLog.info(LOG_TAG, json.toString(4));
				retCode = json.getInt("retcode");
				if (retCode == 100) {
					success = true;
					reservationId = json.getString("reservationId");
				} else if (retCode == 414) {
					success = true;
				} else {
					RemoteLog.info(LOG_TAG, json.getString("message"));
				}
			}
		} catch (Exception ex) {
			throw new ConnectionException(this, 20003, ex);
		}
		return success;
	}

	/**
	 * Shorter form with only a date and start hour; here only retcode 100 counts as success, and
	 * it stores reservationId.
	 */
	public final boolean requestReservationSimple(BookingSchedule window,
			String clientName, String clientTel, String content, String date, String startHour)
			throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean success = false;
		try {
			queryBuilder.put("relayWindowKey", window.windowKey);
			queryBuilder.put("clientName", URLEncoder.encode(clientName, "UTF-8"));
			queryBuilder.put("clientTel", clientTel);
			queryBuilder.put("requestContent", URLEncoder.encode(content, "UTF-8"));
			queryBuilder.put("reservationDate", date);
			queryBuilder.put("reservationStartHour", startHour);
			queryBuilder.put("supportType", Short.valueOf((short) 4));
			String callPage = window.urlSupportRequestReservationSave;
			RemoteLog.info(LOG_TAG, "callPage : " + callPage);
			response = httpClient.postJson(callPage,	queryBuilder.toQueryString());
			RemoteLog.info(LOG_TAG, "webData : " + response);
			if (response != "") {
				JSONObject json = new JSONObject(response);
				RemoteLog.info(LOG_TAG, json.toString(4));
				retCode = json.getInt("retcode");
				if (retCode == 100) {
					success = true;
					reservationId = json.getString("reservationId");
				} else {
					RemoteLog.info(LOG_TAG, json.getString("message"));
				}
			}
		} catch (Exception ex) {
			throw new ConnectionException(this, 20003, ex);
		}
		return success;
	}

	/**
	 * On retcode 100 the reply's accessCode replaces connNo, which later gateway calls send as
	 * conn_no. 410 logs the message; every other code returns false without logging.
	 */
	public final boolean checkSupportRequest(String url) throws ConnectionException {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		boolean success = false;
		try {
			queryBuilder.put("supportRequestId", supportRequestId);
			RemoteLog.info(LOG_TAG, "callPage : " + url);
			response = httpClient.post(url, queryBuilder.toQueryString());
			RemoteLog.info(LOG_TAG, "webData : " + response);
			if (response != "") {
				JSONObject json = new JSONObject(response);
				RemoteLog.info(LOG_TAG, json.toString(4));
				int code = json.getInt("retcode");
				if (code == 100) {
					success = true;
					connNo = json.getString("accessCode");
				} else if (code == 410) {
					RemoteLog.info(LOG_TAG, json.getString("message"));
				}
			}
		} catch (Exception ex) {
			throw new ConnectionException(this, 20003, ex);
		}
		return success;
	}

	/**
	 * Posts the URL-encoded guid and returns retcode with 0 mapped to 1, or on failure RETCODE
	 * from the raw reply, 0 when there was none.
	 */
	@SuppressWarnings("unused")
	private int cancelSupportRequest(String guid) {
		String response = null;
		QueryBuilder queryBuilder = new QueryBuilder();
		String encodedGuid = "";
		HttpQuery httpClient = new HttpQuery();
		loadSettings();
		try {
			encodedGuid = URLEncoder.encode(guid, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		try {
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "client/support_request/cancel";
			queryBuilder.put("guid", encodedGuid);
			response = httpClient.post(callPage, queryBuilder.toQueryString());
			response.toLowerCase().contains("subdomain_auth_addr");
			if (response == "") {
				throw new ConnectionException(this, 20007, new Exception());
			}
			JSONObject json = new JSONObject(response);
			int retcode = json.getInt("retcode");
			if (retcode == 0) {
				retcode = 1;
			}
			return retcode;
		} catch (Exception e) {
			e.printStackTrace();
			int retcode = 0;
			if (response != null) {
				retcode = AppUtil.extractIntValue(response, "RETCODE");
			}
			return retcode;
		}
	}

	/**
	 * Returns RETCODE of the Wait200M reply; 0 when the reply is empty or any error occurs.
	 */
	private static int getAgentState() {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		int agentState = 0;
		try {
			response = httpClient.post(new StringBuilder(String.valueOf(AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)))).append("AuthWeb/Wait200M").toString(), "");
			response.toLowerCase().contains("subdomain_auth_addr");
			if (response != "") {
				agentState = AppUtil.extractIntValue(response, "RETCODE");
				RemoteLog.info("GateInfo", "agentstate : " + agentState);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return agentState;
	}

	/**
	 * Stores the mobile number, then posts it with the encoded waiting room key and device details
	 * to Wait100M. The reply's room, guid, connection number, vhub and wcid values are kept for
	 * notifyWait300 and cancelWait100, and WAITMIN goes to the static waitMinute. Returns RETCODE,
	 * or 0 on an empty reply or error.
	 */
	private int registerAgent(String mobileNo, String waitingRoomKey) {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		QueryBuilder queryBuilder = new QueryBuilder();
		int retCode = 0;

		this.mobileNo = mobileNo;
		try {
			// encodedRemark is a field, so if encoding fails the value from an earlier call is
			// sent.
			encodedRemark = URLEncoder.encode(waitingRoomKey, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		try {
			queryBuilder.put("remark", encodedRemark);
			queryBuilder.put("mobile_no", this.mobileNo);
			queryBuilder.put("conn_name", "");
			queryBuilder.put("customerlocaladdr", SystemInfo.getIpAddress());
			queryBuilder.put("customermac", SystemInfo.getMacAddress());
			queryBuilder.put("customeros", "Android");
			queryBuilder.put("customerpcname", "Android");
			String callPage = new StringBuilder(String.valueOf(AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)))).append("AuthWeb/Wait100M").toString();
			RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
			response = httpClient.post(callPage, queryBuilder.toQueryString());
			if (response != "") {
				retCode = AppUtil.extractIntValue(response, "RETCODE");
				roomNum = AppUtil.extractIntValue(response, "ROOM_ID");
				roomGuid = AppUtil.extractValue(response, "ROOM_GUID", 0);
				connNoId = AppUtil.extractIntValue(response, "CONN_NO");
				guid = AppUtil.extractValue(response, "GUID", 0);
				vhubAddrHost = AppUtil.extractValue(response, "VHUBADDR", 0);
				vhubIpAddr = AppUtil.extractValue(response, "VHUBIP", 0);
				vhubPortNo = AppUtil.extractIntValue(response, "VHUBPORT");
				wcid = AppUtil.extractValue(response, "WCID", 0);
				waitMinute = AppUtil.extractIntValue(response, "WAITMIN");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retCode;
	}

	private static int getWaitMinutes() {
		return waitMinute;
	}

	/**
	 * Needs registerAgent first: it sends the room, guid and wcid values that call extracted,
	 * which are 0 or null before it. Returns RETCODE or 0.
	 */
	private int notifyWait300() {
		String response = null;
		QueryBuilder queryBuilder = new QueryBuilder();
		HttpQuery httpClient = new HttpQuery();
		int retCode = 0;
		try {
			queryBuilder.put("room_id", Integer.valueOf(roomNum));
			queryBuilder.put("room_guid", roomGuid);
			queryBuilder.put("guid", guid);
			queryBuilder.put("conn_no", Integer.valueOf(connNoId));
			queryBuilder.put("wcid", wcid);
			String callPage = new StringBuilder(String.valueOf(AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)))).append("AuthWeb/Wait300M").toString();
			RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
			response = httpClient.post(callPage, queryBuilder.toQueryString());
			if (response != "") {
				retCode = AppUtil.extractIntValue(response, "RETCODE");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retCode;
	}

	/**
	 * Sends the same identifiers as notifyWait300, to Cancel100M instead; returns RETCODE or 0.
	 */
	private int cancelWait100() {
		String response = null;
		QueryBuilder queryBuilder = new QueryBuilder();
		HttpQuery httpClient = new HttpQuery();
		int retCode = 0;
		try {
			queryBuilder.put("room_id", Integer.valueOf(roomNum));
			queryBuilder.put("room_guid", roomGuid);
			queryBuilder.put("guid", guid);
			queryBuilder.put("conn_no", Integer.valueOf(connNoId));
			queryBuilder.put("wcid", wcid);
			String callPage = new StringBuilder(String.valueOf(AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)))).append("AuthWeb/Cancel100M").toString();
			RemoteLog.info(LOG_TAG, queryBuilder.toQueryString());
			response = httpClient.post(callPage, queryBuilder.toQueryString());
			if (response != "") {
				retCode = AppUtil.extractIntValue(response, "RETCODE");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retCode;
	}

	/**
	 * Fetches the full connection configuration once and does nothing while cachedConfig is set.
	 * The reply is flattened into a new configMap, copied into the config objects and public
	 * fields, passed through applyCoreOptions and finally encoded into cachedConfig. Every
	 * failure, including those thrown inside, is mapped by the catch block through the server's
	 * step and retcode values.
	 */
	private void requestBasicInfo(Context context, short type, String connNo)
			throws ConnectionException {
		String response;

		if (cachedConfig == null) {
			configMap = new HashMap();
			HttpQuery httpClient = new HttpQuery();
			QueryBuilder queryBuilder = new QueryBuilder();

			try {
				// TYPE_MOBILE sends the number as mobile_no; any other type sends it as conn_no.
				if (type == TYPE_MOBILE) {
					queryBuilder.put("mobile_no", connNo);
				} else {
					queryBuilder.put("conn_no", connNo);
				}
				queryBuilder.put("customerlocaladdr", SystemInfo.getIpAddress());
				queryBuilder.put("customermac", SystemInfo.getMacAddress());
				queryBuilder.put("customeros", "Android");
				queryBuilder.put("customerpcname", "Android");
				queryBuilder.put("supportType", Short.valueOf((short) 4));
				String callPage = new StringBuilder(String.valueOf(AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)))).append("WebRelay/GATE100M").toString();
				RemoteLog.info(LOG_TAG, "GateInfo requestBasicInfo callPage : " + callPage);
				response = httpClient.postJson(callPage, queryBuilder.toQueryString());

				// A reply naming subdomain_auth_addr means another host serves this number: its
				// values are stored and the same query is posted to GATE100M on that host.
				// configMap keeps keys from both replies, the second overwriting duplicates.
				if (response.toLowerCase().contains("subdomain_auth_addr")) {
					JSONObject json = new JSONObject(response);
					storeConfig(json);
					callPage = new StringBuilder(String.valueOf(AppUtil.resolveAddress(buildBaseUrl(getConfigValue("subdomain_auth_addr"))))).append("WebRelay/GATE100M").toString();
					response = httpClient.postJson(callPage, queryBuilder.toQueryString());
				}

				// Only retcode 100 builds the configuration; 991 or 992 give 20001, 407 gives
				// 20016, 413 stays 413, and anything else, like an empty reply, gives 20007. Each
				// of these is then remapped by the catch block.
				if (response != "") {
					JSONObject json = new JSONObject(response);
					storeConfig(json);

					if (getConfigValue("retcode").equals("100")) {
						updateConfig = new GeneralInfo(this);
						updateConfig.updateGroup = getConfigValue("UpdateGroup");
						updateConfig.updateServerAddress = getConfigValue("UpdateServerAddr");
						// getConfigValue returns null for a missing key, so a missing port or type
						// makes Integer.parseInt throw and the whole call fails through the catch
						// block.
						updateConfig.updateServerPort = Integer.parseInt(getConfigValue("UpdateServerPort"));
						updateConfig.updateWorkFolder = getConfigValue("WorkDir");
						// AllowNewUpdate counts as on only when it is exactly 1.
						updateConfig.allNewUpdate = "1".equals(getConfigValue("AllowNewUpdate"));
						
						installConfig = new PathsInfo(this);
						installConfig.installFolder = getConfigValue("InstallDir");
						
						appConfig = new ConnectInfo2(this);
						appConfig.applicationType = Integer.parseInt(getConfigValue("ApplicationType"));
						appConfig.roomId = getConfigValue("RoomId");
						appConfig.agentId = getConfigValue("AgentId");
						appConfig.guid = getConfigValue("Guid");
						appConfig.productKey = getConfigValue("ProductKey");
						// Starts as PRODUCT_CALL; RSALE and RHELP map to their constants, and any
						// other key keeps the default.
						appConfig.productType = PRODUCT_CALL;
						if (appConfig.productKey.compareTo("RCALL") == 0) {
							appConfig.productType = PRODUCT_CALL;
						} else if (appConfig.productKey.compareTo("RSALE") == 0) {
							appConfig.productType = PRODUCT_SALE;
						} else if (appConfig.productKey.compareTo("RHELP") == 0) {
							appConfig.productType = PRODUCT_HELP;
						}
						appConfig.sessionServerAddress = getConfigValue("SessionSVR");
						appConfig.sessionServerPort = Integer.parseInt(getConfigValue("SessionPort"));
						appConfig.updateServerAddress = getConfigValue("UpdateSVR");
						appConfig.updateServerPort = Integer.parseInt(getConfigValue("UpdatePort"));
						appConfig.initPageUrl = getConfigValue("URL_InitPage");
                        appConfig.connectPageUrl = getConfigValue("URL_ConnectPage");
						appConfig.reconnectPageUrl = getConfigValue("URL_ReConnectPage");
						
						com.raltetix.app.AppConfig.connectPageUrl = appConfig.connectPageUrl;
						
						productConfig = new SettingsInfo(this);
						productConfig.productCode = getConfigValue("ProductDesc");
						productConfig.agentLogFileRecord = "1".equals(getConfigValue("AgentLogDileRecord"));
						productConfig.hostLogFileRecord = "1".equals(getConfigValue("HostLogDileRecord"));
						
						// RealSSL is optional; without it realSsl keeps its previous value, 0 at
						// first. storeConfig may have skipped the key, as described at
						// inSupportAppConnect.
						if (configMap.containsKey("RealSSL")) {
							realSsl = Integer.parseInt(	getConfigValue("RealSSL").trim());
						}

						RemoteLog.info(LOG_TAG, "r.s. : " + realSsl);

						vhubAddr = getConfigValue("VhubAddr");
						vhubIp = getConfigValue("VhubIP");
						vhubPort = Integer.parseInt(getConfigValue("VhubPort"));
						viewerAddr = getConfigValue("ViewerAddr");
						viewerIp = getConfigValue("ViewerIP");
						// An empty ViewerIP falls back to ViewerAddr; a missing one stays null.
						if ("".equals(viewerIp)){
							viewerIp = viewerAddr;
						}
						viewerPort = Integer.parseInt(getConfigValue("ViewerPort"));
						viewerId = getConfigValue("ViewerID");
						viewerName = getConfigValue("ViewerName");
						ctrlCode = Integer.parseInt(getConfigValue("ctrlcode"));
						
						localRecordClient = toBool(getConfigValue("LocalRecordClient"));
						// These four are fixed here rather than read from the reply, so the
						// matching RemoteCallOption fields get an empty string, 0, 0, and 0 for
						// controlMsgHide with isUseCRC false.
						extraInfo = "";
						videoQuality = 0;
						frameRate = 0;
						reconnectEnabled = false;
						afterCallEnabled = false;
						uninstall = toBool(getConfigValue("Uninstall"));
						privacy = toBool(getConfigValue("Privacy"));
						
						// Url_Survey is optional: a missing value leaves surveyUrl null,
						// replaceAll fails and the exception is only logged. The four URLs after
						// it have no such guard, so a missing one fails the call.
						try {
							surveyUrl  = getConfigValue("Url_Survey");
							// Turns encoded ampersands back into separators, so a=1%26b=2 becomes
							// a=1&b=2.
							surveyUrl = surveyUrl.replaceAll("%26", "&");
						} catch (Exception e){
							RemoteLog.info(LOG_TAG, "mobileSurveyURL is empty!");
						}
						
						endMsgUrl = getConfigValue("Url_Endmsg");
						endMsgUrl = endMsgUrl.replaceAll("%26", "&");
						
						endlinkUrl = getConfigValue("EndlinkURL");
						endlinkUrl = endlinkUrl.replaceAll("%26", "&");
						
						closeSessionUrl = getConfigValue("Url_CloseSession");
						closeSessionUrl = closeSessionUrl.replaceAll("%26", "&");
						
						customChatUrl = getConfigValue("Url_CustomChat");
						customChatUrl = customChatUrl.replaceAll("%26", "&");
						
						try {
							// Guarded like the survey URL; a missing Url_Reject leaves rejectUrl
							// as it was, null at first, which postRejectUrl checks.
							rejectUrl = getConfigValue("Url_Reject");
							rejectUrl = rejectUrl.replaceAll("%26", "&");
						} catch (Exception e){
							RemoteLog.info(LOG_TAG, "Reject-url is empty!");
						}
						
						afterAgree = toBool(getConfigValue("AfterAgree"));
						useSsl = toBool(getConfigValue("UseSSL"));
						updateSvrAddr = getConfigValue("UpdateSvrAddr");
						updateSvrPort = Integer.parseInt(getConfigValue("UpdateSvrPort"));
						updateSvrDir = getConfigValue("UpdateSvrDir");
						sendFileSize = getConfigValue("SendFileSize");
						com.raltetix.app.AppConfig.sendFileSize = sendFileSize;
						
						// Collects the session options; several fields reuse values under other
						// names, such as uninstall for isDeleteAfterRemoteControl, privacy for
						// isSessionReady and afterAgree for isUseApproval.
						RemoteCallOption remoteCallOption = new RemoteCallOption();
						remoteCallOption.isUnicode = false;
						remoteCallOption.isAutoProxy = false;
						remoteCallOption.isDeleteAfterRemoteControl = uninstall;
						remoteCallOption.isSessionReady = privacy;
						remoteCallOption.isUseApproval = afterAgree;
						remoteCallOption.controlCode = ctrlCode;
						remoteCallOption.isAutoCAM = localRecordClient;
						remoteCallOption.rsfxPlayerSetup = extraInfo;
						remoteCallOption.guideDlgType = videoQuality;
						remoteCallOption.guideDlgNotMin = frameRate;
						remoteCallOption.controlMsgHide = reconnectEnabled ? 1 : 0;
						remoteCallOption.isUseSSL = useSsl;
						remoteCallOption.isUseCRC = afterCallEnabled;
						remoteCallOption.engineMode = 1;
						
						remoteCallOption.viewerGUID = appConfig.guid;
						remoteCallOption.vHubAddress = vhubAddr;
						remoteCallOption.vHubIP = vhubIp;
						remoteCallOption.vHubPort = vhubPort;
						remoteCallOption.productCode = appConfig.productType;
						remoteCallOption.roomID = appConfig.roomId;
						remoteCallOption.viewerID = viewerId;
						remoteCallOption.viewerName = viewerName;
						remoteCallOption.viewerAddress = viewerAddr;
						remoteCallOption.viewerIP = viewerIp;
						remoteCallOption.viewerPort = viewerPort;
						remoteCallOption.endMsgPageURL = endMsgUrl;
						remoteCallOption.customEndPageURL = endlinkUrl;
						remoteCallOption.closeSessionPageURL = closeSessionUrl;
						remoteCallOption.customChatURL = customChatUrl;
						remoteCallOption.connectPageURL = appConfig.connectPageUrl;
						remoteCallOption.rebootReconnectPageURL = appConfig.reconnectPageUrl;
						remoteCallOption.encryptKey = configFlags;
						remoteCallOption.updateServerAddress = updateSvrAddr;
						remoteCallOption.updateServerPort = updateSvrPort;
						remoteCallOption.updateWorkDirectory = updateSvrDir;
						remoteCallOption.startSessionID = 0;
						remoteCallOption.isTerminalService = false;
						remoteCallOption.isLogFileRecord = true;
						// Runs after surveyUrl is set above, and before serverRecordOption is read
						// below.
						applyCoreOptions(context, getConfigValue("ConfigFunction"), getConfigValue("ConfigOption"));
						// applyCoreOptions never sets serverRecordOption to false, so a true from
						// an earlier call is still read here.
						remoteCallOption.serverRecord = com.raltetix.app.AppConfig.serverRecordOption;
						remoteCallOption.fsslFlag = realSsl;
						ConnectionInfo.viewerName = viewerName;
						ConnectionInfo.viewerId = viewerId;
						ConnectionInfo.userId = getConfigValue("UsrId");
						ConnectionInfo.sessionInfo = getConfigValue("RoomId");
						com.raltetix.app.AppConfig.privacy = privacy;
						remoteCallOption.screenChannel = ReconnectManager.isReconnectEnabled(context);
						remoteCallOption.applyOptions();
						// Setting cachedConfig marks the configuration as loaded: from now on
						// requestBasicInfo returns at once, and ReconnectManager receives the same
						// string.
						cachedConfig = remoteCallOption.options.toQueryString();
						ReconnectManager.serverHost = appConfig.agentId;
						ReconnectManager.serverPort = appConfig.roomId;
						ReconnectManager.connectionUrl = cachedConfig;
					} else if (getConfigValue("retcode").equals("991") || getConfigValue("retcode").equals("992")) {
						throw new ConnectionException(this, 20001, new Exception());
					} else if (getConfigValue("retcode").equals("407")) {
						throw new ConnectionException(this, 20016, new Exception());
					} else if (getConfigValue("retcode").equals(String.valueOf(413))) {
						throw new ConnectionException(this, 413, new Exception());
					} else {
						throw new ConnectionException(this, 20007, new Exception());
					}
				} else {
					throw new ConnectionException(this, 20007, new Exception());
				}
			} catch (Exception ex) {
				// With no step value the retcode picks the code (991 or 992 to 20001, 407 to
				// 20016, 413 stays 413) and anything else gives 20002; for example an empty reply
				// first throws 20007 but, with neither key stored, is reported as 20002. With a
				// step, the step decides: GATE1001 gives 20006 whatever the retcode, and GATE1002
				// gives 20001 only with 991 or 992.
				String step = getConfigValue("step");
				String retcode = getConfigValue("retcode");

				if (step == null) {
					if (retcode != null) {
						if (retcode.equals("991") || retcode.equals("992")) {
							throw new ConnectionException(this, 20001, ex);
						} else if (retcode.equals("407")) {
							throw new ConnectionException(this, 20016, ex);
						} else if (retcode.equals(String.valueOf(413))) {
							throw new ConnectionException(this, 413, ex);
						}
					}
					throw new ConnectionException(this, 20002, ex);
				}

				if (step.equals("GATE1010")) {
					throw new ConnectionException(this, 20002, ex);
				} else if (step.equals("GATE0100")) {
					throw new ConnectionException(this, 20004, ex);
				} else if (step.equals("GATE1001")) {
					throw new ConnectionException(this, 20006, ex);
				} else if (step.equals("GATE1002") && ("991".equals(retcode) || "992".equals(retcode))) {
					throw new ConnectionException(this, 20001, ex);
				} else if (step.equals("GATE1002")) {
					throw new ConnectionException(this, 20007, ex);
				} else if (step.equals("GATE1003")) {
					throw new ConnectionException(this, 20008, ex);
				} else if (step.equals("GATE1005")) {
					throw new ConnectionException(this, 20009, ex);
				} else if (step.equals("BootStrapper")) {
					throw new ConnectionException(this, 20010, ex);
				} else if (step.equals("SupportAppConnect")) {
					throw new ConnectionException(this, 20011, ex);
				} else {
					throw new ConnectionException(this, 20014, ex);
				}
			}
		}
	}

	/**
	 * Splits the query part of rejectUrl into key and value pairs and sends them with the full URL
	 * through sendRequest. Returns RETCODE from the reply, or 0 when rejectUrl is null, the reply
	 * is empty or anything fails; errors are only logged.
	 */
	public final int postRejectUrl() {
		String response = null;
		HttpQuery httpClient = null;
		QueryBuilder queryBuilder = null;
		int retCode = 0;

		if (rejectUrl == null) {
			RemoteLog.info(LOG_TAG, "Reject-url is empty!");
		} else {
			httpClient = new HttpQuery();

			try {
				int paramStartIndex = rejectUrl.indexOf("?");

				if (paramStartIndex != -1) {
					String key;
					String value;
					queryBuilder = new QueryBuilder();

					String paramString = rejectUrl.substring(paramStartIndex + 1, rejectUrl.length());
					// The tokenizer switches delimiters on each call. For a=1&b=2 it yields a,
					// then =1 trimmed to 1, then &b trimmed to b, then =2 trimmed to 2; the next
					// call throws NoSuchElementException, which ends the loop.
					StringTokenizer st = new StringTokenizer(paramString);

					try {
						while (true) {
							key = st.nextToken("=");
							if (key.indexOf("&") == 0) {
								key = key.substring(1, key.length());
							}
							value = st.nextToken("&");
							if (value.indexOf("=") == 0) {
								value = value.substring(1, value.length());
							}
							queryBuilder.put(key, value);
						}
					} catch (NoSuchElementException nsee) {
					}
				}

				String param;

				if (queryBuilder != null) {
					param = queryBuilder.toQueryString();
					RemoteLog.info(LOG_TAG, param);
				} else {
					// Without a query part param stays null and the URL is sent as it is.
					param = null;
					RemoteLog.warn(LOG_TAG, "Parameter is empty!");
				}

				response = httpClient.sendRequest(rejectUrl, param, false, false, false);

				if (response != "") {
					retCode = AppUtil.extractIntValue(response, "RETCODE");
				}
			} catch (Exception e) {
				RemoteLog.error(LOG_TAG, Log.getStackTraceString(e));
			}
		}

		return retCode;
	}

	/**
	 * Same retcode mapping as requestBasicInfo, and it always throws. configMap must hold a
	 * retcode, since equals is called on it directly.
	 */
	private void throwRetcodeError() throws ConnectionException {
		if (getConfigValue("retcode").equals("991") || getConfigValue("retcode").equals("992")) {
			throw new ConnectionException(this, 20001, new Exception());
		} else if (getConfigValue("retcode").equals("407")) {
			throw new ConnectionException(this, 20016, new Exception());
		} else if (getConfigValue("retcode").equals(String.valueOf(413))) {
			throw new ConnectionException(this, 413, new Exception());
		} else {
			throw new ConnectionException(this, 20007, new Exception());
		}
	}

	/**
	 * Same mapping as the catch block of requestBasicInfo, and it always throws; configMap must
	 * not be null.
	 */
	private void handleError(Exception ex) throws ConnectionException {
		String step = getConfigValue("step");
		String retcode = getConfigValue("retcode");
		if (step == null) {
			if (retcode != null) {
				if (retcode.equals("991") || retcode.equals("992")) {
					throw new ConnectionException(this, 20001, ex);
				} else if (retcode.equals("407")) {
					throw new ConnectionException(this,	20016, ex);
				} else if (retcode.equals(String.valueOf(413))) {
					throw new ConnectionException(this, 413, ex);
				}
			}
			throw new ConnectionException(this, 20002, ex);
		}
		if (step.equals("GATE1010")) {
			throw new ConnectionException(this, 20002, ex);
		} else if (step.equals("GATE0100")) {
			throw new ConnectionException(this,	20004, ex);
		} else if (step.equals("GATE1001")) {
			throw new ConnectionException(this, 20006, ex);
		} else if (step.equals("GATE1002") && ("991".equals(retcode) || "992".equals(retcode))) {
			throw new ConnectionException(this, 20001, ex);
		} else if (step.equals("GATE1002")) {
			throw new ConnectionException(this, 20007, ex);
		} else if (step.equals("GATE1003")) {
			throw new ConnectionException(this,	20008, ex);
		} else if (step.equals("GATE1005")) {
			throw new ConnectionException(this,	20009,	ex);
		} else if (step.equals("BootStrapper")) {
			throw new ConnectionException(this, 20010,
					ex);
		} else if (step.equals("SupportAppConnect")) {
			throw new ConnectionException(this, 20011,
					ex);
		} else {
			throw new ConnectionException(this,
					20014, ex);
		}
	}

	/**
	 * Returns null for a missing key; storeConfig stores only strings or null, so the cast holds.
	 */
	private String getConfigValue(String name) {
		return (String) configMap.get(name);
	}

	/**
	 * Copies every key into configMap as text, descending into nested objects so their keys land
	 * in the same flat map; a nested key with an earlier key's name overwrites it, in the order
	 * keys() returns. Booleans and numbers become their string form and JSON null becomes a null
	 * entry; arrays and other values use toString.
	 */
	private void storeConfig(JSONObject jsonobject) {
		for (Iterator iterator = jsonobject.keys(); iterator.hasNext();) {
			String key = (String) iterator.next();

			Object value = null;
			try {
				value = jsonobject.get(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Seeing SupportAppConnect arms the flag; the next RealSSL key met in this walk or a
			// later one, at any depth, is dropped and the flag cleared.
			if (key.equalsIgnoreCase("SupportAppConnect")) {
				inSupportAppConnect = true;
			}

			if (inSupportAppConnect && key.equalsIgnoreCase("RealSSL")) {
				inSupportAppConnect = false;
				continue;
			}

			if (value.getClass().equals(JSONObject.class)) {
				storeConfig((JSONObject) value);
			} else if (value.getClass().equals(Boolean.class)) {
				configMap.put(key, String.valueOf(value));
			} else if (key.equals("ConfigOption")
					|| key.equals("ConfigFunction"))// 나중에 Long형으로 변환하므로 String형으로 저장
			{
				configMap.put(key, value.toString());
			} else if (value.getClass().equals(Integer.class)) {
				configMap.put(key, value.toString());
			} else {
				configMap.put(key, value == JSONObject.NULL ? null : value.toString());
			}
		}
	}

	/**
	 * Parses two numeric strings into bit sets and copies single bits into AppConfig flags. If
	 * either string is null it logs and returns, leaving every flag as it was; non-numeric text
	 * throws NumberFormatException to the caller. Most flags are set or cleared by one bit, but
	 * serverRecordOption needs a bit in both values and is never cleared here.
	 */
	public final void applyCoreOptions(Context context, String configFunction,
									   String configOption) {
		if (configFunction == null || configOption == null) {
			RemoteLog.error(LOG_TAG, "configFunction : " + configFunction + ", configOption : " + configOption);
			return;
		}

		long viewerConfig = new Long(configFunction);
		long clientConfig = new Long(configOption);

		RemoteLog.info(LOG_TAG, "CoreVariables.viewerConfig : " + viewerConfig);
		RemoteLog.info(LOG_TAG, "CoreVariables.clientConfig : " + clientConfig);

		// autoReconnect first follows one client bit, then is forced on when any of the device
		// checks below is true, so those checks override a clear bit.
		if ((clientConfig & 0x20000000000L) == 0x20000000000L) {
			com.raltetix.app.AppConfig.autoReconnect = true;
		} else {
			com.raltetix.app.AppConfig.autoReconnect = false;
		}

		if (context != null && (AppUtil.isVpnActive(context) || AppUtil.isProxyActive(context) || AppUtil.isDeviceAdmin(context)
				|| AppUtil.isEmulator(context) || AppUtil.isRooted(context) || AppUtil.isDebuggable(context)
				|| AppUtil.isUsbDebugging(context) || AppUtil.isMockLocation(context))) {
			com.raltetix.app.AppConfig.autoReconnect = true;
		}

		if ((viewerConfig & 0x1000000000L) == 0x1000000000L) {
			RemoteLog.info(LOG_TAG, "rcpFuncReceiveMobileControlInfo true");
			com.raltetix.app.AppConfig.receiveMobileControlInfo = true;
		} else {
			RemoteLog.info(LOG_TAG, "rcpFuncReceiveMobileControlInfo false");
			com.raltetix.app.AppConfig.receiveMobileControlInfo = false;
		}

		RemoteLog.info(LOG_TAG, "CoreVariables.rcpOpt_Auto_Reconnect : " + com.raltetix.app.AppConfig.autoReconnect);

		// Requires both values: a viewer value with 0x400 set and a client value with 0x40 set
		// turn it on; with either bit clear it keeps its previous value.
		if ((viewerConfig & 0x400L) > 0 && (clientConfig & 0x40L) > 0) {
			com.raltetix.app.AppConfig.serverRecordOption = true;
		}

		RemoteLog.info(LOG_TAG, "CoreVariables.serverRecordOption : " + com.raltetix.app.AppConfig.serverRecordOption);

		// Example: a client value of 0x80000 sets rootingOption, while 0x40000 clears it.
		if ((clientConfig & 0x80000L) == 0x80000L) {
			com.raltetix.app.AppConfig.rootingOption = true;
		} else {
			com.raltetix.app.AppConfig.rootingOption = false;
		}

		RemoteLog.info(LOG_TAG, "CoreVariables.rootingOption : " + com.raltetix.app.AppConfig.rootingOption);

		if ((clientConfig & 0x400000000L) == 0x400000000L) {
			com.raltetix.app.AppConfig.fileTransferAgreeOption = true;
		} else {
			com.raltetix.app.AppConfig.fileTransferAgreeOption = false;
		}

		RemoteLog.info(LOG_TAG, "CoreVariables.fileTransferAgreeOption : " + com.raltetix.app.AppConfig.fileTransferAgreeOption);

		if ((clientConfig & 0x80000000L) == 0x80000000L) {
			com.raltetix.app.AppConfig.appLockOption = true;
		} else {
			com.raltetix.app.AppConfig.appLockOption = false;
		}

		RemoteLog.info(LOG_TAG, "CoreVariables.appLockOption : " + com.raltetix.app.AppConfig.appLockOption);

		if ((viewerConfig & 0x8000000000L) == 0x8000000000L) {
			com.raltetix.app.AppConfig.chattingOption = true;
		} else {
			com.raltetix.app.AppConfig.chattingOption = false;
		}

		RemoteLog.info(LOG_TAG, "CoreVariables.chattingOption : " + com.raltetix.app.AppConfig.chattingOption);

		if ((clientConfig & 0x200000000L) == 0x200000000L) {
			com.raltetix.app.AppConfig.priorAgreeOption = true;
		} else {
			com.raltetix.app.AppConfig.priorAgreeOption = false;
		}

		RemoteLog.info(LOG_TAG, "CoreVariables.priorAgreeOption : " + com.raltetix.app.AppConfig.priorAgreeOption);

		if ((clientConfig & 0x800000000L) == 0x800000000L) {
			com.raltetix.app.AppConfig.adbDumpStateOption = true;
		} else {
			com.raltetix.app.AppConfig.adbDumpStateOption = false;
		}

		RemoteLog.info(LOG_TAG, "CoreVariables.adbDumpStateOption : " + com.raltetix.app.AppConfig.adbDumpStateOption);

		if ((clientConfig & 0x1000000000L) == 0x1000000000L) {
			com.raltetix.app.AppConfig.adbDumpStateAgreeOption = true;
		} else {
			com.raltetix.app.AppConfig.adbDumpStateAgreeOption = false;
		}

		RemoteLog.info(LOG_TAG, "CoreVariables.adbDumpStateAgreeOption : " + com.raltetix.app.AppConfig.adbDumpStateAgreeOption);

		// Copies surveyUrl as it stands at call time; when the bit is clear the URL becomes empty.
		if ((clientConfig & 0x100000000L) == 0x100000000L) {
			com.raltetix.app.AppConfig.mobileSurveyUrl = surveyUrl;
		} else {
			com.raltetix.app.AppConfig.mobileSurveyUrl = "";
		}

		RemoteLog.info(LOG_TAG, " mobileSurveyURL " + surveyUrl);
		RemoteLog.info(LOG_TAG, "CoreVariables.MobileSurveyURL : " + com.raltetix.app.AppConfig.mobileSurveyUrl);
	}

	/**
	 * Only the exact text 1 is true; null, 0 and even true are false, which matters because
	 * storeConfig stores JSON booleans as the text true.
	 */
	private static boolean toBool(String str) {
		if (str != null && str.equals("1")) {
			return true;
		}
		return false;
	}

	public final String getCachedConfig() {
		return cachedConfig;
	}

	public final void setSessionToken(String token) {
		sessionToken = token;
	}

	public final String getSessionToken() {
		return sessionToken;
	}

	/**
	 * Reads the stored host and SSL choice. A missing address keeps the current host; a missing
	 * ssl entry turns SSL on. It needs AppUtil.context to be set.
	 */
	public static void loadSettings() {
		SharedPreferences prefs = AppUtil.context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		// Each helper that calls this rereads the preferences, so a changed host or ssl choice
		// applies to its next request.
		ServerConfig.primaryHost = prefs.getString("address", ServerConfig.primaryHost);
		sslEnabled = prefs.getBoolean("ssl", true);
	}

	private static String getBaseAddress() {
		return buildBaseUrl(ServerConfig.primaryHost);
	}

	private static String buildBaseUrl(String hostname) {
		String baseAddress;
		if (sslEnabled) {
			RemoteLog.info("GateInfo", "https");
			baseAddress = "https://" + hostname;
		} else {
			RemoteLog.info("GateInfo", "http");
			baseAddress = "http://" + hostname;
		}
		return baseAddress;
	}

	public final String getBaseUrl() {
		return baseUrl;
	}

	public final String getConnNo() {
		return connNo;
	}

	public final void clearConnNo() {
		connNo = null;
	}

	public final void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	private String getMobileNo() {
		return mobileNo;
	}

	public final JSONObject getLegalNoticeList() {
		return legalNoticeList;
	}

	/**
	 * Keeps the parsed reply in legalNoticeList and returns true only for retcode 100; any error,
	 * including a reply that does not parse, is printed and returns false.
	 */
	public final boolean fetchLegalNoticeList() {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		loadSettings();
		try {
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost))
					+ "legal_notice/localeList";
			response = httpClient.sendRequest(callPage, "", true, false, true);
			legalNoticeList = new JSONObject(response);
			if (response == "") {
				throw new ConnectionException(this, 20007, new Exception());
			}
			if (legalNoticeList.getString("retcode").equals("100")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public final JSONObject getLegalNoticeDetail() {
		return legalNoticeDetail;
	}

	/**
	 * Writes legalNoticeDetail, as fetchLegalNotice does, so getLegalNoticeDetail returns
	 * whichever of them ran last; true only for retcode 100, false on any error.
	 */
	public final boolean fetchLegalNoticeDetail(String legalNoticeId) {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		loadSettings();
		QueryBuilder queryBuilder = new QueryBuilder();
		try {
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost))
					+ "legal_notice/legalNoticeDetail";
			queryBuilder.put("legalNoticeId", legalNoticeId);
			queryBuilder.put("supportType", Short.valueOf((short) 4));
			response = httpClient.postJson(callPage,
					queryBuilder.toQueryString());
			legalNoticeDetail = new JSONObject(response);
			if (response == "") {
				throw new ConnectionException(this, 20007, new Exception());
			}
			if (legalNoticeDetail.getString("retcode").equals("100")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Looks notices up by locale and stores the reply in the same legalNoticeDetail field; true
	 * only for retcode 100.
	 */
	@SuppressWarnings("unused")
	private boolean fetchLegalNotice(String countryCode) {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		loadSettings();
		QueryBuilder queryBuilder = new QueryBuilder();
		try {
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost))
					+ "legal_notice/legalNotice";
			queryBuilder.put("locale", countryCode);
			response = httpClient.postJson(callPage,
					queryBuilder.toQueryString());
			legalNoticeDetail = new JSONObject(response);
			if (response == "") {
				throw new ConnectionException(this, 20007, new Exception());
			}
			if (legalNoticeDetail.getString("retcode").equals("100")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * The reply is a bare JSON array, so it is wrapped as the value of a country key: a reply
	 * [...] becomes {country: [...]}, the shape parseCountryCodes and parseCountryNames read.
	 * Returns null on any error.
	 */
	@SuppressWarnings("unused")
	private JSONObject fetchCountryCodes() {
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		loadSettings();
		JSONObject returnItem = null;
		try {
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost))
					+ "Etc/GetCountryCodeList";
			response = httpClient.post(callPage, "");
			if (response == "") {
				throw new ConnectionException(this, 20007, new Exception());
			}
			String jsonString = "{\"country\":" + response + "}";
			returnItem = new JSONObject(jsonString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnItem;
	}

	/**
	 * Returns the raw reply text for the country code, or null on an empty reply or any error.
	 */
	@SuppressWarnings("unused")
	private String fetchLegalNoticeText(String countryCode) {
		
		String response = null;
		HttpQuery httpClient = new HttpQuery();
		String returnItem = null;
		QueryBuilder queryBuilder = new QueryBuilder();
		loadSettings();
		try {
			queryBuilder.put("countrycode", countryCode);
			String callPage = AppUtil.resolveAddress(buildBaseUrl(ServerConfig.primaryHost)) + "Etc/GetLegalNotice";

			response = httpClient.post(callPage, queryBuilder.toQueryString());

			if (response == "") {
				throw new ConnectionException(this, 20007, new Exception());
			}

			returnItem = response.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnItem;
	}

	/**
	 * Reads the code of each country entry; a JSON error partway leaves later entries null, and a
	 * missing country key returns null.
	 */
	@SuppressWarnings("unused")
	private static String[] parseCountryCodes(JSONObject json) {
		String[] returnItem = null;
		try {
			returnItem = new String[json.getJSONArray("country").length()];
			for (int i = 0; returnItem.length > i; i++) {
				returnItem[i] = json.getJSONArray("country").getJSONObject(i)
						.getString("code");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnItem;
	}

	/**
	 * Reads the name of each country entry with the same error handling as parseCountryCodes.
	 */
	@SuppressWarnings("unused")
	private static String[] parseCountryNames(JSONObject json) {
		String[] returnItem = null;
		try {
			returnItem = new String[json.getJSONArray("country").length()];
			for (int i = 0; returnItem.length > i; i++) {
				returnItem[i] = json.getJSONArray("country").getJSONObject(i)
						.getString("name");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return returnItem;
	}

	/**
	 * The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown unchanged
	 * without a throws clause. The RuntimeException return type lets callers write throw
	 * sneakyRethrow(x), and the method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
