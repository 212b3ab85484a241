// Stand-in for the sign-in service (account server, port 8481): OAuth token, certs, account REST, countries, Facebook Graph /me and GraphQL.
package com.ralnetra.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jose4j.jwk.JsonWebKey;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ralnetra.standin.Http.Reply;
import static com.ralnetra.standin.Http.map;
import static com.ralnetra.standin.Http.ok;
import static com.ralnetra.standin.Http.string;

final class AccountServer {
    private final Accounts mAccounts;
    private final Families mFamilies;
    private final JsonObject mCountries = Http.resource("countries.json");
    private final JsonObject mFacebookUsers = Http.resource("facebook-users.json");
    private HttpServer mServer;

    AccountServer(Accounts accounts, Families families) {
        mAccounts = accounts;
        mFamilies = families;
    }

    void start() throws IOException {
        mServer = Http.serve(Settings.getInt("standin.account.port"), this::handle);
    }

    void stop() {
        mServer.stop(0);
    }

    /** Routes that the app calls with its client id and secret (Basic), not with a user's token. */
    private static final Set<String> CLIENT_ROUTES = Set.of("POST /auth/token", "POST /account/registration",
            "POST /account/exists", "POST /account/lost-password/request-token");

    private static Reply error(String code, String description) {
        return Http.error(400, code, "error_description", description);
    }

    private static Reply invalidToken() {
        return Http.error(401, "invalid_token", "error_description", "The access token is unknown or expired.");
    }

