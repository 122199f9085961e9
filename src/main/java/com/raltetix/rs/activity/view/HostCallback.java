package com.raltetix.rs.activity.view;

/**
 * Callback told when an ApplicationLockView host is shown or hidden; each call receives the view
 * concerned.
 */
public interface HostCallback
{
	void onHostShown(ApplicationLockView view);

	void onHostHidden(ApplicationLockView view);
}
