package com.raltetix.rs.device;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raltetix.rs.connection.ServiceBind;
import com.raltetix.rs.util.ByteUtils;

final class BluetoothPowerReceiver extends BroadcastReceiver {
	final QuickSetting receiverOwner;

	BluetoothPowerReceiver(QuickSetting owner) {
		super();
		this.receiverOwner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Checks binding before reading the state, so an unbound service skips the whole intent.
		if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED") && ServiceBind.isBound) {
			int btState = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0x80000000);
			if ((btState == BluetoothAdapter.STATE_ON) || (btState == BluetoothAdapter.STATE_OFF)) {
				// Same three-byte layout as the other Bluetooth receiver, but the two-byte code is
				// 2100, not 130.
				byte[] payload = new byte[3];
				System.arraycopy(ByteUtils.shortToBytesLE((short) 2100), 0, payload, 0, 2);
				payload[2] = ((byte) (btState == BluetoothAdapter.STATE_ON ? 1 : 0));
				ServiceBind.getInstance(this.receiverOwner.context).agentSender.send(231, 216, payload, payload.length);
			}
		}
	}
}
