// Stand-in for the babycam REST server (port 8480): versions, v2/login, v2/ice-servers and v2/pair.
package com.ralnetra.standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ralnetra.standin.Http.Reply;
import static com.ralnetra.standin.Http.map;
import static com.ralnetra.standin.Http.ok;
import static com.ralnetra.standin.Http.string;

final class BabycamRestServer {
    private final Accounts mAccounts;
    private final Babycam mBabycam;
    private HttpServer mServer;

    BabycamRestServer(Accounts accounts, Babycam babycam) {
        mAccounts = accounts;
        mBabycam = babycam;
    }

    void start() throws IOException {
        mServer = Http.serve(Settings.getInt("standin.rest.port"), this::handle);
    }

    void stop() {
        mServer.stop(0);
    }

    /** Error bodies of this server use camelCase: {"error","errorDescription"}. */
    private static Reply error(int status, String code, String description) {
        return Http.error(status, code, "errorDescription", description);
    }

    private Reply handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        String apiLevel = exchange.getRequestHeaders().getFirst("X-Api-Version");
        if (!route.equals("GET /versions") && apiLevel != null
                && Integer.parseInt(apiLevel.trim()) < Settings.getInt("standin.api.current")) {
            return error(426, "outdated-api", "API level " + apiLevel + " is no longer supported.");
        }
        switch (route) {
            case "GET /versions":
                return ok(map("api", map("current", Settings.getInt("standin.api.current")),
                        "android", map("min", Settings.get("standin.android.min"))));
            case "POST /v2/login":
                return login(Http.bodyJson(exchange));
            case "GET /v2/ice-servers":
                return ok(map("iceServers", iceServers()));
            case "DELETE /v2/pair":
                return unpair(Http.bodyJson(exchange));
            default:
                return error(404, "not_found", "No such endpoint: " + route);
        }
    }

    private Reply login(JsonObject body) {
        if (body == null || !"caree".equals(string(body, "credentials", "type"))) {
            return error(400, "invalid_request", "credentials.type must be \"caree\".");
        }
        Accounts.Account account = mAccounts.byAccessToken(string(body, "credentials", "accessToken"));
        if (account == null) {
            return error(401, "invalid_credentials", "The access token is unknown or expired.");
        }
        Babycam.Session session = mBabycam.newSession(account.sub, account.fullName());
        return ok(map("id", account.sub, "fullName", session.fullName,
                "session", map("id", session.id, "token", session.token)));
    }

    private static List<Map<String, Object>> iceServers() {
        List<Map<String, Object>> servers = new ArrayList<>();
        for (String entry : Settings.get("standin.iceServers").split(",")) {
            String[] parts = entry.trim().split("\\|");
            Map<String, Object> server = map("url", parts[0]);
            if (parts.length == 3) {
                server.put("username", parts[1]);
                server.put("credential", parts[2]);
            }
            servers.add(server);
        }
        return servers;
    }

    /** {"childDevice":{"id"},"parentSession":{"id","token"}} or {"childDevice":{"id"},"user":{"id"}}. */
    private Reply unpair(JsonObject body) {
        String childId = body == null ? null : string(body, "childDevice", "id");
        if (childId == null) {
            return error(400, "invalid_request", "childDevice.id is required.");
        }
        String userId = string(body, "user", "id");
        if (userId == null) {
            Babycam.Session session = null;
            try {
                session = mBabycam.session(Long.parseLong(String.valueOf(string(body, "parentSession", "id"))),
                        string(body, "parentSession", "token"));
            } catch (NumberFormatException e) {
                // No session id sent (or "parentSession": null): session stays null.
            }
            if (session == null) {
                return error(401, "invalid_credentials", "A valid parentSession or a user is required.");
            }
            userId = session.userId;
        }
        if (!mBabycam.unpair(childId, userId)) {
            return error(404, "not_found", "Device " + childId + " is not paired with user " + userId + ".");
        }
        return ok(map());
    }
}