    private Reply handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        if (CLIENT_ROUTES.contains(route) && !clientAuthenticated(exchange)) {
            // 400, not 401: a 401 makes the app's OkHttp authenticator retry with a bearer token.
            return error("invalid_client", "Unknown client id or secret.");
        }
        switch (route) {
            case "GET /auth/certs":
                if (Settings.getInt("standin.account.certsStatus") != 200) {
                    return Http.error(Settings.getInt("standin.account.certsStatus"), "server_error",
                            "error_description", "The keys cannot be read now.");
                }
                return ok(map("keys", List.of(new JsonParser().parse(
                        mAccounts.key().toJson(JsonWebKey.OutputControlLevel.PUBLIC_ONLY)))));
            case "GET /auth/me": {
                Accounts.Account account = bearer(exchange);
                return account == null ? invalidToken() : ok(account.toJson());
            }
            case "GET /countries":
                return ok(mCountries);
            case "GET /facebook/me":
                return facebookMe(Http.form(exchange.getRequestURI().getRawQuery()));
            case "POST /": {
                Accounts.Account account = bearer(exchange);
                return account == null ? invalidToken() : ok(mFamilies.execute(account, Http.bodyJson(exchange)));
            }
            case "POST /auth/token":
                return token(Http.form(Http.bodyText(exchange)));
            case "POST /account/registration":
                return register(Http.bodyJson(exchange));
            case "POST /account/exists": {
                JsonObject body = Http.bodyJson(exchange);
                String email = body == null ? null : string(body, "email");
                return ok(map("account_exists", mAccounts.byEmail(email) != null));
            }
            case "POST /account/lost-password/request-token": {
                JsonObject body = Http.bodyJson(exchange);
                String email = body == null ? null : string(body, "email");
                if (mAccounts.byEmail(email) != null) {
                    mAccounts.requestPasswordReset(email);
                }
                // Unknown emails get the same answer, so the endpoint does not tell who has an account.
                return ok(map());
            }
            case "POST /account/change-password":
            case "PUT /account/user-info":
            case "POST /account/change-email/request-token": {
                Accounts.Account account = bearer(exchange);
                return account == null ? invalidToken() : changeAccount(route, account, Http.bodyJson(exchange));
            }
            default:
                return Http.error(404, "not_found", "error_description", "No such endpoint: " + route);
        }
    }

    private boolean clientAuthenticated(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Basic ")) {
            return false;
        }
        String expected = Settings.get("standin.account.clientId") + ":" + Settings.get("standin.account.clientSecret");
        try {
            return expected.equals(new String(Base64.getDecoder().decode(header.substring(6).trim()),
                    StandardCharsets.UTF_8));
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private Accounts.Account bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ")
                ? mAccounts.byAccessToken(header.substring(7).trim()) : null;
    }

    private JsonObject facebookUser(String token) {
        for (JsonElement user : mFacebookUsers.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("token").getAsString().equals(token)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply token(Map<String, String> form) {
        String grantType = String.valueOf(form.get("grant_type"));
        switch (grantType) {
            case "password": {
                Accounts.Account account = mAccounts.byEmail(form.get("username"));
                if (account != null && account.password == null) {
                    return error("account_without_password", "This account signs in with Facebook and has no password.");
                }
                if (account == null || !account.password.equals(form.get("password"))) {
                    return error("invalid_credentials", "Wrong email or password.");
                }
                return ok(mAccounts.issue(account, null));
            }
            case "facebook": {
                JsonObject user = facebookUser(form.get("facebook_access_token"));
                if (user == null) {
                    return error("invalid_facebook_access_token", "The Facebook access token is not valid.");
                }
                Accounts.Account account = mAccounts.byFacebookId(user.get("id").getAsString());
                if (account != null) {
                    return ok(mAccounts.issue(account, null));
                }
                if (mAccounts.byEmail(string(user, "email")) != null) {
                    return error("account_with_password", "An account with this email signs in with a password.");
                }
                return error("registration_required", "No account is registered for this Facebook user.");
            }
            case "refresh_token": {
                Accounts.Account account = mAccounts.byRefreshToken(form.get("refresh_token"));
                return account == null ? error("invalid_grant", "The refresh token is not valid.")
                        : ok(mAccounts.issue(account, form.get("refresh_token")));
            }
            default:
                return error("unsupported_grant_type", "Unsupported grant_type " + grantType + ".");
        }
    }

    private Reply register(JsonObject body) {
        String given = body == null ? null : string(body, "name", "given");
        String family = body == null ? null : string(body, "name", "family");
        String country = body == null ? null : string(body, "country");
        if (given == null || family == null || country == null) {
            return error("invalid_request", "name.given, name.family and country are required.");
        }
        Accounts.Account account = new Accounts.Account();
        if ("facebook".equals(string(body, "type"))) {
            JsonObject user = facebookUser(string(body, "facebook_access_token"));
            if (user == null) {
                return error("invalid_facebook_access_token", "The Facebook access token is not valid.");
            }
            if (mAccounts.byFacebookId(user.get("id").getAsString()) != null) {
                return error("account_already_exists", "This Facebook user already has an account.");
            }
            account.email = string(user, "email");
            account.facebookId = user.get("id").getAsString();
            account.type = "facebook";
        } else {
            account.email = string(body, "email");
            account.password = string(body, "password");
            account.type = "password";
            if (account.email == null || account.password == null) {
                return error("invalid_request", "email and password are required.");
            }
        }
        if (mAccounts.byEmail(account.email) != null) {
            return error("duplicate_email", "This email is already in use.");
        }
        account.email = account.email.trim();
        account.givenName = given;
        account.familyName = family;
        account.middleName = string(body, "name", "middle");
        account.countryCode = country;
        account.analytics = Boolean.parseBoolean(string(body, "agreements", "analytics"));
        mAccounts.add(account);
        return new Reply(201, account.toJson());
    }

    private Reply changeAccount(String route, Accounts.Account account, JsonObject body) {
        if (body == null) {
            return error("invalid_request", "A JSON body is required.");
        }
        if (route.equals("POST /account/change-password")) {
            String newPassword = string(body, "new_password");
            if (account.password == null || !account.password.equals(string(body, "old_password"))) {
                return error("password_not_match", "The old password does not match.");
            }
            if (newPassword == null) {
                return error("invalid_request", "new_password is required.");
            }
            account.password = newPassword;
        } else if (route.equals("PUT /account/user-info")) {
            String given = string(body, "name", "given");
            String family = string(body, "name", "family");
            String country = string(body, "country");
            if (given == null || family == null || country == null) {
                return error("invalid_request", "name.given, name.family and country are required.");
            }
            account.givenName = given;
            account.familyName = family;
            account.middleName = string(body, "name", "middle");
            account.countryCode = country;
        } else {
            String newEmail = string(body, "new_email");
            if (newEmail == null) {
                return error("invalid_request", "new_email is required.");
            }
            if (mAccounts.byEmail(newEmail) != null) {
                return error("duplicate_email", "This email is already in use.");
            }
            mAccounts.requestEmailChange(account, newEmail.trim());
        }
        return ok(map());
    }

    /** Facebook Graph GET /me: the fields asked for, such as "email,first_name,location{location{country_code}}". */
    private Reply facebookMe(Map<String, String> query) {
        JsonObject user = facebookUser(query.get("access_token"));
        if (user == null) {
            return new Reply(400, map("error", map("message", "Invalid OAuth access token.",
                    "type", "OAuthException", "code", 190)));
        }
        String fields = query.getOrDefault("fields", "id,name");
        Map<String, Object> me = map("id", user.get("id").getAsString());
        for (String field : topLevel(fields)) {
            String name = field.replaceAll("\\{.*", "").trim();
            if (name.equals("name")) {
                me.put("name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
            } else if (name.equals("location") && user.has("country_code")) {
                String code = user.get("country_code").getAsString();
                Map<String, Object> address = map();
                // A bare "location" field, with no braces, gets an object holding both
                // country_code and country in this stub. In the Graph API, location is a Page
                // reference, and without sub-fields it returns only that page's id and name.
                if (field.contains("country_code") || !field.contains("{")) {
                    address.put("country_code", code);
                }
                if (field.matches(".*[{,]\\s*country\\s*[},].*") || !field.contains("{")) {
                    address.put("country", countryName(code));
                }
                me.put("location", map("id", "location-" + code, "location", address));
            } else if (!name.equals("token") && !name.equals("country_code") && user.has(name)) {
                me.put(name, user.get(name).getAsString());
            }
        }
        return ok(me);
    }

    /** Splits a Graph fields list at the commas outside braces. */
    private static List<String> topLevel(String fields) {
        List<String> parts = new ArrayList<>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < fields.length(); i++) {
            char c = fields.charAt(i);
            depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            if (c == ',' && depth == 0) {
                parts.add(fields.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(fields.substring(start));
        return parts;
    }

    private String countryName(String code) {
        for (JsonElement country : mCountries.getAsJsonArray("countries")) {
            if (country.getAsJsonObject().get("code").getAsString().equals(code)) {
                return country.getAsJsonObject().get("name").getAsString();
            }
        }
        return code;
    }
}
