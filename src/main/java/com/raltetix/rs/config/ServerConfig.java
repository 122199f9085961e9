package com.raltetix.rs.config;

/**
 * The gateway server's host. Settings (prefs "setting", "address") overwrite it at start and when
 * the user saves another address.
 */
public final class ServerConfig {

	/** The built-in gateway host. */
	public static final String DEFAULT_HOST = "m3.service.example";

	public static String primaryHost = DEFAULT_HOST;

	/** The host the gateway is reached under on a retry; Gateway logs it. Nothing sets another one. */
	public static String encodedDomain = DEFAULT_HOST;
}
