package com.raltetix.rs.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltetix.rs.connection.ServiceBind;

final class LocaleChangeReceiver extends BroadcastReceiver {
	final QuickSetting service;

	LocaleChangeReceiver(QuickSetting owner) {
		super();
		this.service = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.intent.action.LOCALE_CHANGED")) {
			// A null payload means there is nothing to report, so no message is sent.
			byte[] payload = this.service.getPayload();
			// Uses the application context, which outlives the owner's context.
			if ((payload != null) && (ServiceBind.isBound))
				ServiceBind.getInstance(this.service.context.getApplicationContext()).agentSender.send(231, 216, payload, payload.length);
		}
	}
}
