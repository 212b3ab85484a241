// Stand-in for the Facebook SDK (com.facebook.GraphResponse): the answer to one Graph API request.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final String mRawResponse;

    /**
     * The answer as a JSON object; null when it is missing, has an error status or is no object.
     */
    final JSONObject mJsonObject;

    GraphResponse(String rawResponse, JSONObject jsonObject) {
        mRawResponse = rawResponse;
        mJsonObject = jsonObject;
    }

    /**
     * The response body as sent, also for an error status; null when no answer came.
     */
    public String getRawResponse() {
        return mRawResponse;
    }
}
