// Stand-in for the FCM legacy HTTP send endpoint (POST /fcm/send) on 127.0.0.1; see the README.
package fcm;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FcmServer {
    private final HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();

    private FcmServer(HttpServer server) {
        this.server = server;
    }

    public static FcmServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        FcmServer fcm = new FcmServer(http);
        http.createContext("/", fcm::handle);
        http.start();
        return fcm;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The bodies of the send requests received so far. */
    public List<String> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"/fcm/send".equals(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "POST");
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(body);
            Message message;
            try {
                message = new Gson().fromJson(body, Message.class);
            } catch (JsonParseException e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            // Only the to field is read and no Authorization header is checked, whereas the FCM
            // legacy endpoint answers 401 without a valid server key; this reply also omits the
            // multicast_id and per-message results fields.
            boolean sent = message != null && FirebaseInstanceId.isIssued(message.to);
            byte[] answer = (sent ? "{\"success\":1,\"failure\":0}" : "{\"success\":0,\"failure\":1}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        } finally {
            exchange.close();
        }
    }

    private static final class Message {
        String to;
    }
}
