/*
 * Holds the connection parameters for one connect request, tied to the GateConnector that owns it.
 * These are the room, agent, guid and product, the session and update server endpoints, and the
 * init, connect and reconnect page URLs. The fields are package-private and start at null or 0, so
 * code in this package must fill them in before they are read.
 */
package com.raltetix.rs.bootstrap;

public final class ConnectInfo2
{
    /**
     * The owning connector is fixed at construction, and no method in this class reads it.
     */
    final GateConnector owner;

    int applicationType;
    String roomId;
    String agentId;
    String guid;
    String productKey;
    int productType;
    String sessionServerAddress;
    int sessionServerPort;
    String updateServerAddress;
    int updateServerPort;
    String initPageUrl;
    String connectPageUrl;
    String reconnectPageUrl;

    /**
     * Every field except owner starts at null or 0, so toString prints "null" for any string that
     * has not been set yet.
     */
    public ConnectInfo2(GateConnector owner)
    {
        this.owner = owner;
        this.applicationType = 0;
        this.roomId = null;
        this.agentId = null;
        this.guid = null;
        this.productKey = null;
        this.productType = 0;
        this.sessionServerAddress = null;
        this.sessionServerPort = 0;
        this.updateServerAddress = null;
        this.updateServerPort = 0;
        this.initPageUrl = null;
        this.connectPageUrl = null;
        this.reconnectPageUrl = null;
    }

    @Override
    public final String toString()
    {
        // Builds a multi-line dump with one "ConnectInfo.<field> = value" line per field, and no
        // newline after the last line. Integers go through Integer.toString, and null strings
        // appear as "null".
        String str = "";
        str = str + "ConnectInfo.applicationType      = " + Integer.toString(this.applicationType) + "\n";
        str = str + "ConnectInfo.roomId               = " + this.roomId + "\n";
        str = str + "ConnectInfo.agentId              = " + this.agentId + "\n";
        str = str + "ConnectInfo.guid                 = " + this.guid + "\n";
        str = str + "ConnectInfo.productKey           = " + this.productKey + "\n";
        str = str + "ConnectInfo.prodyctType          = " + Integer.toString(this.productType) + "\n";
        str = str + "ConnectInfo.sessionServerAddress = " + this.sessionServerAddress + "\n";
        str = str + "ConnectInfo.sessionServerPort    = " + Integer.toString(this.sessionServerPort) + "\n";
        str = str + "ConnectInfo.updateServerAddress  = " + this.updateServerAddress + "\n";
        str = str + "ConnectInfo.updateServerPort     = " + Integer.toString(this.updateServerPort) + "\n";
        str = str + "ConnectInfo.initPageURL          = " + this.initPageUrl + "\n";
        str = str + "ConnectInfo.connectPageURL       = " + this.connectPageUrl + "\n";
        str = str + "ConnectInfo.reconnectPageURL     = " + this.reconnectPageUrl;
        return str;
    }
    
    private String getRoomId() {
    	return this.roomId;
    }
    
    private String getGuid() {
    	return this.guid;
    }
    
    private String getAgentId() {
    	return this.agentId;
    }
}
