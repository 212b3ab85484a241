// Stand-in for the Facebook SDK (com.facebook.GraphResponse): the answer to one Graph API request.
package com.facebook;

public class GraphResponse {

    private final String mRawResponse;

    GraphResponse(String rawResponse) {
        mRawResponse = rawResponse;
    }

    /**
     * The response body as sent, also for an error status; null when no answer came.
     */
    public String getRawResponse() {
        return mRawResponse;
    }
}
