// Stand-in for the assistant back end and the web hosts the app names (dev.assistant.example,
// dev.service.example, service.example, m.*.example, media.example, telize-v1.p.rapidapi.com):
// one MockWebServer on 127.0.0.1:443 over TLS whose every reply is computed from the request.
// /oscar/ws/text_ws (websocket), /oscar/clear, /oscar/user/profile, Muse interactions, geo-IP and
// location lookups, generated audio, a small video, Weex bundles.
package com.galtero.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.Headers;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class BackEnd extends Dispatcher {

    static final Object LOCK = new Object();
    static final List<String> frames = new ArrayList<>();
    static final List<String> replies = new ArrayList<>();
    static final List<String> requests = new ArrayList<>();
    static final Map<String, Map<String, String>> headers = new HashMap<>();
    static final Map<String, String> bodies = new HashMap<>();
    static final List<String> clears = new ArrayList<>();
    static final Map<String, List<String>> conversations = new HashMap<>();
    static final Map<String, Map<String, String>> profiles = new HashMap<>();
    static final List<String> interactions = new ArrayList<>();
    /** Paths whose next requests are answered 500, as a failing server would, with how many remain. */
    static final Map<String, Integer> failures = new HashMap<>();
    static volatile double latitude;
    static volatile double longitude;

    private static final Pattern MUSE = Pattern.compile("/muse/([^/]+)/interactions/(like|dislike|hide)");
    private static final Pattern ZIP = Pattern.compile("\\d{5}");

    static {
        defaultLocation();
    }

    /** "lat,lon" from -Dstandin.location, else San Francisco. */
    private static void defaultLocation() {
        String[] at = System.getProperty("standin.location", "37.7749,-122.4194").split(",");
        latitude = Double.parseDouble(at[0].trim());
        longitude = Double.parseDouble(at[1].trim());
    }

    private BackEnd() {
    }

    static void start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.useHttps(sslContext().getSocketFactory(), false);
        server.setDispatcher(new BackEnd());
        server.start(InetAddress.getByName("127.0.0.1"), 443);
    }

    static void reset() {
        synchronized (LOCK) {
            frames.clear();
            replies.clear();
            requests.clear();
            headers.clear();
            bodies.clear();
            clears.clear();
            conversations.clear();
            profiles.clear();
            interactions.clear();
            failures.clear();
        }
        defaultLocation();
    }

    /** The stand-ins' key and certificate: the trust store the test JVM is given (pom.xml). */
    static KeyManagerFactory keyManagers() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "standin").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(
                System.getProperty("javax.net.ssl.trustStore", "stubs/server/tls/standin.p12")))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        return kmf;
    }

    private static SSLContext sslContext() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers().getKeyManagers(), null, null);
        return context;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String method = request.getMethod();
        String path = request.getRequestUrl().encodedPath();
        String auth = String.valueOf(request.getHeader("authorization"));
        String body = request.getBody().readUtf8();
        synchronized (LOCK) {
            String host = request.getHeader("Host") != null ? request.getHeader("Host") : request.getHeader(":authority");
            requests.add(method + " " + host + path
                    + (request.getRequestUrl().encodedQuery() == null ? "" : "?" + request.getRequestUrl().encodedQuery()));
            Map<String, String> h = new LinkedHashMap<>();
            Headers all = request.getHeaders();
            for (int i = 0; i < all.size(); i++) h.put(all.name(i).toLowerCase(Locale.ROOT), all.value(i));
            headers.put(path, h);
            bodies.put(path, body);
            Integer left = failures.get(path);
            if (left != null && left > 0) {
                failures.put(path, left - 1);
                return json(500, "{\"error\":\"server fault\"}");
            }
        }
        boolean get = method.equals("GET");
        boolean post = method.equals("POST");
        Matcher muse = MUSE.matcher(path);

        if (path.equals("/oscar/ws/text_ws") && get) {
            return new MockResponse().withWebSocketUpgrade(new Conversation(auth));
        }
        if (path.equals("/oscar/clear") && (get || post)) {
            synchronized (LOCK) {
                clears.add(auth);
                conversations.remove(auth);
            }
            return json(200, "{}");
        }
        if (path.equals("/oscar/user/profile") && (post || method.equals("PUT") || method.equals("PATCH"))) {
            JsonObject o = object(body);
            if (o == null) return json(400, "{\"error\":\"the body is not a JSON object\"}");
            Map<String, String> update = new LinkedHashMap<>();
            for (String key : new String[]{"full_name", "email", "zipcode"}) {
                if (o.has(key) && !o.get(key).isJsonNull()) update.put(key, o.get(key).getAsString());
            }
            if (update.containsKey("zipcode") && !ZIP.matcher(update.get("zipcode")).matches()) {
                return json(400, "{\"error\":\"zipcode must be 5 digits\"}");
            }
            synchronized (LOCK) {
                profiles.computeIfAbsent(auth, k -> new LinkedHashMap<>()).putAll(update);
            }
            return json(200, new com.google.gson.Gson().toJson(update));
        }
        if (muse.matches() && post) {
            String target = request.getRequestUrl().queryParameter("target_id");
            synchronized (LOCK) {
                interactions.add(muse.group(1) + " " + muse.group(2) + " " + target);
            }
            return json(200, "{}");
        }
        if ((path.equals("/fission/geoip") || path.equals("/location")) && get) {
            return json(200, "{\"latitude\":" + latitude + ",\"longitude\":" + longitude + "}");
        }
        if (path.startsWith("/media/audio/") && path.endsWith(".wav") && get) {
            return new MockResponse().setHeader("Content-Type", "audio/wav")
                    .setBody(new Buffer().write(tone(path)));
        }
        if (path.startsWith("/media/video/") && path.endsWith(".mp4") && get) {
            try {
                Path clip = Paths.get(System.getProperty("standin.dir", "stubs/server"), "media", "clip.mp4");
                return new MockResponse().setHeader("Content-Type", "video/mp4")
                        .setBody(new Buffer().write(Files.readAllBytes(clip)));
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
        if (path.startsWith("/ui/") && path.endsWith(".js") && get) {
            return new MockResponse().setHeader("Content-Type", "application/javascript")
                    .setBody("// stand-in Weex bundle " + path + "\n");
        }
        return json(404, "{\"error\":\"no such path\"}");
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }

    private static JsonObject object(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A WAV tone (16 kHz mono 16-bit, 0.6 s) whose pitch follows the file name. */
    static byte[] tone(String name) {
        int rate = 16000;
        int samples = rate * 6 / 10;
        double hz = 330 + Math.floorMod(name.hashCode(), 8) * 55;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            double fade = Math.min(1.0, Math.min(i, samples - i) / 800.0);
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 12000 * fade));
        }
        return b.array();
    }

    /**
     * One websocket: each text frame is answered with JSON frames computed from it, then the
     * server closes with 1000, as the app's client expects.
     */
    private static final class Conversation extends WebSocketListener {
        private final String auth;

        Conversation(String auth) {
            this.auth = auth;
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            List<String> out = answer(text);
            synchronized (LOCK) {
                frames.add(text);
                replies.addAll(out);
            }
            for (String frame : out) webSocket.send(frame);
            webSocket.close(1000, null);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        private List<String> answer(String text) {
            List<String> out = new ArrayList<>();
            JsonObject in = object(text);
            if (in == null) {
                out.add(message("error", "error_text", "The message was not understood."));
                return out;
            }
            // a message of the app's own kind is answered with itself
            if (in.has("msg_type")) {
                out.add(in.toString());
                return out;
            }
            String transcript = null;
            if (in.has("alternatives") && in.get("alternatives").isJsonArray()) {
                JsonArray alternatives = in.getAsJsonArray("alternatives");
                double best = Double.NEGATIVE_INFINITY;
                for (JsonElement a : alternatives) {
                    if (!a.isJsonObject() || !a.getAsJsonObject().has("transcript")) continue;
                    JsonObject alt = a.getAsJsonObject();
                    double confidence = alt.has("confidence") ? alt.get("confidence").getAsDouble() : 0;
                    if (transcript == null || confidence > best) {
                        transcript = alt.get("transcript").getAsString();
                        best = confidence;
                    }
                }
            }
            if (transcript == null) {
                String about = in.has("user_action") ? "Noted: " + in.get("user_action") : "Say or type something.";
                out.add(message("kai_text", "kai_text", about));
                return out;
            }
            int turn;
            synchronized (LOCK) {
                List<String> turns = conversations.computeIfAbsent(auth, k -> new ArrayList<>());
                turns.add(transcript);
                turn = turns.size();
            }
            JsonObject user = new JsonObject();
            user.addProperty("msg_type", "user_text");
            user.addProperty("user_text", transcript);
            user.addProperty("text", transcript);
            out.add(user.toString());
            JsonObject kai = new JsonObject();
            String reply = "You said \"" + transcript + "\"" + (turn > 1 ? " (message " + turn + " since the last clear)." : ".");
            kai.addProperty("msg_type", "kai_text");
            kai.addProperty("kai_text", reply);
            kai.addProperty("text", reply);
            out.add(kai.toString());
            return out;
        }

        private static String message(String type, String key, String value) {
            JsonObject o = new JsonObject();
            o.addProperty("msg_type", type);
            o.addProperty(key, value);
            if (!key.equals("text")) o.addProperty("text", value);
            return o.toString();
        }
    }
}
