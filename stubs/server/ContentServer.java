// Stand-in for the app's backend (content, search, loyalty, sign-in): serves stubs/server/data.json on 127.0.0.1.
package com.obvizo.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;
import javax.imageio.ImageIO;

public final class ContentServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final List<String> USER_FIELDS = List.of("displayName", "description", "location");

    private final JsonNode mData;
    private final String mBase;

    private ContentServer(JsonNode data, int port) {
        mData = data;
        mBase = "http://127.0.0.1:" + port + "/";
    }

    public static HttpServer start(int port) {
        try {
            JsonNode data = JSON.readTree(new File("stubs/server/data.json"));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", new ContentServer(data, server.getAddress().getPort())::handle);
            server.start();
            return server;
        } catch (BindException e) {
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("ContentServer on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String rawQuery = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        Map<String, String> query = Arrays.stream(rawQuery.split("&")).filter(pair -> pair.indexOf('=') > 0 && !pair.endsWith("="))
                .map(pair -> URLDecoder.decode(pair, StandardCharsets.UTF_8).split("=", 2))
                .collect(Collectors.toMap(keyValue -> keyValue[0], keyValue -> keyValue[1], (first, last) -> last));
        try {
            switch (exchange.getRequestURI().getPath()) {
                case "/users" -> send(exchange, 200, users(query, rawQuery));
                case "/photo" -> sendPhoto(exchange, find("id", query.get("user")));
                case "/events" -> send(exchange, 200, events(query, rawQuery));
                case "/clubcard" -> send(exchange, 200, clubCard(find("id", query.get("user"))));
                case "/rewards" -> send(exchange, 200, rewards(find("id", query.get("user"))));
                case "/login" -> send(exchange, 200, served(find("email", query.get("email"))));
                default -> throw new Failure(404, "No such endpoint");
            }
        } catch (Failure failure) {
            send(exchange, failure.mStatus, JSON.createObjectNode().put("error", failure.getMessage()));
        } finally {
            exchange.close();
        }
    }

    private ObjectNode users(Map<String, String> query, String rawQuery) {
        String group = query.getOrDefault("group", "");
        String search = query.getOrDefault("search", "");
        List<JsonNode> filters = filters(query.get("filters"));
        Comparator<JsonNode> byName = Comparator.comparing(user -> user.path("displayName").asText(), String.CASE_INSENSITIVE_ORDER);
        Comparator<JsonNode> byLocation = Comparator.comparing(user -> user.path("location").asText(), String.CASE_INSENSITIVE_ORDER);
        Comparator<JsonNode> order = switch (query.getOrDefault("sort", "")) {
            case "name" -> byName;
            case "location" -> byLocation.thenComparing(byName);
            default -> (first, second) -> 0;
        };
        return page("users", stream(mData.get("users"))
                .filter(user -> group.isEmpty() || stream(user.path("groups")).anyMatch(g -> g.asText().equals(group)))
                .filter(user -> search.isEmpty() || USER_FIELDS.stream().anyMatch(field -> contains(user.path(field).asText(), search)))
                .filter(user -> filters.stream()
                        .allMatch(filter -> contains(field(user, filter.path("id").asText()), filter.path("value").asText())))
                .sorted(order).map(this::served).toList(), query, rawQuery);
    }

    private static List<JsonNode> filters(String raw) {
        try {
            return stream(raw == null ? JSON.missingNode() : JSON.readTree(raw).path("arrayFields"))
                    .filter(filter -> !filter.path("value").asText().isEmpty()).toList();
        } catch (IOException e) {
            throw new Failure(400, "Unparsable filters: " + raw);
        }
    }

    private static String field(JsonNode user, String id) {
        return USER_FIELDS.contains(id) ? user.path(id).asText() : user.path("attributes").path(id).asText();
    }

    private static boolean contains(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private ObjectNode events(Map<String, String> query, String rawQuery) {
        String category = query.getOrDefault("category", "");
        LocalDate today = LocalDate.now();
        return page("events", stream(mData.get("events")).filter(event -> category.isEmpty() || event.path("category").asText().equals(category))
                .map(event -> JSON.createObjectNode().put("id", event.path("id").asText()).put("type", "event")
                        .put("title", event.path("title").asText()).put("place", event.path("place").asText())
                        .put("allDay", event.path("allDay").asBoolean())
                        .put("date", today.plusDays(event.path("dayOffset").asInt()) + " "
                                + (event.path("allDay").asBoolean() ? "00:00:00" : event.path("time").asText("00:00:00")))
                        .put("endDate", event.has("endDayOffset")
                                ? today.plusDays(event.get("endDayOffset").asInt()) + " " + event.path("endTime").asText("00:00:00") : null))
                .toList(), query, rawQuery);
    }

    private ObjectNode page(String path, List<? extends JsonNode> all, Map<String, String> query, String rawQuery) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("size", "6")));
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        String rest = (rawQuery + "&").replaceAll("(^|&)page=[^&]*", "").replaceFirst("^&", "");
        return JSON.createObjectNode().<ObjectNode>set("items", JSON.createArrayNode().addAll(all.subList(from, to)))
                .put("next_page", to < all.size() ? mBase + path + "?" + rest + "page=" + (page + 1) : null);
    }

    private ObjectNode clubCard(JsonNode user) {
        if (!user.has("points")) {
            throw new Failure(404, "No club card");
        }
        int points = user.get("points").asInt();
        ObjectNode level = stream(mData.get("clubCardLevels")).filter(candidate -> candidate.path("minPoints").asInt() <= points)
                .max(Comparator.comparingInt(candidate -> candidate.path("minPoints").asInt())).orElseThrow().deepCopy();
        return JSON.createObjectNode().put("userId", user.path("id").asText()).put("points", points).set("clubCard", level.without("minPoints"));
    }

    private ObjectNode rewards(JsonNode user) {
        return JSON.createObjectNode().set("items", JSON.createArrayNode().addAll(stream(mData.get("rewards"))
                .filter(reward -> user.has("points") && reward.path("points").asInt() <= user.get("points").asInt()).toList()));
    }

    private JsonNode find(String field, String value) {
        return stream(mData.get("users")).filter(user -> user.path(field).asText().equalsIgnoreCase(value)).findFirst()
                .orElseThrow(() -> new Failure(404, "No user with " + field + " " + value));
    }

    private ObjectNode served(JsonNode user) {
        ObjectNode item = user.deepCopy();
        item.remove(List.of("email", "points", "photoColor", "groups"));
        item.put("type", "user");
        return item.put("photo", user.has("photoColor") ? mBase + "photo?user=" + user.path("id").asText() : "");
    }

    private static void sendPhoto(HttpExchange exchange, JsonNode user) throws IOException {
        if (!user.has("photoColor")) {
            throw new Failure(404, "No photo");
        }
        int[] pixels = new int[96 * 96];
        Arrays.fill(pixels, Integer.parseInt(user.get("photoColor").asText().substring(1), 16));
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 96, 96, pixels, 0, 96);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", JSON.writeValueAsBytes(body));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
    }

    private static Stream<JsonNode> stream(JsonNode array) {
        return StreamSupport.stream(array.spliterator(), false);
    }

    private static final class Failure extends RuntimeException {
        private final int mStatus;

        Failure(int status, String message) {
            super(message);
            mStatus = status;
        }
    }
}
