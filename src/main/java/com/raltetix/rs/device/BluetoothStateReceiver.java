package com.raltetix.rs.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.ByteUtils;

final class BluetoothStateReceiver extends BroadcastReceiver {
	final QuickSetting service;

	BluetoothStateReceiver(QuickSetting owner) {
		super();
		this.service = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
			// The default 0x80000000 matches neither 12 nor 10, so an intent without the state
			// extra sends nothing.
			int btState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0x80000000);
			// 12 = adapter on, 10 = adapter off
			if ((btState == 12) || (btState == 10)) {
				// Payload is three bytes: a two-byte code of 130, then 1 for on or 0 for off.
				byte[] payload = new byte[3];
				System.arraycopy(ByteUtils.shortToBytesLE((short) 130), 0, payload, 0, 2);
				payload[2] = ((byte) (btState == 12 ? 1 : 0));
				// Sends only while the service is bound; state changes while unbound are dropped,
				// not queued.
				if (ServiceBind.isBound) {
					ServiceBind.getInstance(this.service.context).agentSender.send(231, 216, payload, payload.length);
				}
			}
		}
	}
}
