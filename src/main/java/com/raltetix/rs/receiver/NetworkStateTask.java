package com.raltetix.rs.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.raltetix.rs.util.RemoteLog;

final class NetworkStateTask extends Thread
{
	private final Intent intentData;
	private final Context context;
	final NetworkChangeReceiver receiver;
	
	NetworkStateTask(NetworkChangeReceiver receiver, Intent intentData, Context context)
	{
		this.receiver = receiver;
		this.intentData = intentData;
		this.context = context;
	}
	
	@Override
	public final void run()
	{
		// Setting the flag first makes the receiver ignore broadcasts that arrive while this task
		// runs; every way out of the task clears it again.
		this.receiver.owner.active = true;
		NetworkStateMonitor.refreshState(this.receiver.owner);
		
		String action = this.intentData.getAction();

		if (action.equals("android.net.conn.CONNECTIVITY_CHANGE"))
		{
			NetworkInfo networkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

			int type;
			
			// Codes: 0 means no active network, 11 means Wi-Fi, 3 means any other type. -1 is sent
			// only from the Wi-Fi state branch below.
			if (networkInfo == null)
				type = 0;
			else if (networkInfo.getTypeName().equals("WIFI"))
				type = 11;
			else
				type = 3;

			// An unchanged type is not logged or reported to the listener.
			if (this.receiver.owner.networkType == type) {
				this.receiver.owner.active = false;
				return;
			}

			RemoteLog.info("NetworkState", "[SrnCaller]" + String.format("network(0.none, 11.wifi, 3.3g, -1.transition) : %d -> %d", Integer.valueOf(this.receiver.owner.networkType), Integer.valueOf(type)));
			this.receiver.owner.networkType = type;

			// Losing the network updates the stored type but is not reported to the listener.
			if (this.receiver.owner.networkType == 0) {
				this.receiver.owner.active = false;
				return;
			}

			this.receiver.owner.listener.onStateChanged(this.receiver.owner.networkType);
		}
		else if (action.equals("android.net.wifi.WIFI_STATE_CHANGED"))
		{
			// A missing extra reads as WIFI_STATE_UNKNOWN, which no case handles, so it does nothing.
			switch (this.intentData.getIntExtra("wifi_state", WifiManager.WIFI_STATE_UNKNOWN))
			{
			case WifiManager.WIFI_STATE_DISABLING:
				// Wi-Fi disabling while the last type was Wi-Fi reports -1, a transition, before
				// connectivity settles on the new type.
				if (this.receiver.owner.networkType == 11)
				{
					RemoteLog.info("NetworkState", "[SrnCaller]disable for block useless screen sending(Wifi->3G)");
					this.receiver.owner.listener.onStateChanged(-1);
				}
				break;
			}
		}

		this.receiver.owner.active = false;
	}
}
