/*
 * Stand-in for the shopping guide's goods server (the app's back end, which can't be had here).
 * It answers GET /config and GET /goods as JSON, computed per request from goods.json beside it.
 * Started in-process by the tests and by the start runner.
 */
package com.telvarex.shoppingguide.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsServer {

    private final HttpServer server;
    private final JSONObject data;

    public GoodsServer(int port) throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/goods.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", exchange -> send(exchange, data.optJSONObject("config")));
        server.createContext("/goods", exchange -> send(exchange, goods(query(exchange))));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Each given filter applies: tag among the goods' tags, round equal, keyword in the title.
     * sort: 0 as stored, 1 newest first, 2 most sold first, 3 cheapest first.
     */
    private JSONObject goods(Map<String, String> query) {
        JSONArray all = data.optJSONArray("goods");
        List<JSONObject> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.optJSONObject(i);
            if (query.containsKey("tag") && !hasTag(item, query.get("tag"))) {
                continue;
            }
            if (query.containsKey("round") && !query.get("round").equals(item.optString("round"))) {
                continue;
            }
            if (query.containsKey("keyword") && !item.optString("title").contains(query.get("keyword"))) {
                continue;
            }
            found.add(item);
        }
        switch (query.getOrDefault("sort", "0")) {
            case "1":
                found.sort(Comparator.comparing((JSONObject item) -> item.optString("time")).reversed());
                break;
            case "2":
                found.sort(Comparator.comparingInt((JSONObject item) -> item.optInt("sales")).reversed());
                break;
            case "3":
                found.sort(Comparator.comparingDouble(item -> item.optDouble("price")));
                break;
            default:
                break;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("total", found.size());
        body.put("data", new JSONArray(found));
        return new JSONObject(body);
    }

    private static boolean hasTag(JSONObject item, String tag) {
        JSONArray tags = item.optJSONArray("tags");
        for (int i = 0; i < tags.length(); i++) {
            if (tag.equals(tags.optString(i))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
