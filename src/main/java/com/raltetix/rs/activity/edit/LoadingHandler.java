/*
 * Shows or hides the activity's progressLayout by message code. Code 1 hides it and clears
 * firstRun, 0 shows it and sets firstRun, and any other code changes nothing. On Android 4.4 and
 * below, showing it also starts a thread running ImageProgressRunnable.
 */
package com.raltetix.rs.activity.edit;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class LoadingHandler extends Handler {
	LoadingHandler(ASPAbstractActivity activity) {
	    super();
	    this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
	    // findProgressLayout is called when progressLayout is still null, before it is checked again
	    // below.
	    if(activity.progressLayout == null) {
	    	activity.findProgressLayout();
	    }

	    if(message.what == 1) {
	        if(activity.progressLayout != null) {
	        	activity.progressLayout.setVisibility(View.GONE);
	        	activity.firstRun = false;
	        }
	    } else {
	    	// Both showing and hiding are skipped if progressLayout is still null after the
	    	// lookup.
	    	if((message.what == 0) && (activity.progressLayout != null)) {
	            activity.progressLayout.setVisibility(View.VISIBLE);
	    		activity.firstRun = true;

	    		if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
		        	new Thread(new ImageProgressRunnable(this)).start();
	    		}
	    	}
	    }
	}

	final  ASPAbstractActivity activity;
}
