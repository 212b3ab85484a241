/*
 * Marker event with no payload, carrying only its type.
 */
package com.ralnetra.android.babycam.socket.events;

public class PairWithResponseEvent {
}
