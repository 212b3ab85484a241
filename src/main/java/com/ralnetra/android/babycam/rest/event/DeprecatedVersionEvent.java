package com.ralnetra.android.babycam.rest.event;

/***
 * Notifications that the current app version is deprecated.
 */
public class DeprecatedVersionEvent { }
