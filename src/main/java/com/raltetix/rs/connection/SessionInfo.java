package com.raltetix.rs.connection;

/**
 * Plain holder for one session's target. Fields start as empty strings and flags as 0, so a field
 * that isn't set is never null unless a null is passed in.
 */
public final class SessionInfo {
   public String url = "";
   public String roomId = "";
   public String agentId = "";
   public int flags = 0;

   public SessionInfo(String url, String roomId, String agentId) {
      this.url = url;
      this.roomId = roomId;
      this.agentId = agentId;
   }

   private SessionInfo(String url, String roomId, String agentId, int flags) {
      this.url = url;
      this.roomId = roomId;
      this.agentId = agentId;
      this.flags = flags;
   }
}
