/*
 * Holds the install folder path for its owning GateConnector. toString prints it as one labelled
 * line, or as "null" before the path is set.
 */
package com.raltetix.rs.bootstrap;

final class PathsInfo
{
    final GateConnector owner;

    String installFolder;

    PathsInfo(GateConnector owner)
    {
        this.owner = owner;
        this.installFolder = null;
    }

    @Override
    public final String toString()
    {
        String str = "";
        str = str + "Paths.installFolder        = " + this.installFolder;
        return str;
    }
}
