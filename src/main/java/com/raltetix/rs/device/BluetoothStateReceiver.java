package com.raltetix.rs.device;

import android.bluetooth.BluetoothAdapter;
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
			// The default 0x80000000 matches neither STATE_ON nor STATE_OFF, so an intent without
			// the state extra sends nothing.
			int btState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0x80000000);
			if ((btState == BluetoothAdapter.STATE_ON) || (btState == BluetoothAdapter.STATE_OFF)) {
				// Payload is three bytes: a two-byte code of 130, then 1 for on or 0 for off.
				byte[] payload = new byte[3];
				System.arraycopy(ByteUtils.shortToBytesLE((short) 130), 0, payload, 0, 2);
				payload[2] = ((byte) (btState == BluetoothAdapter.STATE_ON ? 1 : 0));
				// Sends only while the service is bound; state changes while unbound are dropped,
				// not queued.
				if (ServiceBind.isBound) {
					ServiceBind.getInstance(this.service.context).agentSender.send(231, 216, payload, payload.length);
				}
			}
		}
	}
}
