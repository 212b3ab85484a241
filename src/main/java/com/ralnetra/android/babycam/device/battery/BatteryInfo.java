/*
 * Snapshot of battery state: a whole percentage, whether a power source is plugged in, and a
 * status label. The fields are set only in the constructor and only read afterwards.
 */
package com.ralnetra.android.babycam.device.battery;

public class BatteryInfo {

    private int     mPercentage;
    private boolean mPlugged;
    private String  mChargingStatus;

    public BatteryInfo(int percentage, boolean plugged, String chargingStatus) {
        mPercentage = percentage;
        mPlugged =  plugged;
        mChargingStatus = chargingStatus;
    }

    public String getChargingStatus() {
        return mChargingStatus;
    }

    public int getPercentage() {
        return mPercentage;
    }

    public boolean isPlugged() {
        return mPlugged;
    }
}
