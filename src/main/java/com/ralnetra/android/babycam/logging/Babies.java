/*
 * Fixed logging categories, held as shared static Baby instances that are each created once, when
 * the class loads, with a short lowercase tag.
 */
package com.ralnetra.android.babycam.logging;

import com.ralnetra.android.util.logging.Baby;

/**
 * Logging categories. Every class in your project that logs should use one of these Baby
 * instances.
 */
@SuppressWarnings("unused")
public class Babies {

    /**
     * The private constructor stops instantiation, so the categories are reached only through the
     * static fields.
     */
    private Babies(){}

    /**
     * Each constant pairs a field name with its own tag string, and no two fields here share a
     * tag; WEB_RTC's tag drops the underscore.
     */
    public static final Baby BUS = new Baby("bus");
    public static final Baby COMMON = new Baby("common");
    public static final Baby CONNECTIVITY = new Baby("connectivity");
    public static final Baby DATABASE = new Baby("database");
    public static final Baby DEV = new Baby("dev");
    public static final Baby LOGIN = new Baby("login");
    public static final Baby PUSH = new Baby("push");
    public static final Baby REGISTRATION = new Baby("registration");
    public static final Baby REST = new Baby("rest");
    public static final Baby SETTINGS = new Baby("settings");
    public static final Baby SOCKET = new Baby("socket");
    public static final Baby SOUND = new Baby("sound");
    public static final Baby STATS = new Baby("stats");
    public static final Baby TRACKING = new Baby("tracking");
    public static final Baby UI = new Baby("ui");
    public static final Baby UTIL = new Baby("util");
    public static final Baby WEB_RTC = new Baby("webrtc");
    public static final Baby NOISE = new Baby("noise");
}
