// Stand-in for the app's room server: matchmaking at roomId.php and an HTTP signalling relay.
// Run it with `java stubs/server/RoomServer.java [port]` (default 8080).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * POST /roomId.php          -> {"success":true,"roomId":"N"}: the room of the caller who waits, else a new one
 * POST /join/ROOM           -> {"clientId":"C","initiator":true|false}: the first member initiates
 * POST /message/ROOM/C      body is passed to the other member, or kept until one joins
 * GET  /poll/ROOM/C         -> JSON array of the messages waiting for C
 * POST /leave/ROOM/C        removes C from the room
 */
public class RoomServer {
    static class Room {
        final Map<String, List<String>> queues = new HashMap<>();
        final List<String> kept = new ArrayList<>();
    }

    public final HttpServer http;
    private final Map<String, Room> rooms = new HashMap<>();
    private String waitingRoom;
    private int nextRoom = 1000;
    private int nextClient = 1;

    public RoomServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String reply = null;
        Room room = path.length > 1 ? rooms.computeIfAbsent(path[1], name -> new Room()) : null;
        switch (path[0]) {
            case "roomId.php":
                String roomId = waitingRoom != null ? waitingRoom : String.valueOf(nextRoom++);
                waitingRoom = waitingRoom != null ? null : roomId;
                reply = "{\"success\":true,\"roomId\":\"" + roomId + "\"}";
                break;
            case "join":
                String clientId = String.valueOf(nextClient++);
                boolean initiator = room.queues.isEmpty();
                room.queues.put(clientId, new ArrayList<>(room.kept));
                room.kept.clear();
                reply = "{\"clientId\":\"" + clientId + "\",\"initiator\":" + initiator + "}";
                break;
            case "message":
                boolean delivered = false;
                for (Map.Entry<String, List<String>> member : room.queues.entrySet()) {
                    if (!member.getKey().equals(path[2])) {
                        member.getValue().add(body);
                        delivered = true;
                    }
                }
                if (!delivered) {
                    room.kept.add(body);
                }
                reply = "{}";
                break;
            case "poll":
                List<String> queue = room.queues.get(path[2]);
                if (queue != null) {
                    reply = "[" + String.join(",", queue) + "]";
                    queue.clear();
                }
                break;
            case "leave":
                room.queues.remove(path[2]);
                reply = "{}";
                break;
        }
        byte[] bytes = (reply != null ? reply : "{\"error\":\"not found\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        RoomServer server = new RoomServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Room server on http://127.0.0.1:" + server.port() + "/");
    }
}
