package com.raltetix.rs.srn.bind;

import android.os.RemoteException;

import com.raltetix.rs.util.RemoteLog;

import java.util.TimerTask;

/**
 * Sends rotation degrees only when the display orientation changes.
 */
final class OrientationTask extends TimerTask {
   final SrnBind owner;
   /**
    * Starts at 0, so rotation 0 is never sent at first. Only a change from 0 is sent.
    */
   private int lastOrientation = 0;

   OrientationTask(SrnBind owner) {
      this.owner = owner;
   }

    @Override
    public final void run() {
      int orientation = this.owner.display.getOrientation();
      if(this.lastOrientation != orientation) {
         try {
            if(false) {
               throw (RemoteException) null;
            }

            // Rotation index times 90, so rotation 3 sends 270.
            int degrees = orientation * 90;
            SrnBind.sendIntValue(degrees);
            this.lastOrientation = orientation;
         } catch (RemoteException e) {
            RemoteLog.error("SrnBind", e.toString());
         }
      }

   }
}
