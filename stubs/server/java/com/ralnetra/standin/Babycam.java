// Stand-in for the babycam back end (REST and socket.io servers): parent sessions and pairings shared by both, in memory.
package com.ralnetra.standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class Babycam {

    /** A parent session handed out by POST /v2/login. */
    public static final class Session {
        public final int id;
        public final String token = UUID.randomUUID().toString();
        public final String userId;
        public final String fullName;

        Session(int id, String userId, String fullName) {
            this.id = id;
            this.userId = userId;
            this.fullName = fullName;
        }
    }

    /** A baby device paired with a parent user. */
    public static final class Pairing {
        public final String childId;
        public final String userId;
        public String childName;
        public String parentName;
        public String notificationToken;

        Pairing(String childId, String userId) {
            this.childId = childId;
            this.userId = userId;
        }
    }

    private final List<Session> mSessions = new ArrayList<>();
    private final List<Pairing> mPairings = new ArrayList<>();
    private int mNextSessionId = 1;

    public synchronized void reset() {
        mSessions.clear();
        mPairings.clear();
    }

    synchronized Session newSession(String userId, String fullName) {
        Session session = new Session(mNextSessionId++, userId, fullName);
        mSessions.add(session);
        return session;
    }

    /** The session with this id and token, or null. */
    public synchronized Session session(long id, String token) {
        Session session = session(id);
        return session != null && session.token.equals(token) ? session : null;
    }

    /** The session with this id (no token check), or null. */
    public synchronized Session session(long id) {
        for (Session session : mSessions) {
            if (session.id == id) {
                return session;
            }
        }
        return null;
    }

    public synchronized List<Session> sessions() {
        return new ArrayList<>(mSessions);
    }

    /** Adds or updates the pairing of a child with a parent user. */
    public synchronized Pairing pair(String childId, String childName, String userId, String parentName,
                                     String notificationToken) {
        Pairing pairing = pairing(childId, userId);
        if (pairing == null) {
            pairing = new Pairing(childId, userId);
            mPairings.add(pairing);
        }
        pairing.childName = childName;
        pairing.parentName = parentName;
        pairing.notificationToken = notificationToken;
        return pairing;
    }

    public synchronized Pairing pairing(String childId, String userId) {
        for (Pairing pairing : mPairings) {
            if (pairing.childId.equals(childId) && pairing.userId.equals(userId)) {
                return pairing;
            }
        }
        return null;
    }

    synchronized boolean unpair(String childId, String userId) {
        return mPairings.remove(pairing(childId, userId));
    }

    public synchronized List<Pairing> pairings() {
        return new ArrayList<>(mPairings);
    }
}
