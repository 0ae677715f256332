/*
 * Stand-in for the app's backend server (not to be had here): a small HTTP server on this machine.
 * Every path answers the JSON object it is sent (none for a GET) with {"code", "msg", "data"}, the
 * data computed from the request (a Top answer goes beside code and msg instead, bytes go out as
 * they are): /time the server's time now, /user/ (the login) a token derived from what is sent
 * (none when nothing is sent), /report accepts the report, /push/type says (needUpdate) whether the
 * app may use the vendor push type it sends, /push/token takes a non-empty token. The ad core's
 * paths: /api/ad/config a default ad config (at the top of the answer, where AdConfigNetController
 * reads it), /api/ad/position-mapping no product mapped elsewhere, /api/ad/product-config an empty
 * product config, /api/ad/bid a price derived from the bid query (at the top; none for a query
 * naming no position), /api/ad/meteor an own ad made for the request, its material at
 * /api/ad/material (a placeholder image), /api/ad/bid-result and /api/ad/stat accept what they are
 * sent, /api/ad/rebid makes no offer: the app reads its answer under hidden keys; /api/ad/splash
 * accepts, /api/plaque/config has no plaque configured, /api/project/config an empty project
 * config. The song pages' CD pictures (playing, paused) are the plain placeholders img_cd_play.webp
 * and img_cd_pause.webp beside this file. One handler per path: on(path, answer) adds or replaces
 * one. The app reaches it through the ServerConfig.KEY_SERVER_URL setting.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {
    /** A path's answer: the data for the request's JSON body. */
    public interface Answer {
        Object answer(JsonObject body) throws Exception;
    }

    /** An answer the app reads at the top of the reply (beside code and msg), not under data. */
    public static final class Top extends LinkedHashMap<String, Object> {
    }

    /** The own ads' material: a plain 1x1 image (an answer of bytes goes out as it is). */
    private static final byte[] MATERIAL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNQM7IAAAESAJFvyzUtAAAAAElFTkSuQmCC");

    /** Where the song pages' CD pictures lie: the paths of the addresses that the code names. */
    private static final String CD_PICTURES = "/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-";

    private static final Gson GSON = new Gson();
    private final HttpServer server;

    private BackendServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at the port (0: any free one) with the app's paths. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
        backend.on("/time", body -> System.currentTimeMillis());
        backend.on("/user/", BackendServer::login);
        backend.on("/report", body -> true);
        backend.on("/push/type", body -> Collections.singletonMap("needUpdate", isVendorPush(body.get("pushType").getAsInt())));
        backend.on("/push/token", body -> !body.get("token").getAsString().isEmpty());
        backend.on("/api/ad/config", body -> adConfig());
        backend.on("/api/ad/position-mapping", body -> Collections.emptyList());
        backend.on("/api/ad/product-config", body -> Collections.emptyMap());
        backend.on("/api/ad/bid", BackendServer::bid);
        backend.on("/api/ad/bid-result", body -> true);
        backend.on("/api/ad/stat", body -> true);
        backend.on("/api/ad/rebid", body -> Collections.emptyMap());
        backend.on("/api/ad/meteor", body -> meteorAd(body, backend.getUrl() + "/api/ad/material"));
        backend.on("/api/ad/material", body -> MATERIAL);
        backend.on("/api/ad/splash", body -> true);
        backend.on("/api/plaque/config", body -> Collections.emptyList());
        backend.on("/api/project/config", body -> Collections.emptyMap());
        backend.on(CD_PICTURES + "15/img_cd_play.webp", body -> picture("img_cd_play.webp"));
        backend.on(CD_PICTURES + "12/img_cd_pause.webp", body -> picture("img_cd_pause.webp"));
        backend.server.start();
        return backend;
    }

    public BackendServer on(String path, Answer answer) {
        try {
            server.removeContext(path);
        } catch (IllegalArgumentException none) {
            // the path had no handler yet
        }
        server.createContext(path, exchange -> respond(exchange, answer));
        return this;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static byte[] picture(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    private static Object login(JsonObject body) throws Exception {
        if (body.size() == 0) {
            return Collections.emptyMap();
        }
        return Collections.singletonMap("token", String.format("%064x", digest(body)));
    }

    private static BigInteger digest(JsonObject body) throws Exception {
        return new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(body.toString().getBytes(StandardCharsets.UTF_8)));
    }

    /** A plain config under RemoteAdConfig's field names: every position sampled, bidding on, the SDK's app id. */
    private static Top adConfig() {
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("biddingEnabled", true);
        extra.put("sdkAppId", "local");
        Top config = new Top();
        config.put("configId", "default");
        config.put("configVersion", "1");
        config.put("sampleRate", 100);
        config.put("retryCount", 3);
        config.put("extraConfig", extra);
        return config;
    }

    /** The price for a bid query (BidRequest's fields): 1.00 to 99.99 from what it sends; none without a position. */
    private static Top bid(JsonObject body) throws Exception {
        Top answer = new Top();
        if (body.has("positionId")) {
            answer.put("price", 1 + digest(body).mod(BigInteger.valueOf(9900)).intValue() / 100.0);
        }
        return answer;
    }

    /** An own ad (ContentItem's fields) for a request naming a position; none otherwise. */
    private static Map<String, Object> meteorAd(JsonObject body, String materialUrl) throws Exception {
        if (!body.has("positionId")) {
            return null;
        }
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("code", String.format("%064x", digest(body)).substring(0, 16));
        ad.put("title", "Ad for " + body.get("positionId").getAsString());
        ad.put("cursor", Collections.singletonMap("createdAt", materialUrl));
        return ad;
    }

    /** The vendor push types the backend takes: 3 Xiaomi, 4 OPPO, 5 Meizu, 6 vivo (else Getui). */
    private static boolean isVendorPush(int pushType) {
        return pushType >= 3 && pushType <= 6;
    }

    private static void respond(HttpExchange exchange, Answer answer) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        Object data = null;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            data = answer.answer(body);
            reply.put("code", 0);
            reply.put("msg", "");
            if (data instanceof Top) {
                reply.putAll((Top) data);
            } else {
                reply.put("data", data);
            }
        } catch (Exception e) {
            reply.put("code", 500);
            reply.put("msg", String.valueOf(e.getMessage()));
        }
        if (data instanceof byte[]) {
            send(exchange, (byte[]) data, "application/octet-stream");
        } else {
            send(exchange, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private static void send(HttpExchange exchange, byte[] bytes, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
