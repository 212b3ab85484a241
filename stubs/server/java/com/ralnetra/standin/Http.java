// Stand-in servers (sign-in service, babycam REST, push): small helpers for the JDK HTTP server and JSON.
package com.ralnetra.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class Http {
    static final Gson GSON = new Gson();

    private Http() {
    }

    /** A handler that answers with a status and a JSON body (null: no body). */
    interface Route {
        Reply handle(HttpExchange exchange) throws IOException;
    }

    static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A JSON object from alternating keys and values, in that order. */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    static Reply error(int status, String code, String descriptionKey, String description) {
        return new Reply(status, map("error", code, descriptionKey, description));
    }

    /** Binds a server on the loopback interface; every request goes to the given route. */
    static HttpServer serve(int port, Route route) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(Settings.get("standin.host"), port), 50);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "standin-http-" + port);
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", exchange -> {
            try {
                send(exchange, route.handle(exchange));
            } catch (IOException | RuntimeException | Error e) {
                e.printStackTrace();
                send(exchange, error(500, "server_error", "error_description", String.valueOf(e)));
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static void send(HttpExchange exchange, Reply reply) throws IOException {
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status == 200 ? 204 : reply.status, -1);
            return;
        }
        byte[] bytes = tree(reply.body).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Maps, lists, strings, numbers and booleans as a JSON tree. Gson 2.8.5 cannot serialize JDK
     * collections such as Collections.emptyList() on Java 17, so bodies are converted by hand.
     */
    static JsonElement tree(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof JsonElement) {
            return (JsonElement) value;
        } else if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.add(String.valueOf(entry.getKey()), tree(entry.getValue()));
            }
            return object;
        } else if (value instanceof Iterable) {
            JsonArray array = new JsonArray();
            for (Object item : (Iterable<?>) value) {
                array.add(tree(item));
            }
            return array;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    static String bodyText(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The JSON object sent, or null when the body is not a JSON object. */
    static JsonObject bodyJson(HttpExchange exchange) throws IOException {
        try {
            JsonElement element = new JsonParser().parse(bodyText(exchange));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Decodes a form-urlencoded body or a query string. */
    static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** A string member of a JSON object, or null when absent or not a string/number. */
    static String string(JsonObject object, String... path) {
        JsonElement element = object;
        for (String key : path) {
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            element = element.getAsJsonObject().get(key);
        }
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /** A data file from the class path (stubs/server/resources), parsed leniently so a // comment line is allowed. */
    static JsonObject resource(String name) {
        try (InputStream in = Http.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IllegalStateException("Missing resource " + name);
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
    }
}
