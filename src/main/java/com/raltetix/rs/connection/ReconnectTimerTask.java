package com.raltetix.rs.connection;

import com.raltetix.rs.util.RemoteLog;

import java.util.TimerTask;

/**
 * Timer check: if a reconnect is still counting, it forces a disconnect.
 */
final class ReconnectTimerTask extends TimerTask {
   final ServiceBind owner;

   ReconnectTimerTask(ServiceBind owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      RemoteLog.info("ServiceBind", "check reconnecting");
      if(this.owner.reconnectCount > 0) {
         ServiceBind.clearReconnectState(this.owner);
         ServiceBind.handleDisconnect();
         RemoteLog.info("ServiceBind", "force disconnect");
         ServiceBind.running = false;
         this.owner.ftpChannel.close();
         // In service mode it stops the bound instance. Otherwise it terminates.
         if(ServiceBind.serviceMode) {
            if(ServiceBind.getInstance(null) != null) {
               ServiceBind.getInstance(null).stop();
            }
         } else {
            ServiceBind.terminate();
         }
      }

   }
}
