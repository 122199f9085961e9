/*
 * Operations the update flow offers to callers; UpdateFacade gets an implementation from
 * UpdateCore.getInstance and forwards its static calls here.
 */
package com.raltetix.rs.update;

import android.app.Activity;

import com.raltetix.rs.listener.CodeListener;

public interface UpdateController {
	boolean isInstalled(String pkg);
	void finish();
	boolean hasUpdate();
	boolean isFinished();
    void setListener(CodeListener listener);
    void showMessage(Activity activity, String title, String message);
	void start(Activity activity, CodeListener listener);
	UpdateItemSet getItemSet();
	UpdateItem[] getItems();
    void attach(Activity activity);
    void checkUpdate();
    void cancel();
    void stop();
}
