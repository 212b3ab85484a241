/*
 * Parses the payload of the "application error" event into a list of typed error entries. isError
 * lets a caller check whether a JSON payload carries errors before calling fromJson.
 */
package com.ralnetra.android.babycam.socket.events;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationErrorEvent {

    /**
     * Requires an "errors" array in which each element has string "type" and "message" keys;
     * otherwise a JSONException is thrown. For example {"errors":[{"type":"a","message":"b"}]}
     * gives one Error with type "a" and message "b".
     */
    public static ApplicationErrorEvent fromJson(JSONObject obj) throws JSONException {
        ApplicationErrorEvent event = new ApplicationErrorEvent();

        JSONArray errors = obj.getJSONArray("errors");
        for (int i = 0; i < errors.length(); i++) {
            event.mErrors.add(new Error(
                    errors.getJSONObject(i).getString("type"),
                    errors.getJSONObject(i).getString("message")));
        }

        return event;
    }

    /**
     * Only checks that the key is present. The value can still be a non-array that makes fromJson
     * throw.
     */
    public static boolean isError(JSONObject data) {
        return data.has("errors");
    }

    private ArrayList<Error> mErrors = new ArrayList<>();

    /**
     * Returns the internal list itself, so changes a caller makes to it show up in this event.
     */
    public ArrayList<Error> getErrors() {
        return mErrors;
    }

    public static class Error {

        private String mType;
        private String mMessage;

        Error(String type, String message) {
            mType = type;
            mMessage = message;
        }

        public String getMessage() {
            return mMessage;
        }
        public String getType() {
            return mType;
        }
    }

    public static final String EVENT_NAME = "application error";
}
