// Stand-in for Firebase Cloud Messaging (port 8483): push messages that the babycam server sends to an app instance's token, kept until that device fetches them.
package com.ralnetra.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.ralnetra.standin.Http.map;
import static com.ralnetra.standin.Http.ok;

/** GET /messages/TOKEN answers the messages queued for TOKEN ([{title, body, data}]) and forgets them. */
public final class PushServer {
    private final Map<String, List<Map<String, Object>>> mQueued = new HashMap<>();
    private HttpServer mServer;

    /** Where the device with this token fetches its messages. */
    public static String messagesUrl(String token) {
        return "http://localhost:" + Settings.getInt("standin.push.port") + "/messages/" + token;
    }

    void start() throws IOException {
        mServer = Http.serve(Settings.getInt("standin.push.port"), this::handle);
    }

    void stop() {
        mServer.stop(0);
    }

    /** Queues a message with a notification (title, body) and a data payload (data, as JSON text). */
    synchronized void send(String token, String title, String body, Map<String, Object> data) {
        mQueued.computeIfAbsent(token, key -> new ArrayList<>())
                .add(map("title", title, "body", body, "data", Http.tree(data).toString()));
    }

    synchronized void reset() {
        mQueued.clear();
    }

    private synchronized Http.Reply handle(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        if (!exchange.getRequestMethod().equals("GET") || !path.startsWith("/messages/")) {
            return Http.error(404, "not_found", "error_description", "No such endpoint: " + path);
        }
        List<Map<String, Object>> messages = mQueued.remove(path.substring("/messages/".length()));
        return ok(messages == null ? new ArrayList<>() : messages);
    }
}
