/*
 * Asks the gate server for bootstrap data and turns its XML reply into four holder objects. The
 * constructor stores the key, the request type and the GateConnector base URL. requestBootStrap
 * posts key and type to BootStrapper.aspx, requires RETCODE 100, and fills general, paths,
 * connectInfo and settings from the GENERAL, PATHS, CONNECTINFO and SETTINGS sections. Callers
 * must check those fields, since they stay null until a call succeeds and whenever a section is
 * absent.
 */
package com.raltetix.rs.bootstrap;

import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.QueryBuilder;
import com.raltetix.rs.util.RemoteLog;

public final class BootStrapper {
	/**
	 * log tag
	 */
	private final String logTag = "BootStrapper";
	
	/**
	 * The page name is appended with no separator added, so any trailing separator must already be
	 * part of this value.
	 */
	private String serverUrl = null;

	/**
	 * 부트스트랩 요청 키
	 */
	private String bootKey = null;

	/**
	 * 요청 작업 유형. -1은 설정되지 않은 값.
	 */
	private int requestType = -1;

	/**
	 * Stays 0 until a reply is parsed; any value other than 100 makes requestBootStrap fail.
	 */
	private int returnCode = 0;

	/**
	 * Controls every RemoteLog call here: the key before sending, and each holder once it is
	 * filled.
	 */
	private boolean logEnabled = true;

	/* GATE로 부터 부트스트랩시 넘어온 유용한 값들 저장하기 위한 변수들 */
	public General general = null;
	/**
	 * Like general above, each holder is created only when its section is found, so a missing
	 * section leaves it null.
	 */
	public Paths paths = null;
	public ConnectInfo connectInfo = null;
	public Settings settings = null;

	/**
	 * 제품 키에 따른 코드값<br>
	 * 0: RCALL<br>
	 * 1: RHELP<br>
	 * 2: RSALE<br>
	 */
	public int typeCall = 0;
	public int typeHelp = 1;
	public int typeSale = 2;

	/**
	 * 부트스트랩 제어상태 조회값
	 */
	public int stateReady = 200;
	public int stateRunning = 201;
	public int stateStopped = 202;

	/**
	 * The request is sent by requestBootStrap.
	 */
	public BootStrapper(String key, int type) {
		bootKey = key;
		requestType = type;
		serverUrl = GateConnector.getInstance().getBaseUrl();
	}

	/**
	 * Sets the holder fields as a side effect, section by section, so an exception in a later
	 * section leaves earlier holders already set.
	 */
	public void requestBootStrap() throws ConnectionException {
		HttpQuery http = new HttpQuery();
		QueryBuilder query = new QueryBuilder();
		if (logEnabled) {
			RemoteLog.info(logTag, "code : " + bootKey);
		}

		query.clear();
		try {
			query.put("key", bootKey);
			query.put("type", requestType);
			String src = serverUrl + "BootStrapper.aspx";

			String xml = http.post(src, query.toQueryString());
			if ("".equals(xml)) {
				throw new ConnectionException(this, 20010, null);
			}

			returnCode = AppUtil.extractIntValue(xml, "RETCODE");
			if (returnCode != 100) {
				throw new ConnectionException(this, 20010, null);
			}

			int index = 0;
			// A section counts as present only when its index is above 0. String values are read
			// from that index, while integer values are looked up without it.
			index = AppUtil.findSectionIndex(xml, "GENERAL");
			if (index > 0) {
				general = new General(this);
				general.updateGroup = AppUtil.extractValue(xml, "UPDATEGROUP", index);
				general.updateServerAddress = AppUtil.extractValue(xml, "SVRADDR", index);
				general.updateServerPort = AppUtil.extractIntValue(xml, "SVRPORT");
				general.updateWorkFolder = AppUtil.extractValue(xml, "WORKDIR", index);
				// Only the value 1 gives true; 0 or any other number gives false.
				general.allowNewUpdate = (AppUtil.extractIntValue(xml, "ALLOWNEWUPDATE") == 1) ? true : false;
				if (logEnabled) {
					RemoteLog.info(logTag, general.toString());
				}
			}

			index = AppUtil.findSectionIndex(xml, "PATHS");
			if (index > 0) {
				paths = new Paths(this);
				paths.installFolder = AppUtil.extractValue(xml, "INSTALLDIR", index);
				if (logEnabled) {
					RemoteLog.info(logTag, paths.toString());
				}
			}

			index = AppUtil.findSectionIndex(xml, "CONNECTINFO");
			if (index > 0) {
				connectInfo = new ConnectInfo(this);
				connectInfo.applicationType = AppUtil.extractIntValue(xml, "APPLICATIONTYPE");
				connectInfo.roomId = AppUtil.extractValue(xml, "ROOM_ID", index);
				connectInfo.agentId = AppUtil.extractValue(xml, "AGENTID", index);
				connectInfo.guid = AppUtil.extractValue(xml, "GUID", index);
				connectInfo.productKey = AppUtil.extractValue(xml, "PRODUCTKEY", index);
				// Defaults to typeCall. The key is matched exactly and case-sensitively, so
				// "RHELP" gives 1, "RSALE" gives 2, and "RCALL" or an unknown key such as "rhelp"
				// gives 0.
				connectInfo.productType = typeCall;
				if (connectInfo.productKey.compareTo("RCALL") == 0) {
					connectInfo.productType = typeCall;
				} else if (connectInfo.productKey.compareTo("RSALE") == 0) {
					connectInfo.productType = typeSale;
				} else if (connectInfo.productKey.compareTo("RHELP") == 0) {
					connectInfo.productType = typeHelp;
				}
				connectInfo.sessionServerAddress = AppUtil.extractValue(xml, "SESSIONSVR", index);
				connectInfo.sessionServerPort = AppUtil.extractIntValue(xml, "SESSIONPORT");
				connectInfo.updateServerAddress = AppUtil.extractValue(xml, "UPDATESVR", index);
				connectInfo.updateServerPort = AppUtil.extractIntValue(xml, "UPDATEPORT");
				connectInfo.initPageUrl = AppUtil.extractValue(xml, "URL_INITPAGE", index);
				connectInfo.connectPageUrl = AppUtil.extractValue(xml, "URL_CONNECTPAGE", index);
				connectInfo.reconnectPageUrl = AppUtil.extractValue(xml, "URL_RECONNECTPAGE", index);
				if (logEnabled) {
					RemoteLog.info(logTag, connectInfo.toString());
				}
			}

			index = AppUtil.findSectionIndex(xml, "SETTINGS");
			if (index > 0) {
				settings = new Settings(this);
				settings.productCode = AppUtil.extractValue(xml, "PRODUCTCODE", index);
				settings.agentLogFileRecord = (AppUtil.extractIntValue(xml, "AGENTLOGFILERECORD") == 1) ? true : false;
				settings.hostLogFileRecord = (AppUtil.extractIntValue(xml, "HOSTLOGFILERECORD") == 1) ? true : false;
				if (logEnabled) {
					RemoteLog.info(logTag, settings.toString());
				}
			}
		} catch (Exception ex) {
			// Every exception from the try block lands here, including the ConnectionException
			// thrown above for an empty reply or a bad RETCODE, and is rethrown as a new one with
			// code 20010 and ex passed along.
			throw new ConnectionException(this, 20010, ex);
		}
	}
}
