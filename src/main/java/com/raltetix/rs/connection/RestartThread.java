package com.raltetix.rs.connection;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.raltetix.app.AppConfig;
import com.raltetix.rs.activity.edit.AutoConnActivity;
import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

/**
 * Restarts the app and then kills its own process.
 */
final class RestartThread extends Thread {
   final ServiceBind owner;

    RestartThread(ServiceBind owner) {
      this.owner = owner;
   }

    @Override
    @SuppressWarnings("deprecation")
    public final void run() {
      int sdkVersion;
      sdkVersion = Integer.parseInt(Build.VERSION.SDK);
      // On SDK below 8 it restarts the package. Newer versions relaunch AutoConnActivity with auto
      // connect set.
      if(sdkVersion < 8) {
         ActivityManager activityManager = (ActivityManager)this.owner.context.getSystemService(Context.ACTIVITY_SERVICE);
          String packageName = this.owner.context.getPackageName();
          activityManager.restartPackage(packageName);
      } else {
         Intent intent = new Intent(this.owner.context, AutoConnActivity.class);
         AppConfig.autoConnect = true;
         // ServiceBind holds the application context, which needs a new task to start an activity.
         intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
          owner.context.startActivity(intent);
      }
      if(AppUtil.activity != null) {
         AppUtil.activity.finish();
      }

      try {
         // Gives the launch and finish 500 ms before the process is killed.
         sleep(500L);
      } catch (InterruptedException e) {
         ;
      }
      RemoteLog.info("ServiceBind", "kill self");
      android.os.Process.killProcess(android.os.Process.myPid());
   }
}
