// Stand-in servers (sign-in service, babycam REST, socket.io, push): settings from standin.properties, overridden by system properties.
package com.ralnetra.standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

final class Settings {
    private static final Properties DEFAULTS = new Properties();

    static {
        try (InputStream in = Settings.class.getResourceAsStream("/standin.properties")) {
            if (in != null) {
                DEFAULTS.load(in);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read standin.properties", e);
        }
    }

    private Settings() {
    }

    /** Read on every call, so a test may change a system property while the servers run. */
    static String get(String key) {
        String value = System.getProperty(key, DEFAULTS.getProperty(key));
        if (value == null) {
            throw new IllegalStateException("Missing setting " + key);
        }
        return value.trim();
    }

    static int getInt(String key) {
        return Integer.parseInt(get(key));
    }

    static boolean getBoolean(String key) {
        return Boolean.parseBoolean(get(key));
    }

    static String accountUrl() {
        return "http://localhost:" + getInt("standin.account.port");
    }
}
