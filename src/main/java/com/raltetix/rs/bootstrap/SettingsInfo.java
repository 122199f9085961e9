/*
 * Holds the product code and the agent and host log-file flags for its owning GateConnector. All
 * three start unset, as null and false, until code in this package assigns them.
 */
package com.raltetix.rs.bootstrap;

final class SettingsInfo
{
    final GateConnector owner;
    
    String productCode;
    boolean agentLogFileRecord;
    boolean hostLogFileRecord;
    
    SettingsInfo(GateConnector owner)
    {
        this.owner = owner;
        this.productCode = null;
        this.agentLogFileRecord = false;
        this.hostLogFileRecord = false;
    }
    
    @Override
    public final String toString()
    {
        // Prints three labelled lines with the booleans shown as "true" or "false", and no
        // trailing newline.
        String str = "";
        str = str + "Settings.productCode          = " + this.productCode + "\n";
        str = str + "Settings.isAgentLogFileRecord = " + (this.agentLogFileRecord? "true" : "false") + "\n";
        str = str + "Settings.isHostLogFileRecord  = " + (this.hostLogFileRecord? "true" : "false");
        return str;
    }
}
