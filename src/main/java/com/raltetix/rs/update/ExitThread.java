/*
 * Installs each item not yet present, pausing 1.5 seconds before each one. It then either reports
 * code 2 to the listener or finishes the activity and exits the process. It shares updatedCount
 * and engineFound with UpdateCore and uses the localPath that DownloadThread set on each item.
 * Failures report code 3 when notifyListener is set.
 */
package com.raltetix.rs.update;

import android.content.Context;

import com.raltetix.rs.util.AppUtil;
import com.raltetix.rs.util.RemoteLog;

final class ExitThread extends Thread {

	final UpdateCore owner;
	private final Context context;

	ExitThread(UpdateCore updateCore, Context context) {
		owner = updateCore;
        this.context = context;
    }
	
	@Override
	public final void run() {
		try {
			// Reset so this pass judges only its own installs; updatedCount is not reset here.
			owner.engineFound = false;
			
			for (int i = 0; i < owner.items.length; i++) {
				UpdateItem item = owner.items[i];
				if (!item.exists) {
					sleep(1500);
					owner.installPackage(item.localPath);
                    owner.updatedCount++;
					// 엔진 발견시
                    if (item.packageName.contains("com.raltetix.rsperm") || item.packageName.contains("com.raltetix.engine")) {
                        owner.engineFound = true;
                    }
				}
			}
            // Nothing further happens when no item was installed or when the server address
            // contains "test".
            if (owner.updatedCount > 0 && !AppUtil.getServerAddress(context).contains("test")) {
                if (owner.notifyListener) {
                    owner.listener.onCode(2);
                } else {
                	boolean isDefaultServer = AppUtil.isDefaultServer(context);
                	
                    // Without notifyListener, the app keeps running only on a non-default server
                    // where the count is one and an engine package was installed. Every other case
                    // ends the activity and calls System.exit(0).
                    if (isDefaultServer == false && owner.engineFound && owner.updatedCount == 1) {
                        owner.listener.onCode(2);
                    } else {
                        RemoteLog.error("Update", "-- EXIT --");
                        owner.activity.finish();
                        System.exit(0);
                    }
                }
            }
		}catch (Exception e) {
			e.printStackTrace();
			if (owner.notifyListener) {
				owner.listener.onCode(3);
			}
		}
	}
}
