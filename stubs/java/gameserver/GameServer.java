// Stands in for the game's HTTP server (port 8000 in util/WebService), which cannot be had here.
// It keeps users and feedback in memory only and answers the routes the app calls, in the same
// JSON shapes, so the app and its tests have something real to talk to on loopback.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A small in-memory game server bound to 127.0.0.1.
 *
 * <p>Routes, all answering JSON whose "success" is the string "true" or "false":
 * <ul>
 *     <li>POST /usercreate {"username":"Guest"}: a new user with the next numeric id (from 1).</li>
 *     <li>PATCH /usersession/{id}: stores every field of the body on the user.</li>
 *     <li>DELETE /usersession/{id}: removes the user.</li>
 *     <li>GET /userleaderboard/{id}: the top 50 users by balance plus the caller's own row.</li>
 *     <li>POST /feedback {"message":...}: keeps a non-empty message.</li>
 * </ul>
 * Anything else is 404, a body that is not a JSON object is 400.
 */
public class GameServer {
    public static final int DEFAULT_PORT = 8000;
    public static final int LEADERBOARD_SIZE = 50;

    private static final int MAX_BODY_BYTES = 1024 * 1024;
    private static final String USER_SESSION = "/usersession/";
    private static final String LEADERBOARD = "/userleaderboard/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final int requestedPort;

    // Every field of every user, by id; guarded by "this" together with nextId and feedback.
    private final Map<String, Map<String, String>> users = new LinkedHashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private long nextId = 1;

    private HttpServer server;
    private ExecutorService executor;

    public GameServer(int port) {
        if (port < 0 || port > 65535) {
            throw new IllegalArgumentException("port out of range: " + port);
        }
        this.requestedPort = port;
    }

