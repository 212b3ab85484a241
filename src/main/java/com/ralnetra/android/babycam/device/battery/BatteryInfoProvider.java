/*
 * Reads the battery state on demand and packs it into a BatteryInfo. getBatteryInfo reads the last
 * battery broadcast, turns level and scale into a whole percentage, and maps the status code to a
 * label through convertStatusToString; it returns null when no reading is available.
 */
package com.ralnetra.android.babycam.device.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryInfoProvider {

    private Context mContext;

    public BatteryInfoProvider(Context context) {
        mContext = context;
    }

    public BatteryInfo getBatteryInfo() {
        BatteryInfo batteryInfo = null;

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for this sticky intent returns its last value without
        // subscribing, so nothing has to be unregistered.
        Intent intent = mContext.registerReceiver(null, filter);
        if (intent != null) {
            int level  = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale  = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

            // If either extra is missing it reads as -1 and null is returned. The percentage is
            // truncated: level 57 of scale 200 gives 0.285 and then 28.
            if (level != -1 && scale != -1) {

                float fraction = (float) level / (float) scale;
                int percentage = (int) (fraction * 100);

                // Any positive plug code counts as plugged; zero and the -1 default both mean not
                // plugged.
                boolean isPlugged = (plugged > 0);
                String chargingStatus = convertStatusToString(status);

                batteryInfo = new BatteryInfo(percentage, isPlugged, chargingStatus);
            }
        }

        return batteryInfo;
    }

    private String convertStatusToString(int status) {
        String statusString = "";

        switch (status) {
        case BatteryManager.BATTERY_STATUS_CHARGING:
            statusString = "BATTERY_STATUS_CHARGING";
            break;
        case BatteryManager.BATTERY_STATUS_DISCHARGING:
            statusString = "BATTERY_STATUS_DISCHARGING";
            break;
        case BatteryManager.BATTERY_STATUS_FULL:
            statusString = "BATTERY_STATUS_FULL";
            break;
        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            statusString = "BATTERY_STATUS_NOT_CHARGING";
            break;
        default:
            statusString = "BATTERY_STATUS_UNKNOWN";
            break;
        }

        return statusString;
    }
}
