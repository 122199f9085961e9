/*
 * Accepts a connection exactly when HttpQuery.verifySession accepts its SSL session.
 */
package com.raltetix.rs.update;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import com.raltetix.rs.bootstrap.HttpQuery;

final class SslHostnameVerifier implements HostnameVerifier {
	@Override
	public final boolean verify(String hostname, SSLSession session) {
		return HttpQuery.verifySession(session);
	}
}
