package com.raltetix.rs.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/*****
 * 시스템 배터리 정보 얻기- 콜백으로 얻기
 *
 */
final class BatteryReceiver extends BroadcastReceiver {

    final SystemInfo owner;

    BatteryReceiver(SystemInfo systemInfo) {
        owner = systemInfo;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            int level = intent.getIntExtra("scale", 100);
            int value = intent.getIntExtra("level", 0);
            BatteryInfo.batteryLevel = value * 100 / level + "%";
            int status = intent.getIntExtra("status", 0);
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    BatteryInfo.batteryStatus = "CHARGING";
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    BatteryInfo.batteryStatus = "DISCHARGING";
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    BatteryInfo.batteryStatus = "NOT_CHARGING";
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    BatteryInfo.batteryStatus = "FULL";
                    break;
                default:
                    BatteryInfo.batteryStatus = "Unknown";
                    break;
            }

            BatteryInfo.technology = intent.getStringExtra("technology");
            StringBuffer voltage = new StringBuffer(String.valueOf(intent.getIntExtra("voltage", 0)));
            if (!voltage.toString().equals("0")) {
                voltage.insert(1, ".");
            }
            BatteryInfo.voltage = voltage.toString();

            StringBuffer temp = new StringBuffer(String.valueOf(intent.getIntExtra("temperature", 0)));
            if (!temp.toString().equals("0")) {
                temp.insert(temp.length() - 1, ".");
            }
            BatteryInfo.temperature = temp.toString();
            int plugType = intent.getIntExtra("plugged", 0);
            switch (plugType) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    BatteryInfo.plugged = "PLUGGED_AC";
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    BatteryInfo.plugged = "PLUGGED_USB";
                    break;
                default:
                    BatteryInfo.plugged = "UNPLUGGED";
                    break;
            }

            SystemInfo.sharedInfo = value * 100 / level + "%";
        }
    }
}
