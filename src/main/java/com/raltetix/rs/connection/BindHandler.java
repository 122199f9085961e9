package com.raltetix.rs.connection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.raltetix.app.AppConfig;
import com.raltetix.app.ClientHolder;
import com.raltetix.app.StateListener;
import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.ReconnectManager;
import com.raltetix.rs.util.RemoteLog;

import java.nio.charset.StandardCharsets;

/**
 * Turns numeric service status messages into session state changes. Most cases act only when
 * lastState differs, so a repeated message does nothing.
 */
final class BindHandler extends Handler {
   final ServiceBind owner;

   BindHandler(ServiceBind owner) {
      super(Looper.getMainLooper());
      this.owner = owner;
   }

   @Override
   public final void handleMessage(Message message) {
      int what = message.what;
      RemoteLog.info("ServiceBind", "bindHandler : " + what);
      StateListener listener;
      switch(what) {
      // Connected: cancels any pending reconnect timer before it starts the service. If the start
      // fails, the binding is released.
      case 1:
         if(this.owner.lastState != 1) {
            this.owner.lastState = what;
            RemoteLog.info("ServiceBind", "INFO_CONNECTED");
            ServiceBind.notifyStatus(2);
            if(this.owner.reconnectTimer != null) {
               this.owner.reconnectTimer.cancel();
               this.owner.reconnectTimer = null;
            }

            ServiceBind.resetPending(this.owner);

            try {
               ServiceBind.startService(this.owner);
            } catch (Exception e) {
               RemoteLog.error("ServiceBind", Log.getStackTraceString(e));
               this.owner.release();
            }
         }
         break;
      case 2:
         if(this.owner.lastState != 2) {
            this.owner.lastState = what;
            RemoteLog.info("ServiceBind", "INFO_DISCONNECTED");
            // Disconnected: clears the timer and pending work, then releases the binding.
            ServiceBind.notifyStatus(3);
            if(this.owner.reconnectTimer != null) {
               this.owner.reconnectTimer.cancel();
               this.owner.reconnectTimer = null;
            }

            ServiceBind.resetPending(this.owner);
            this.owner.release();
         }
         break;
      case 3:
         if(this.owner.lastState != 3) {
            this.owner.lastState = what;
            RemoteLog.info("ServiceBind", "INFO_SRNSERVICE_DESTROY");
            ServiceBind.terminate();
         }
         break;
      // A screen command of the helper that the engine passes on: the code, then the command; the
      // engine app hands the command alone, one char a byte (ISO-8859-1, as its codes 4 and 7).
      case 5:
         if(message.obj instanceof byte[]) {
            this.owner.screenChannel.addTask((byte[])message.obj, 4);
         } else if(message.obj instanceof String) {
            this.owner.screenChannel.addTask(((String)message.obj).getBytes(StandardCharsets.ISO_8859_1), 0);
         }
         break;
      // No lastState guard here, so every screen change clears the drawing if one is present.
      case 6:
         RemoteLog.info("ServiceBind", "INFO_HOLE_SCREEN_CHANGED");
         if(ServiceBind.hasDrawScreen(this.owner)) {
            RemoteLog.info("ServiceBind", "clearDrawScreen");
            this.owner.dataChannel.clearScreen();
         }
         break;
      case 8:
         if(this.owner.lastState != 8) {
            this.owner.lastState = what;
            RemoteLog.info("ServiceBind", "INFO_FTPCONNECTED");
         }
         break;
      case 9:
         if(this.owner.lastState != 9) {
            this.owner.lastState = what;
            RemoteLog.info("ServiceBind", "INFO_FTPDISCONNECTED");
         }
         break;
      case 10:
         if(this.owner.lastState != 10) {
            this.owner.lastState = what;
            RemoteLog.info("ServiceBind", "INFO_SCREENDISCONNECTED");
         }
         break;
      // Always recorded and handled, even when the state repeats, because each message carries its
      // own byte payload.
      case 21:
         this.owner.lastState = what;
         RemoteLog.error("ServiceBind", "INFO_RC45_STATICS");
         ServiceBind.handleStatics((byte[])message.obj);
         break;
      case 41:
         if(this.owner.lastState != 41) {
            this.owner.lastState = what;
            if(AppUtil.isCallbackEnabled(this.owner.context)) {
               listener = ClientHolder.getListener();
               if(listener != null) {
                  listener.onStateChanged(2000);
               }
            }

            RemoteLog.info("ServiceBind", "RC45_RECONNECT_START");
            if(this.owner.reconnectTimer != null) {
               this.owner.reconnectTimer.cancel();
               this.owner.reconnectTimer = null;
            }

            ServiceBind.resetPending(this.owner);
            // When auto reconnect is off, a reconnect start ends the session at once.
            if(!AppConfig.autoReconnect) {
               ServiceBind.terminate();
               ServiceBind.handleDisconnect();
            }
         }
         break;
      case 42:
         if(this.owner.lastState != 42) {
            this.owner.lastState = what;
            RemoteLog.info("ServiceBind", "RC45_RECONNECT_COMPLETE");
            if(this.owner.reconnectTimer != null) {
               this.owner.reconnectTimer.cancel();
               this.owner.reconnectTimer = null;
            }

            ServiceBind.resetPending(this.owner);
            // Redraws the data channel after a reconnect completes, before listeners get 2003.
            this.owner.dataChannel.refresh();
            if(AppUtil.isCallbackEnabled(this.owner.context)) {
               listener = ClientHolder.getListener();
               if(listener != null) {
                  listener.onStateChanged(2003);
               }
            }
         }
         break;
      // Reconnect failure: stops the packet loop by clearing running, closes FTP and terminates.
      // The disconnect handler runs unless it is suppressed.
      case 43:
         if(this.owner.lastState != 43) {
            this.owner.lastState = what;
            RemoteLog.info("ServiceBind", "RC45_RECONNECT_FAIL");
            AppUtil.resetState();
            if(this.owner.reconnectTimer != null) {
               this.owner.reconnectTimer.cancel();
               this.owner.reconnectTimer = null;
            }

            ServiceBind.resetPending(this.owner);
            ServiceBind.running = false;
            ServiceBind.clearReconnectState(this.owner);
            this.owner.ftpChannel.close();
            ServiceBind.terminate();
            if(!AppConfig.suppressDisconnect) {
               ServiceBind.handleDisconnect();
            }
         }
         break;
      // No guard, so each reconnect attempt message is passed on.
      case 44:
         this.owner.lastState = what;
         RemoteLog.info("ServiceBind", "RC45_RECONNECT_ING");
         ServiceBind.onReconnecting(this.owner);
         break;
      case 299:
         RemoteLog.error("ServiceBind", "INFO_SONY_REJECTED");
         ServiceBind.onSonyRejected(this.owner);
         break;
      // The error is shown only when no reconnect is in progress.
      case 20581:
         if(ReconnectManager.reconnectState == 0) {
            AppUtil.showToast(R.string.err_server);
         }
      }

   }
}
