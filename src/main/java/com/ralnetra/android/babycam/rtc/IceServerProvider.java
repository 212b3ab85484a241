/*
 * Supplies the ICE server list for WebRTC peer connections. It prefers a copy cached in private
 * SharedPreferences and calls the REST API when that copy is 22 hours old or older. loadIceServers
 * runs the lookup inside an AsyncTask and passes the result to the listener in onPostExecute. A
 * fresh API result is serialized with Gson and stored together with its timestamp, and later calls
 * compare that timestamp against the expiry. The listener receives null when the cache is stale
 * and the API call fails.
 */
package com.ralnetra.android.babycam.rtc;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.rest.IceServers;
import com.ralnetra.android.util.dagger.Application;
import com.google.gson.Gson;

import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.webrtc.PeerConnection;

import retrofit2.Response;

@Singleton
public class IceServerProvider {

    private static final String SHARED_PREFERENCES_NAME = "web_rtc_ice_servers";

    private static final String CACHED_ICE_SERVERS_NAME = "ice_servers";

    private static final String CACHED_ICE_SERVERS_LAST_UPDATE = "last_update";

    /**
     * Example: a list saved at 10:00 stays valid until just before 08:00 the next day, because the
     * check is a strict "greater than".
     */
    private static final long EXPIRATION_TIME = TimeUnit.HOURS.toMillis(22);

    private final Context mContext;

    private final IceServers.Api mApi;

    private final Gson mGson = new Gson();

    /**
     * Receives the converted list, or null when nothing could be loaded.
     */
    public interface IceServersLoadedListener{
        void onLoaded( List<PeerConnection.IceServer> iceServers);
    }

    @Inject
    public IceServerProvider(@Application Context context,
                             IceServers.Api api) {
        mContext = context;
        mApi = api;
    }

    /**
     * Entries without a username become URL-only servers. Entries with a username also pass their
     * credential.
     */
    private List<PeerConnection.IceServer> convertToPeerConnectionIceServers(IceServers.IceServer[] iceServers) {
        LinkedList<PeerConnection.IceServer> peerConnectionIceServers = new LinkedList<>();
        for(IceServers.IceServer iceServer : iceServers) {
            if(null==iceServer.getUsername()){
                peerConnectionIceServers.add(new PeerConnection.IceServer(iceServer.getUrl()));
            } else {
                peerConnectionIceServers.add(new PeerConnection.IceServer(iceServer.getUrl(), iceServer.getUsername(), iceServer.getCredential()));
            }
        }
        return peerConnectionIceServers;
    }

    private IceServers.IceServer[] getFromCache() {
        SharedPreferences preferences = getSharedPreferences();
        String json = preferences.getString(CACHED_ICE_SERVERS_NAME, null);
        // saveToCache writes the list and the timestamp together, so a valid timestamp means this
        // key was stored alongside it.
        return mGson.fromJson(json, IceServers.IceServer[].class);
    }

    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private boolean isCacheValid() {
        SharedPreferences preferences = getSharedPreferences();
        // A missing timestamp defaults to 0, so 0 plus 22 hours lies far in the past and a first
        // run always goes to the API.
        long savedTimestamp = preferences.getLong(CACHED_ICE_SERVERS_LAST_UPDATE, 0L);
        long currentTimestamp = System.currentTimeMillis();
        return (savedTimestamp + EXPIRATION_TIME) > currentTimestamp;
    }

    private IceServers.IceServer[] loadFromApi() {
        try {
            // execute() blocks until the response arrives, which is why this is only reached from
            // doInBackground.
            Response<IceServers.IceServerList> response = mApi.getIceServers().execute();
            // Non-2xx responses, empty bodies and IOExceptions all end in null, so the caller
            // cannot tell these failures apart.
            if(!response.isSuccessful()) {
                Babies.WEB_RTC.e("Loading ice servers failed: "+response.toString());
                return null;
            } else {
                IceServers.IceServerList  iceServerList = response.body();

                if(iceServerList==null){
                    return null;
                }

                return iceServerList.getIceServers();
            }
        } catch (IOException e) {
            Babies.WEB_RTC.e("Loading ice servers failed", e);
            return null;
        }
    }

    // @return null if no data is available
    private List<PeerConnection.IceServer> loadIceServersFromCacheOrApi() {
        IceServers.IceServer[] iceServers;
        // A valid cache skips the network entirely. A stale cache is overwritten only when the API
        // returns a list, so a failed refresh leaves the old entry in place.
        if(isCacheValid()) {
            iceServers = getFromCache();
        } else {
            iceServers = loadFromApi();
            if(null==iceServers) {
                return null;
            } else {
                saveToCache(iceServers);
            }
        }
        return convertToPeerConnectionIceServers(iceServers);
    }

    private void saveToCache(IceServers.IceServer[] iceServers) {
        String json = mGson.toJson(iceServers);
        SharedPreferences.Editor preferencesEditor = getSharedPreferences().edit();
        preferencesEditor.putString(CACHED_ICE_SERVERS_NAME, json);
        preferencesEditor.putLong(CACHED_ICE_SERVERS_LAST_UPDATE, System.currentTimeMillis());
        // apply() commits asynchronously, while later reads through SharedPreferences already see
        // the new values.
        preferencesEditor.apply();
    }

    public void loadIceServers(final IceServersLoadedListener listener){
        // The cache or API lookup runs in doInBackground, and its result, possibly null, is handed
        // to the listener in onPostExecute.
        new AsyncTask<Object, Object, List<PeerConnection.IceServer>>() {
            @Override
            protected List<PeerConnection.IceServer> doInBackground(Object... objects) {
                return loadIceServersFromCacheOrApi();
            }

            @Override
            protected void onPostExecute(List<PeerConnection.IceServer> iceServers) {
                listener.onLoaded(iceServers);
            }
        }.execute();
    }

}
