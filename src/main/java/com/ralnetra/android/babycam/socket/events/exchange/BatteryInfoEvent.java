/*
 * Turns an exchange message of outer type battery-info into an event carrying its room and a
 * BatteryInfo built from the nested payload.
 */
package com.ralnetra.android.babycam.socket.events.exchange;

import com.ralnetra.android.babycam.device.battery.BatteryInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class BatteryInfoEvent extends ExchangeEvent {

    private BatteryInfo mBatteryInfo;

    public static BatteryInfoEvent fromJson(JSONObject jsonObject) throws JSONException {
        BatteryInfoEvent batteryInfoEvent = new BatteryInfoEvent();
        batteryInfoEvent.loadRoom(jsonObject);
        JSONObject dataObject = jsonObject.getJSONObject("data").getJSONObject("data");
        // If percents, plugged or chargingStatus is missing or of the wrong type, JSONException is
        // thrown, so no partial event is returned.
        batteryInfoEvent.mBatteryInfo = new BatteryInfo(
                dataObject.getInt("percents"),
                dataObject.getBoolean("plugged"),
                dataObject.getString("chargingStatus"));
        return batteryInfoEvent;
    }

    public BatteryInfo getBatteryInfo() {
        return mBatteryInfo;
    }
}
