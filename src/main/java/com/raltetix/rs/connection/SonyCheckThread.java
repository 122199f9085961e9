package com.raltetix.rs.connection;

import com.raltetix.rs.util.AppUtil;

/**
 * Picks the service mode on a worker thread. The Sony service is tried first, then the engine,
 * then the default.
 */
final class SonyCheckThread extends Thread {
   final ServiceBind owner;

   SonyCheckThread(ServiceBind owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      // With no running activity it waits 1 s once. An interrupt just skips the rest of the wait.
      if(AppUtil.getRunningActivity(this.owner.context) == null) {
         try {
            this.sleep(1000L);
         } catch (InterruptedException e) {
            ;
         }
      }

      if(this.owner.isServiceInstalled(this.owner.context.getPackageName(), "com.raltetix.sonyperm.SonyRCService")) {
         ServiceBind.startSonyMode(this.owner);
      } else if(!this.owner.bindEngine()) {
         ServiceBind.startDefaultService(this.owner);
      }

   }
}
