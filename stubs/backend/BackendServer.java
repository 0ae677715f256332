/*
 * Stand-in for the app's backend server (not to be had here): a small HTTP server on this machine.
 * Every path answers a POSTed JSON object with {"code", "msg", "data"}, the data computed from the
 * request: /time the server's time now, /user/ (the login) a token derived from what is sent
 * (none when nothing is sent), /report accepts the report, /push/type says (needUpdate) whether the
 * app may use the vendor push type it sends, /push/token takes a non-empty token. One handler per
 * path: on(path, answer) adds or replaces one. The app reaches it through the ServerConfig.KEY_SERVER_URL setting.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BackendServer {
    /** A path's answer: the data for the request's JSON body. */
    public interface Answer {
        Object answer(JsonObject body) throws Exception;
    }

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

    private static Object login(JsonObject body) throws Exception {
        if (body.size() == 0) {
            return Collections.emptyMap();
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(body.toString().getBytes(StandardCharsets.UTF_8));
        return Collections.singletonMap("token", String.format("%064x", new BigInteger(1, digest)));
    }

    /** The vendor push types the backend takes: 3 Xiaomi, 4 OPPO, 5 Meizu, 6 vivo (else Getui). */
    private static boolean isVendorPush(int pushType) {
        return pushType >= 3 && pushType <= 6;
    }

    private static void respond(HttpExchange exchange, Answer answer) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            Object data = answer.answer(body);
            reply.put("code", 0);
            reply.put("msg", "");
            reply.put("data", data);
        } catch (Exception e) {
            reply.put("code", 500);
            reply.put("msg", String.valueOf(e.getMessage()));
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
