/*
 * Turns each battery-changed broadcast into display strings held in the static fields of
 * BatteryStatus, and copies the charge percentage into SystemInfo.sharedInfo. Every extra is read
 * with a fallback, so a missing value becomes 0, "Unknown" or "UNPLUGGED" instead of an error.
 */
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

    /**
     * Reference to the SystemInfo passed in at construction; onReceive writes only static fields
     * and does not read it.
     */
    final SystemInfo owner;

    BatteryReceiver(SystemInfo systemInfo) {
        owner = systemInfo;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so registering this receiver for more actions leaves
        // BatteryStatus untouched.
        if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
            int scale = intent.getIntExtra("scale", 100);
            int level = intent.getIntExtra("level", 0);
            // The percentage uses integer division after scaling: level 45 with scale 200 gives
            // 4500 / 200 = "22%". Scale falls back to 100 when absent.
            BatteryStatus.level = level * 100 / scale + "%";
            int status = intent.getIntExtra("status", 0);
            switch (status) {
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    BatteryStatus.status = "CHARGING";
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    BatteryStatus.status = "DISCHARGING";
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    BatteryStatus.status = "NOT_CHARGING";
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    BatteryStatus.status = "FULL";
                    break;
                default:
                    BatteryStatus.status = "Unknown";
                    break;
            }

            BatteryStatus.technology = intent.getStringExtra("technology");
            // Health is kept as the raw BatteryManager code in text form, not as a name.
            BatteryStatus.health = String.valueOf(intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN));
            StringBuffer voltage = new StringBuffer(String.valueOf(intent.getIntExtra("voltage", 0)));
            if (!voltage.toString().equals("0")) {
                // Voltage arrives in millivolts, and a dot after the first digit turns it into
                // volts: 4123 becomes "4.123". A missing value stays "0".
                voltage.insert(1, ".");
            }
            BatteryStatus.voltage = voltage.toString();

            StringBuffer temp = new StringBuffer(String.valueOf(intent.getIntExtra("temperature", 0)));
            if (!temp.toString().equals("0")) {
                // Temperature arrives in tenths of a degree, and a dot before the last digit turns
                // 285 into "28.5".
                temp.insert(temp.length() - 1, ".");
            }
            BatteryStatus.temperature = temp.toString();
            int plugType = intent.getIntExtra("plugged", 0);
            // Only AC and USB get their own label; any other plug code, including 0, reads as
            // UNPLUGGED.
            switch (plugType) {
                case BatteryManager.BATTERY_PLUGGED_AC:
                    BatteryStatus.plugged = "PLUGGED_AC";
                    break;
                case BatteryManager.BATTERY_PLUGGED_USB:
                    BatteryStatus.plugged = "PLUGGED_USB";
                    break;
                default:
                    BatteryStatus.plugged = "UNPLUGGED";
                    break;
            }

            // Same percentage as BatteryStatus.level, recomputed from level and scale.
            SystemInfo.sharedInfo = level * 100 / scale + "%";
        }
    }
}
