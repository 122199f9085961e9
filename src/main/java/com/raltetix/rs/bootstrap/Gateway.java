/*
 * Provides a lazily created Gateway singleton. Its static getServerType returns GateConnector's
 * cached config and logs which server setting GateConnector.retryOnFailure selects.
 */
package com.raltetix.rs.bootstrap;

import com.raltetix.rs.config.ServerConfig;
import com.raltetix.rs.util.RemoteLog;

public final class Gateway
{
    private static Gateway instance;
    private final String logTag = "Gateway";
    
    private Gateway()
    {
    }
    
    public static Gateway getInstance()
    {
        // The instance is created on the first call and reused on every later one.
        if (instance == null)
        {
            instance = new Gateway();
        }
        return instance;
    }

    public static String getServerType() {
    	String result = GateConnector.getInstance().getCachedConfig();
    	// Logs ServerConfig.encodedDomain when retryOnFailure is set, otherwise
    	// ServerConfig.primaryHost. The logged value does not affect what is returned.
    	RemoteLog.info("Gateway", "serverType : "+(GateConnector.retryOnFailure? ServerConfig.encodedDomain:ServerConfig.primaryHost));
        return result;
    }
}
