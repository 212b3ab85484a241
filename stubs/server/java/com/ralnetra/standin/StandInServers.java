// Stand-in servers for the babycam app: the sign-in service (8481), the babycam REST server (8480), its socket.io server (8482) and push (8483).
package com.ralnetra.standin;

/**
 * Starts the four stand-in servers in this JVM, on localhost only. Run it as a program
 * ({@code java -cp ... com.ralnetra.standin.StandInServers}) or from a test with {@link #start()}.
 */
public final class StandInServers {
    private static StandInServers sRunning;

    private final Accounts mAccounts = new Accounts();
    private final Families mFamilies = new Families(mAccounts);
    private final Babycam mBabycam = new Babycam();
    private final AccountServer mAccountServer = new AccountServer(mAccounts, mFamilies);
    private final BabycamRestServer mRestServer = new BabycamRestServer(mAccounts, mBabycam);
    private final PushServer mPushServer = new PushServer();
    private final SocketServer mSocketServer = new SocketServer(mBabycam, mPushServer);

    private StandInServers() {
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in servers running: account http://localhost:" + Settings.get("standin.account.port")
                + "/, babycam REST http://localhost:" + Settings.get("standin.rest.port")
                + "/, socket.io http://localhost:" + Settings.get("standin.socket.port")
                + ", push http://localhost:" + Settings.get("standin.push.port") + "/");
        Thread.currentThread().join();
    }

    /** Starts the servers, or returns the running ones when they are already started in this class loader. */
    public static synchronized StandInServers start() {
        if (sRunning == null) {
            StandInServers servers = new StandInServers();
            try {
                servers.mAccountServer.start();
                servers.mRestServer.start();
                servers.mSocketServer.start();
                servers.mPushServer.start();
            } catch (Exception e) {
                // Netty may throw a BindException that its signature does not declare.
                servers.stopQuietly();
                throw new IllegalStateException("Cannot start the stand-in servers (a port in use?)", e);
            }
            sRunning = servers;
        }
        return sRunning;
    }

    /** Stops the servers started by {@link #start()}; does nothing when none run. */
    public static synchronized void stop() {
        if (sRunning != null) {
            sRunning.stopQuietly();
            sRunning = null;
        }
    }

    private void stopQuietly() {
        for (Runnable stop : new Runnable[] {mAccountServer::stop, mRestServer::stop, mSocketServer::stop,
                mPushServer::stop}) {
            try {
                stop.run();
            } catch (RuntimeException e) {
                // Not started: nothing to stop.
            }
        }
    }

    private static synchronized StandInServers running() {
        if (sRunning == null) {
            throw new IllegalStateException("The stand-in servers are not started");
        }
        return sRunning;
    }

    /** Forgets every account, token, family, session, pairing, PIN, room and notification. */
    public static void reset() {
        StandInServers servers = running();
        servers.mAccounts.reset();
        servers.mFamilies.reset();
        servers.mBabycam.reset();
        servers.mSocketServer.reset();
        servers.mPushServer.reset();
    }

    /** Accounts and tokens of the sign-in service. */
    public static Accounts accounts() {
        return running().mAccounts;
    }

    /** Families and invitations of the GraphQL API. */
    public static Families families() {
        return running().mFamilies;
    }

    /** Parent sessions (POST /v2/login) and pairings. */
    public static Babycam babycam() {
        return running().mBabycam;
    }

    /** The socket.io server: notifications, rooms, heartbeats. */
    public static SocketServer socket() {
        return running().mSocketServer;
    }
}
