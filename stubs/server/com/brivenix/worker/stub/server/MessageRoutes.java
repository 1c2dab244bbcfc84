// Message routes of the stand-in server: the categories, the messages of one category and marking one read.
// Messages are kept per worker on the account (key "messages"): the worker's own seed messages from stubs/data/msg.json
// plus a copy of the platform notices, so reading one marks it for that worker only. Other routes add messages
// through post().
package com.brivenix.worker.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class MessageRoutes {

    private static final String SEED = "stubs/data/msg.json";
    private static final String UNREAD = "1";
    private static final String READ = "2";
    private static JsonObject seed;

    static void add(StubServer s) {
        s.on("/v1/order/message", true, (p, a) -> categories(a));
        s.on("/v1/order/message-lists", true, MessageRoutes::list);
        s.on("/v1/order/message-read", true, MessageRoutes::read);
    }

    /** A new unread message of the given type (1 system, 2 order, 3 shop) to the worker, sent now. */
    static void post(JsonObject worker, int type, String title, String content) {
        JsonArray messages = messages(worker);
        int id = 0;
        for (JsonElement e : messages) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", id + 1);
        message.addProperty("type", type);
        message.addProperty("title", title);
        message.addProperty("content", content);
        message.addProperty("created", System.currentTimeMillis() / 1000);
        message.addProperty("is_read", UNREAD);
        messages.add(message);
    }

    /** One row per category with its newest message. */
    private static JsonElement categories(JsonObject worker) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : seed().getAsJsonArray("types")) {
            int type = e.getAsJsonObject().get("type").getAsInt();
            List<JsonObject> ofType = ofType(worker, type);
            JsonObject row = new JsonObject();
            row.addProperty("type", type);
            row.add("typeName", e.getAsJsonObject().get("typeName"));
            row.addProperty("content", ofType.isEmpty() ? "暂无消息" : ofType.get(0).get("content").getAsString());
            row.addProperty("created_at", ofType.isEmpty() ? ""
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ofType.get(0).get("created").getAsLong() * 1000)));
            rows.add(row);
        }
        return rows;
    }

    /** One page of a category's messages, newest first. */
    private static JsonElement list(Map<String, String> p, JsonObject worker) {
        int type = number(p.get("type"), 0);
        int page = Math.max(1, number(p.get("page"), 1));
        int size = Math.max(1, number(p.get("size"), 20));
        List<JsonObject> ofType = ofType(worker, type);
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ofType.size(), page * size); i++) {
            JsonObject m = ofType.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("id", m.get("id").getAsString());
            row.add("title", m.get("title"));
            row.add("content", m.get("content"));
            row.addProperty("updated_at", m.get("created").getAsString());
            row.add("is_read", m.get("is_read"));
            rows.add(row);
        }
        return rows;
    }

    /** Marks one of the worker's messages read. */
    private static JsonElement read(Map<String, String> p, JsonObject worker) {
        for (JsonElement e : messages(worker)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                e.getAsJsonObject().addProperty("is_read", READ);
                return null;
            }
        }
        throw StubServer.fail("消息不存在");
    }

    private static List<JsonObject> ofType(JsonObject worker, int type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : messages(worker)) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((x, y) -> x.get("created").getAsLong() != y.get("created").getAsLong()
                ? Long.compare(y.get("created").getAsLong(), x.get("created").getAsLong())
                : Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt()));
        return found;
    }

    /** The worker's messages, made from the seed on first use. */
    private static JsonArray messages(JsonObject worker) {
        if (!worker.has("messages")) {
            JsonArray messages = new JsonArray();
            JsonObject own = seed().getAsJsonObject("workers");
            String phone = worker.get("cellphone").getAsString();
            List<JsonElement> seeded = new ArrayList<>();
            seed().getAsJsonArray("all").forEach(seeded::add);
            if (own.has(phone)) {
                own.getAsJsonArray(phone).forEach(seeded::add);
            }
            for (JsonElement e : seeded) {
                JsonObject message = e.getAsJsonObject().deepCopy();
                message.addProperty("is_read", UNREAD);
                messages.add(message);
            }
            worker.add("messages", messages);
        }
        return worker.getAsJsonArray("messages");
    }

    private static synchronized JsonObject seed() {
        if (seed == null) {
            try (Reader in = new InputStreamReader(new FileInputStream(SEED), StandardCharsets.UTF_8)) {
                seed = new Gson().fromJson(in, JsonObject.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return seed;
    }

    private static int number(String s, int fallback) {
        try {
            return StubServer.empty(s) ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw StubServer.fail("参数错误");
        }
    }
}
