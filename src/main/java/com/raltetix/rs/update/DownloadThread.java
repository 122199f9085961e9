/*
 * Downloads, in item order, each update item not yet present, then hands off to
 * UpdateCore.startInstall. Each item's local path is recorded on the item before its download so
 * the install step can find the file. An exception reports code 3 to the listener when
 * notifyListener is set.
 */
package com.raltetix.rs.update;

import android.content.Context;

import com.raltetix.rs.util.AppUtil;

final class DownloadThread extends Thread {

	final UpdateCore owner;
	private final Context context;

	DownloadThread(UpdateCore updateCore, Context context) {
		this.owner = updateCore;
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			for (int i = 0; i < owner.items.length; i++) {
				UpdateItem item = owner.items[i];
				if (!item.exists) {
					String url = owner.getDownloadUrl(item.downUrl);
					item.localPath = owner.getLocalPath(i);

					// The file is prepared, and the engine hook run, even when this download
					// fails; the loop stops only afterwards.
					boolean isSuccess = UpdateCore.downloadFile(url, item.localPath);
					UpdateCore.prepareDownloadedFile(item.localPath);

                    if(AppUtil.hasBuiltInEngine(context)) {
                    	if(owner.items[i].packageName.contains("com.raltetix.rsperm") || owner.items[i].packageName.contains("com.raltetix.engine")) {
							UpdateCore.onEngineDownloaded();
                    	}
                    }

					// Stopping here skips the later items, but startInstall below still runs.
					if (!isSuccess) {
						break;
					}
				}
			}
            owner.startInstall(context);
		} catch (Exception exception) {
			exception.printStackTrace();
			if (owner.notifyListener) {
				owner.listener.onCode(3);
			}
		}
	}

}
