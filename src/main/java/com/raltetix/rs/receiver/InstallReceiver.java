package com.raltetix.rs.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.raltetix.rs.confirm.AppConfig;
import com.raltetix.rs.update.UpdateFacade;
import com.raltetix.rs.update.UpdateItemSet;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("TAG", "Action : " + intent.getAction());

        // Only package-added broadcasts are handled; the package name is the data URI's
        // scheme-specific part.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            String packageName = intent.getData().getSchemeSpecificPart();
            Log.e("TAG", "ActionPackageAdded PackageName : " + packageName);

            handlePackageAdded(context, packageName);
        }
    }

    /**
     * Synchronized on this receiver so one instance runs one install update at a time.
     */
    private synchronized void handlePackageAdded(Context context, String packageName) {
        UpdateItemSet itemSet = UpdateFacade.getItemSet();

        // With no pending update set, the broadcast is ignored.
        if(itemSet != null) {
            boolean pass = itemSet.installItem(context, packageName);
            if (pass) {
                Log.d("TAG", "Update?? " + itemSet.allInstalled());

                // Stops the update while packages remain; the launch below happens only once every
                // item is installed.
                if (!itemSet.allInstalled()) {
                    // 아직 안끝났다 !
                    UpdateFacade.stop();
                } else {
                    // 모두 설치되면 지정된 액티비티를 띄운다
                    if (AppConfig.UNUSED_CLASS != null) {
                        // Clears the activities above the target so it comes to the front.
                        Intent mainIntent = new Intent(context, AppConfig.UNUSED_CLASS);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Request code 0 with FLAG_ONE_SHOT makes the pending intent usable once;
                        // Android 12 and later refuse one without FLAG_IMMUTABLE or FLAG_MUTABLE.
                        PendingIntent pendingIntent = PendingIntent.getActivity
                                (context, 0, mainIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                        try {
                            pendingIntent.send();
                        } catch (PendingIntent.CanceledException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
