package com.raltetix.rs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.RemoteLog;

public final class NetworkStateMonitor {
   private final String tag = "NetworkState";
   // Set by the receiver once a broadcast has arrived; unregister() only acts after that.
   boolean registered;
   int networkType = 0;
   private Context context;
   ServiceBind listener;
   boolean active = false;
   private BroadcastReceiver receiver = new NetworkChangeReceiver(this);

   private NetworkStateMonitor(Context context, ServiceBind listener, byte unused) {
      this.context = context;
      this.listener = listener;
      this.networkType = getNetworkType(this.context);
      // The listener gets the current type at once, before any broadcast arrives.
      listener.notifyNetworkType(this.networkType);
      // Registration comes last, so a broadcast cannot reach the receiver before the context and
      // listener are set.
      this.register();
   }

   // 0 when there is no active network, 11 for Wi-Fi, 3 for any other connection.
   private static int getNetworkType(Context context) {
      NetworkInfo activeNetworkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      return activeNetworkInfo == null ? 0 : (activeNetworkInfo.getTypeName().equals("WIFI") ? 11 : 3);
   }

   public NetworkStateMonitor(Context context, ServiceBind listener) {
      this(context, listener, (byte)0);
   }

   @Override
   protected final void finalize() throws Throwable {
      // Covers a caller that never unregistered.
      this.unregister();
      super.finalize();
   }

   /**
    * A broadcast has reached the receiver, so the registration took effect.
    */
   static void refreshState(NetworkStateMonitor monitor) {
      monitor.registered = true;
   }

   private void register() {
      RemoteLog.info("NetworkState", "registerForNetBroadcasts");
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
      filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      this.context.registerReceiver(this.receiver, filter);
   }

   public final void unregister() {
      RemoteLog.info("NetworkState", "unregisterForNetBroadcasts");
      // Both checks guard the call: nulling the receiver below makes any later call, including the
      // one from finalize, a no-op.
      if(this.receiver != null && this.registered) {
         try {
            this.context.unregisterReceiver(this.receiver);
         } catch (IllegalArgumentException e) {
            RemoteLog.error("NetworkState", e.getLocalizedMessage());
         }

         this.receiver = null;
      }

   }
}
