/*
 * Carries the connection values from the CONNECTINFO section of a bootstrap reply.
 * BootStrapper.requestBootStrap creates it with itself as owner and writes the package-private
 * fields directly; toString joins them into multi-line text for remote logging.
 */
package com.raltetix.rs.bootstrap;

final class ConnectInfo {
	int applicationType = 0;

	String roomId = null;
	String agentId = null;
	String guid = null;
	String productKey = null;
	/**
	 * Set to BootStrapper's typeCall, typeHelp or typeSale (0, 1 or 2) by comparing productKey.
	 */
	int productType = 0;

	/**
	 * 세션 서버 주소
	 */
	String sessionServerAddress = null;

	/**
	 * 세션 서버 포트
	 */
	int sessionServerPort = 0;

	/**
	 * 자동 업데이트 서버 주소
	 */
	String updateServerAddress = null;

	/**
	 * 자동업데이트 서버 포트
	 */
	int updateServerPort = 0;

	String initPageUrl = null;
	String connectPageUrl = null;
	String reconnectPageUrl = null;

	/**
	 * Set once, by the constructor, to the BootStrapper that creates this object.
	 */
	final BootStrapper owner;

	ConnectInfo(final BootStrapper parent) {
		owner = parent;
	}

	/**
	 * Null strings print as "null"; every line except the last ends in a newline.
	 */
	public final String toString() {
		String result = "";
		result += "ConnectInfo.applicationType      = " + Integer.toString(applicationType) + "\n";
		result += "ConnectInfo.roomId               = " + roomId + "\n";
		result += "ConnectInfo.agentId              = " + agentId + "\n";
		result += "ConnectInfo.guid                 = " + guid + "\n";
		result += "ConnectInfo.productKey           = " + productKey + "\n";
		result += "ConnectInfo.prodyctType          = " + Integer.toString(productType) + "\n";
		result += "ConnectInfo.sessionServerAddress = " + sessionServerAddress + "\n";
		result += "ConnectInfo.sessionServerPort    = " + Integer.toString(sessionServerPort) + "\n";
		result += "ConnectInfo.updateServerAddress  = " + updateServerAddress + "\n";
		result += "ConnectInfo.updateServerPort     = " + Integer.toString(updateServerPort) + "\n";
		result += "ConnectInfo.initPageURL          = " + initPageUrl + "\n";
		result += "ConnectInfo.connectPageURL       = " + connectPageUrl + "\n";
		result += "ConnectInfo.reconnectPageURL     = " + reconnectPageUrl;
		return result;
	}
}
