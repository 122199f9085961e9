/*
 * Receives the result code of UpdateFacade.start and turns it into UI. It hides progress, clears
 * forceUpdate, shows the matching update or error dialog on the activity and finally passes the
 * code to onUpdateResult.
 */
package com.raltetix.rs.activity.edit.base;

import com.raltetix.rs.exception.ConnectionException;
import com.raltetix.rs.listener.CodeListener;
import com.raltetix.rs.update.UpdateItem;
import com.raltetix.rs.update.UpdateFacade;

final class UpdateCallback implements CodeListener {
	final AbstractUpdateBaseFragmentActivity activity;

	UpdateCallback(AbstractUpdateBaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCode(int code) {

		activity.setProgressVisible(false);
        // Cleared on every code, so only code 5 leaves forced mode on.
        activity.forceUpdate = false;
		switch (code) {

			// Shows a system error dialog with CLOSE_REQUEST_CODE; codes not listed in this switch
			// show nothing.
			case -1:
				activity.showSystemError(ConnectionException
						.getErrorMessage(20002));
				break;

        /* 선택 업데이트 */
			case 1:
				activity.showUpdateDesc();
				break;

			// Only hides progress again; no dialog is shown.
			case 2:
				activity.setProgressVisible(false);
				break;

        /* 강제 업데이트 */
            case 5:
                activity.forceUpdate = true;
                activity.showUpdateDesc();
                break;

			// Looks for an item whose package name contains rsperm and is installed. A match gives
			// showEngineDesc, and no match gives showInstallEngineDesc; the scan stops at the
			// first match.
			case 11: {
				boolean isExist = false;
				UpdateItem[] list = UpdateFacade
						.getItems();
				loop : for (UpdateItem remoteData : list) {
					String pkg = remoteData.packageName;
					if (pkg.contains("rsperm")
							&& activity.isPackageInstalled(remoteData.packageName)) {
						isExist = true;
						break loop;
					}
				}

				if (isExist) {
					activity.showEngineDesc();
				} else {
					activity.showInstallEngineDesc();
				}
				break;
			}

			case 12: {
				activity.showUiUpdateDesc();
				break;
			}

		}

        // Runs for every code, including those the switch ignores.
        activity.onUpdateResult(code);
	}
}
