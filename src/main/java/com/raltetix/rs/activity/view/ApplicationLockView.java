/*
 * Singleton floating view that inflates the applock layout, which holds accept and reject buttons,
 * and reports the choice to a HostCallback. getInstance builds the single instance on its first
 * call. setup inflates a fresh tree and rebinds both buttons, and createView returns whichever
 * tree was inflated last. Accept reports onHostShown and reject reports onHostHidden, each passing
 * this view, but only after setListener has supplied a callback.
 */
package com.raltetix.rs.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.raltetix.rs.activity.meizu.R;
import com.raltetix.rs.util.RemoteLog;

public final class ApplicationLockView extends FloatingView {
	/**
	 * Set on the first getInstance call, so the Context passed then is the one this view keeps.
	 */
	private static ApplicationLockView instance;
	
	private final String tag = "ApplicationLockView";
	
	private View rootView;
	
	HostCallback listener;
	Button acceptButton;
	Button rejectButton;
	
	@Override
	public final FloatingView getDelegate() {
		return this;
	}
	
	private ApplicationLockView(Context context) {
		super(context);
		RemoteLog.info(tag, "initLayout()");
		
		rootView = LayoutInflater.from(context).inflate(R.layout.applock, null);
		acceptButton = (Button) rootView.findViewById(R.id.accept);
		rejectButton = (Button) rootView.findViewById(R.id.reject);
		
		acceptButton.setOnClickListener(new KeyboardPanelAction000(this));
		rejectButton.setOnClickListener(new KeyboardPanelAction100(this));
	}
	
	public static ApplicationLockView getInstance(Context context) {
		// Later calls return the existing view and ignore their context argument.
		if (instance == null) {
			instance = new ApplicationLockView(context);
		}
		
		return instance;
	}
	
	/**
	 * Replaces rootView and both buttons with a new inflation from the given context, so a later
	 * createView returns this new tree rather than the one built by the constructor.
	 */
	@Override
	public final void setup(Context context) {
		RemoteLog.info(tag, "initLayout()");

		rootView = LayoutInflater.from(context).inflate(R.layout.applock, null);
		acceptButton = (Button) rootView.findViewById(R.id.accept);
		rejectButton = (Button) rootView.findViewById(R.id.reject);
		
		acceptButton.setOnClickListener(new KeyboardPanelAction000(this));
		rejectButton.setOnClickListener(new KeyboardPanelAction100(this));
	}

	@Override
	public final View createView() {
		return rootView;
	}
	
	private ApplicationLockView self() {
		return this;
	}
	
	private static void noOp() {}
	
	public final void setListener(HostCallback listener){
		this.listener = listener;
	}
	
	void onAcceptClicked(){
		if(listener!=null){
			listener.onHostShown(this); 
		}
	} 
	
	void onRejectClicked(){
		if(listener!=null){
			listener.onHostHidden(this); 
		}
	} 
}