    public synchronized void start() {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        try {
            HttpServer created = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
            AtomicInteger count = new AtomicInteger();
            ExecutorService pool = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "gameserver-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            });
            created.createContext("/", this::handle);
            created.setExecutor(pool);
            created.start();
            server = created;
            executor = pool;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The bound port once started (useful with port 0), else the port asked for. */
    public synchronized int getPort() {
        return server != null ? server.getAddress().getPort() : requestedPort;
    }

    /** The feedback kept so far, oldest first (a copy). */
    public synchronized List<Map<String, String>> getFeedback() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> entry : feedback) {
            copy.add(new LinkedHashMap<>(entry));
        }
        return copy;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : DEFAULT_PORT;
        GameServer gameServer = new GameServer(port);
        gameServer.start();
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            gameServer.stop();
            stopped.countDown();
        }));
        System.out.println("GameServer listening on http://127.0.0.1:" + gameServer.getPort() + "/");
        stopped.await();
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Answer answer;
            try {
                answer = route(exchange);
            } catch (BadRequest e) {
                answer = new Answer(e.status, failure());
            } catch (RuntimeException e) {
                answer = new Answer(500, failure());
            }
            send(exchange, answer);
        } finally {
            exchange.close();
        }
    }

    private Answer route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (path == null) {
            path = "";
        }
        if (path.equals("/usercreate") && method.equals("POST")) {
            return ok(createUser(readObject(exchange)));
        }
        if (path.equals("/feedback") && method.equals("POST")) {
            return ok(addFeedback(readObject(exchange)));
        }
        String sessionId = idAfter(path, USER_SESSION);
        if (sessionId != null && method.equals("PATCH")) {
            return ok(updateUser(sessionId, readObject(exchange)));
        }
        if (sessionId != null && method.equals("DELETE")) {
            return ok(deleteUser(sessionId));
        }
        String boardId = idAfter(path, LEADERBOARD);
        if (boardId != null && method.equals("GET")) {
            return ok(leaderboard(boardId));
        }
        return new Answer(404, failure());
    }

    /** The {id} of prefix + id, or null when the path is not that shape. */
    private static String idAfter(String path, String prefix) {
        if (!path.startsWith(prefix)) {
            return null;
        }
        String id = path.substring(prefix.length());
        return id.isEmpty() || id.contains("/") ? null : id;
    }

    // ---- routes ----

    private synchronized JsonObject createUser(JsonObject body) {
        String username = stringOf(body.get("username"));
        if (username == null || username.isEmpty()) {
            username = "Guest";
        }
        String id = Long.toString(nextId++);
        Map<String, String> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("username", username);
        user.put("balance", "0");
        user.put("level", "0");
        user.put("imgurl", "");
        users.put(id, user);
        return success(userJson(user));
    }

    private synchronized JsonObject updateUser(String id, JsonObject body) {
        Map<String, String> user = users.get(id);
        if (user == null) {
            return failure();
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (entry.getKey().equals("id")) {
                continue; // the id is the key the user is stored under; it never changes
            }
            String value = stringOf(entry.getValue());
            if (value == null) {
                throw new BadRequest(400); // fields are strings (numbers and booleans are taken as text)
            }
            fields.put(entry.getKey(), value);
        }
        user.putAll(fields);
        return success(userJson(user));
    }

    private synchronized JsonObject deleteUser(String id) {
        return users.remove(id) != null ? success(null) : failure();
    }

    private synchronized JsonObject leaderboard(String callerId) {
        if (!users.containsKey(callerId)) {
            return failure();
        }
        List<Map<String, String>> ranked = new ArrayList<>(users.values());
        Collections.sort(ranked, (a, b) -> {
            int byBalance = Long.compare(balanceOf(b), balanceOf(a));
            return byBalance != 0 ? byBalance : compareIds(a.get("id"), b.get("id"));
        });
        JsonArray data = new JsonArray();
        JsonObject caller = null;
        for (int i = 0; i < ranked.size(); i++) {
            Map<String, String> user = ranked.get(i);
            boolean isCaller = user.get("id").equals(callerId);
            if (i < LEADERBOARD_SIZE || isCaller) {
                JsonObject row = boardRow(user, i + 1);
                if (i < LEADERBOARD_SIZE) {
                    data.add(row);
                }
                if (isCaller) {
                    caller = row.deepCopy();
                }
            }
        }
        JsonObject answer = success(data);
        answer.add("user", caller);
        return answer;
    }

    private synchronized JsonObject addFeedback(JsonObject body) {
        String message = stringOf(body.get("message"));
        if (message == null || message.trim().isEmpty()) {
            return failure();
        }
        Map<String, String> entry = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            String value = stringOf(field.getValue());
            if (value != null) {
                entry.put(field.getKey(), value);
            }
        }
        feedback.add(entry);
        return success(null);
    }

    // ---- helpers ----

    private static JsonObject boardRow(Map<String, String> user, int rank) {
        JsonObject row = new JsonObject();
        row.addProperty("rank", Integer.toString(rank));
        row.addProperty("id", user.get("id"));
        row.addProperty("username", user.getOrDefault("username", ""));
        row.addProperty("level", user.getOrDefault("level", "0"));
        row.addProperty("balance", user.getOrDefault("balance", "0"));
        row.addProperty("imgurl", user.getOrDefault("imgurl", ""));
        return row;
    }

    private static long balanceOf(Map<String, String> user) {
        String balance = user.get("balance");
        if (balance == null) {
            return 0;
        }
        try {
            return Long.parseLong(balance.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Numeric ids in number order (ids are counted from 1, so they are always numeric). */
    private static int compareIds(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    private static JsonObject userJson(Map<String, String> user) {
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> entry : user.entrySet()) {
            data.addProperty(entry.getKey(), entry.getValue());
        }
        return data;
    }

    /** A JSON string, number or boolean as text; null for null, objects and arrays. */
    private static String stringOf(JsonElement element) {
        if (element == null || !element.isJsonPrimitive()) {
            return null;
        }
        return element.getAsString();
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "true");
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject failure() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", "false");
        return answer;
    }

    private static Answer ok(JsonObject body) {
        return new Answer(200, body);
    }

    /** The request body as a JSON object; an empty body counts as {}. */
    private JsonObject readObject(HttpExchange exchange) throws IOException {
        String text = new String(readBody(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        try (JsonReader reader = new JsonReader(new StringReader(text))) {
            reader.setLenient(false);
            JsonElement element = gson.getAdapter(JsonElement.class).read(reader);
            if (reader.peek() != JsonToken.END_DOCUMENT || element == null || !element.isJsonObject()) {
                throw new BadRequest(400);
            }
            return element.getAsJsonObject();
        } catch (BadRequest e) {
            throw e;
        } catch (IOException | RuntimeException e) {
            throw new BadRequest(400); // not JSON, or not a single JSON object
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            if (out.size() + read > MAX_BODY_BYTES) {
                throw new BadRequest(413);
            }
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private void send(HttpExchange exchange, Answer answer) throws IOException {
        byte[] bytes = gson.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static final class Answer {
        final int status;
        final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        final int status;

        BadRequest(int status) {
            super(null, null, false, false);
            this.status = status;
        }
    }
}
