package com.raltetix.rs.connection;

import android.util.Log;

import com.raltetix.rs.control.RemoteController;
import com.raltetix.rs.util.RemoteLog;
import com.raltetix.rsperm.BindSrnCaller;
import com.raltetix.rsperm.NativeBridge;
import com.raltetix.rsperm.SrnCaller;

import java.util.concurrent.TimeUnit;

/**
 * Asks for the total packet size every intervalSeconds until running or packetCheckEnabled becomes
 * false.
 */
final class PacketSizeThread extends Thread {
   final ServiceBind owner;
   private final int intervalSeconds;

   PacketSizeThread(ServiceBind owner, int intervalSeconds) {
      this.owner = owner;
      this.intervalSeconds = intervalSeconds;
   }

   @Override
   public final void run() {
      do {
         if(!ServiceBind.running || !this.owner.packetCheckEnabled) {
            RemoteLog.error("ServiceBind", "getTotalPakcetSize end!!!");
            return;
         }

         try {
            boolean sent = false;
            // Locks the owner so the controller and caller can't change while the request is sent.
            // The sleep happens after the lock is released.
            synchronized(this.owner) {
               RemoteController controller;
               SrnCaller caller;
               if(this.owner.remoteController != null) {
                  controller = this.owner.remoteController;
                  sent = BindSrnCaller.sendCmd18();
               } else if(this.owner.srnCaller != null) {
                  caller = this.owner.srnCaller;
                  // One byte packet holding command 18.
                  byte[] packet = new byte[]{18};
                  sent = NativeBridge.jd2n(packet, packet.length) > 0;
               }
            }

            TimeUnit.SECONDS.sleep(this.intervalSeconds);
            RemoteLog.error("ServiceBind", "call TotalPakcetSize : " + sent);
         } catch (Exception e) {
            RemoteLog.error("ServiceBind", Log.getStackTraceString(e));
         }
      } while(true);
   }
}
