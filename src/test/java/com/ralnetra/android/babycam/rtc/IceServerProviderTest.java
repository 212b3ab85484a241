/*
 * Checks how IceServerProvider keeps its ICE server list. The provider gets a Retrofit client for
 * the rest_babycam_url base with a Gson converter. cacheAged writes a list and its save time into
 * the "web_rtc_ice_servers" preferences, and load calls loadIceServers and runs the main looper
 * until the callback has a list. A 21-hour-old list is used as it is, while a 23-hour-old one is
 * replaced by the server's answer.
 */
package com.ralnetra.android.babycam.rtc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.rest.IceServers;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.PeerConnection;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** ICE servers are asked of v2/ice-servers and kept for 22 hours. */
@RunWith(HostRunner.class)
public class IceServerProviderTest {
    private final Context mApp = RuntimeEnvironment.getApplication();
    private final IceServerProvider mProvider = new IceServerProvider(mApp, new Retrofit.Builder()
            .baseUrl(mApp.getString(R.string.rest_babycam_url)).addConverterFactory(GsonConverterFactory.create())
            .build().create(IceServers.Api.class));

    @Test
    public void aKeptListIsUsedUntilItIs22HoursOld() throws Exception {
        Host.startServers();
        // 21 hours is under the 22-hour limit, so the kept "stun:kept" entry comes back.
        cacheAged(21);
        assertEquals("stun:kept", load().get(0).uri);
        // 23 hours is over the limit, so the provider asks the server.
        cacheAged(23);
        List<PeerConnection.IceServer> servers = load();
        // The server's first entry has an empty username and the second carries a username and
        // password.
        assertEquals("stun:localhost:3478", servers.get(0).uri);
        assertEquals("", servers.get(0).username);
        assertEquals("standin", servers.get(1).username);
        assertEquals("standin-secret", servers.get(1).password);
        // the answer is kept from now on
        long saved = mApp.getSharedPreferences("web_rtc_ice_servers", Context.MODE_PRIVATE).getLong("last_update", 0);
        assertTrue(System.currentTimeMillis() - saved < TimeUnit.MINUTES.toMillis(1));
    }

    private void cacheAged(long hours) {
        // commit() writes at once, so the provider reads this entry and time.
        mApp.getSharedPreferences("web_rtc_ice_servers", Context.MODE_PRIVATE).edit()
                .putString("ice_servers", "[{\"url\":\"stun:kept\"}]")
                .putLong("last_update", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours)).commit();
    }

    private List<PeerConnection.IceServer> load() throws InterruptedException {
        AtomicReference<List<PeerConnection.IceServer>> loaded = new AtomicReference<>();
        mProvider.loadIceServers(loaded::set);
        // Polls for up to 100 × 50 ms = 5 s, idling the main looper each time so callbacks posted
        // to it run.
        for (int i = 0; i < 100 && loaded.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Null if no list came within that time.
        return loaded.get();
    }
}
