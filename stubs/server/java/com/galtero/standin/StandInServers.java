// Stand-in for the servers the app talks to: the assistant back end (BackEnd, HTTPS and websocket
// on 127.0.0.1:443) and the gRPC speech server galtero.ASR/Speech (SpeechServer, 127.0.0.2:443).
// stubs/hosts points the hosts the code names at them and stubs/server/tls/standin.p12 is their
// certificate (both set in pom.xml's surefire argLine). Tests and the start call start(); tests read
// what the servers received through the accessors below.
package com.galtero.standin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInServers {

    /**
     * Robolectric loads test classes again in each sandbox, so the servers and what they record
     * live in the copy the JVM's own class loader holds; every other copy hands its calls to that
     * one. Only java.* types cross over.
     */
    private static final Class<?> HOME = home();

    private static boolean started;

    private StandInServers() {
    }

    private static Class<?> home() {
        try {
            Class<?> c = ClassLoader.getSystemClassLoader().loadClass(StandInServers.class.getName());
            return c == StandInServers.class ? null : c;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Object remote(String name, Object... args) {
        try {
            for (Method m : HOME.getMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        }
    }

    /** Starts both servers once per JVM (daemon threads); later calls return at once. */
    public static void start() {
        if (HOME != null) {
            remote("start");
            return;
        }
        synchronized (StandInServers.class) {
            if (started) return;
            whenFree("127.0.0.1:443", BackEnd::start);
            whenFree("127.0.0.2:443", SpeechServer::start);
            started = true;
        }
    }

    interface Bind {
        void run() throws Exception;
    }

    /**
     * Binds, waiting while another JVM on this machine (a parallel test run) holds the port, up to
     * -Dstandin.bindWaitSeconds (default 600).
     */
    private static void whenFree(String where, Bind bind) {
        long until = System.currentTimeMillis() + 1000L * Integer.getInteger("standin.bindWaitSeconds", 600);
        for (boolean told = false; ; told = true) {
            try {
                bind.run();
                return;
            } catch (Exception e) {
                boolean taken = false;
                for (Throwable t = e; t != null; t = t.getCause()) {
                    taken |= t instanceof java.net.BindException
                            || String.valueOf(t.getMessage()).contains("Address already in use");
                }
                if (!taken || System.currentTimeMillis() > until) {
                    throw new IllegalStateException("stand-in could not start on " + where, e);
                }
                if (!told) System.out.println("stand-in: " + where + " is taken (another test run?), waiting");
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException i) {
                    Thread.currentThread().interrupt();
                    throw new IllegalStateException(i);
                }
            }
        }
    }

    /** Forgets everything the servers recorded and held (conversations, profiles, requests; the location goes back to its default). */
    public static void reset() {
        if (HOME != null) {
            remote("reset");
            return;
        }
        BackEnd.reset();
        SpeechServer.reset();
    }

    /** Every text frame the assistant websocket received, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> wsFrames() {
        if (HOME != null) return (List<String>) remote("wsFrames");
        synchronized (BackEnd.LOCK) {
            return new ArrayList<>(BackEnd.frames);
        }
    }

    /** Every frame the assistant websocket sent back, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> wsReplies() {
        if (HOME != null) return (List<String>) remote("wsReplies");
        synchronized (BackEnd.LOCK) {
            return new ArrayList<>(BackEnd.replies);
        }
    }

    /** Every HTTP request the back end got, as "METHOD host/path?query", oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> requests() {
        if (HOME != null) return (List<String>) remote("requests");
        synchronized (BackEnd.LOCK) {
            return new ArrayList<>(BackEnd.requests);
        }
    }

    /** Headers (names lower-cased) of the last request to the path, or null if none came. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> lastHeaders(String path) {
        if (HOME != null) return (Map<String, String>) remote("lastHeaders", path);
        synchronized (BackEnd.LOCK) {
            Map<String, String> h = BackEnd.headers.get(path);
            return h == null ? null : new LinkedHashMap<>(h);
        }
    }

    /** Body of the last request to the path, or null if none came. */
    public static String lastBody(String path) {
        if (HOME != null) return (String) remote("lastBody", path);
        synchronized (BackEnd.LOCK) {
            return BackEnd.bodies.get(path);
        }
    }

    /** The authorization header of each /oscar/clear request, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> clears() {
        if (HOME != null) return (List<String>) remote("clears");
        synchronized (BackEnd.LOCK) {
            return new ArrayList<>(BackEnd.clears);
        }
    }

    /** The transcripts the back end holds for a user (by authorization header) since its last clear. */
    @SuppressWarnings("unchecked")
    public static List<String> conversation(String authorization) {
        if (HOME != null) return (List<String>) remote("conversation", authorization);
        synchronized (BackEnd.LOCK) {
            List<String> turns = BackEnd.conversations.get(String.valueOf(authorization));
            return turns == null ? new ArrayList<>() : new ArrayList<>(turns);
        }
    }

    /** The profile stored for a user (full_name, email, zipcode), or null if none. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> profile(String authorization) {
        if (HOME != null) return (Map<String, String>) remote("profile", authorization);
        synchronized (BackEnd.LOCK) {
            Map<String, String> p = BackEnd.profiles.get(String.valueOf(authorization));
            return p == null ? null : new LinkedHashMap<>(p);
        }
    }

    /** Muse interactions recorded, each "type action target_id", oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> interactions() {
        if (HOME != null) return (List<String>) remote("interactions");
        synchronized (BackEnd.LOCK) {
            return new ArrayList<>(BackEnd.interactions);
        }
    }

    /** The location the geo-IP and location lookups answer with. */
    public static void setLocation(double latitude, double longitude) {
        if (HOME != null) {
            remote("setLocation", latitude, longitude);
            return;
        }
        BackEnd.latitude = latitude;
        BackEnd.longitude = longitude;
    }

    /** Final transcripts the speech server sent, oldest first ("" when it heard no words). */
    @SuppressWarnings("unchecked")
    public static List<String> speechResults() {
        if (HOME != null) return (List<String>) remote("speechResults");
        synchronized (SpeechServer.LOCK) {
            return new ArrayList<>(SpeechServer.results);
        }
    }

    /** Metadata (names as received) of the last speech call, or null if none came. */
    @SuppressWarnings("unchecked")
    public static Map<String, String> speechMetadata() {
        if (HOME != null) return (Map<String, String>) remote("speechMetadata");
        synchronized (SpeechServer.LOCK) {
            return SpeechServer.metadata == null ? null : new LinkedHashMap<>(SpeechServer.metadata);
        }
    }

    /** Makes the next speech call fail with UNAVAILABLE and this description, as a server fault would. */
    public static void failNextSpeechCall(String description) {
        if (HOME != null) {
            remote("failNextSpeechCall", description);
            return;
        }
        SpeechServer.failure = description;
    }

    /** Makes the back end answer the next requests on this path with 500, as a server fault would. */
    public static void failNext(String path, int times) {
        if (HOME != null) {
            remote("failNext", path, times);
            return;
        }
        synchronized (BackEnd.LOCK) {
            BackEnd.failures.put(path, times);
        }
    }
}
