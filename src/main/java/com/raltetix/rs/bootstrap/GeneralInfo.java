/*
 * Holds update settings tied to its owning GateConnector: the update group, server address and
 * port, work folder, and an all-new-update flag. It is package-private, its fields are filled in
 * by code in this package, and its toString produces a readable dump for logging.
 */
package com.raltetix.rs.bootstrap;

final class GeneralInfo
{
    final GateConnector owner;

    String updateGroup;
    String updateServerAddress;
    int updateServerPort;
    String updateWorkFolder;
    boolean allNewUpdate;

    /**
     * Strings start null, the port starts at 0 and the flag starts false until they are set.
     */
    GeneralInfo(GateConnector owner)
    {
        this.owner = owner;
        this.updateGroup = null;
        this.updateServerAddress = null;
        this.updateServerPort = 0;
        this.updateWorkFolder = null;
        this.allNewUpdate = false;
    }

    @Override
    public final String toString()
    {
        // Writes one labelled line per field, with no newline after the last one. The flag prints
        // as "true" or "false".
        String str = "";
        str = str + "General.updateGroup\t\t= " + this.updateGroup + "\n";
        str = str + "General.updateServerAddress= " + this.updateServerAddress + "\n";
        str = str + "General.updateServerPort   = " + Integer.toString(this.updateServerPort) + "\n";
        str = str + "General.updateWorkFolder   = " + this.updateWorkFolder + "\n";
        str = str + "General.isAllNewUpdate     = " + (this.allNewUpdate? "true" : "false");
        return str;
    }
}
