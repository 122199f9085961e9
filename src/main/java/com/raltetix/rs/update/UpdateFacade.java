/*
 * Static entry point to the update flow that keeps one UpdateController, and only start sets it.
 * start gets the instance from UpdateCore.getInstance, sets the listener and begins checkUpdate.
 * Every other method forwards only once start has run; before that it does nothing or returns null
 * or false.
 */
package com.raltetix.rs.update;

import android.app.Activity;

import com.raltetix.rs.listener.CodeListener;

public final class UpdateFacade {
	/**
	 * Null until start is called; shared by all the static methods.
	 */
	private static UpdateController controller;
	public static final String SEC_SUFFIX = ".sec";
	
	private static UpdateController obtainController(Activity activity) {
		return UpdateCore.getInstance(activity);
	}
	
	public static void start(Activity activity, CodeListener listener) {
        controller = UpdateCore.getInstance(activity);
		controller.setListener(listener);
        controller.checkUpdate();
	}

	/**
	 * Calls controller.start only after start(Activity, CodeListener) has set the controller.
	 */
	private static void startIfAttached(Activity activity, CodeListener listener) {
		if (controller != null) {
			controller.start(activity, listener);
		}
	}

    public static void attach(Activity activity) {
        if (controller != null) {
            controller.attach(activity);
        }
    }

	public static void stop() {
		if (controller != null) {
			controller.stop();
		}
	}
	
	public static UpdateItem[] getItems() {
		return controller == null ? null : controller.getItems();
	}
	
	public static UpdateItemSet getItemSet() {
		return controller == null ? null : controller.getItemSet();
	}

	private static boolean hasUpdate() {
		return controller == null ? false : controller.hasUpdate();
	}
	
	private static boolean isInstalled(String pkg) {
		return controller == null ? false : controller.isInstalled(pkg);
	}
	
	private static void cancel() {
		if (controller != null) {
			controller.cancel();
		}
	}

	private static boolean isFinished() {
		return controller == null ? false : controller.isFinished();
	}
	
	private static void finish() {
		if (controller != null) {
			controller.finish();
		}
	}
}
