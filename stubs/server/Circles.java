// Part of the backend stand-in (see BackendServer): the square (mood) and circle endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class Circles {

    static void register(final BackendServer s) {
        s.endpoints.put("mood/squareshow", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("moods")) {
                rows.add(mood(s, e.getAsJsonObject(), p.get("userId")));
            }
            JsonObject o = BackendServer.ok();
            o.add("squareshow", BackendServer.page(rows, p.get("page")));
            return o;
        });
        s.endpoints.put("cycle/index", p -> {
            JsonArray mine = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement e : s.table("cycles")) {
                JsonObject c = e.getAsJsonObject();
                (c.getAsJsonArray("members").contains(new JsonPrimitive(String.valueOf(p.get("userId"))))
                        ? mine : others).add(cycle(c));
            }
            JsonObject o = BackendServer.ok();
            o.add("mycycles", mine);
            o.add("recommendcycles", others);
            return o;
        });
    }

    static JsonObject cycle(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsString());
        o.addProperty("name", c.get("name").getAsString());
        o.addProperty("introduce", c.get("introduce").getAsString());
        o.addProperty("image", c.get("image").getAsString());
        o.addProperty("count", String.valueOf(c.getAsJsonArray("members").size()));
        return o;
    }

    /** A mood row as the feeds read it: texts URL-encoded, "praise" non-empty when the viewer liked it. */
    static JsonObject mood(BackendServer s, JsonObject m, String viewer) throws Exception {
        JsonObject u = s.find("users", "id", m.get("userId").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("moodId", m.get("moodId").getAsString());
        o.addProperty("userId", m.get("userId").getAsString());
        o.addProperty("nickName", BackendServer.enc(u.get("nickName").getAsString()));
        o.addProperty("headImage", u.get("headImage").getAsString());
        o.addProperty("title", BackendServer.enc(m.get("title").getAsString()));
        o.addProperty("moodContent", BackendServer.enc(m.get("moodContent").getAsString()));
        o.addProperty("createTime", m.get("createTime").getAsString());
        JsonArray praises = m.getAsJsonArray("praises");
        o.addProperty("praise", praises.contains(new JsonPrimitive(String.valueOf(viewer))) ? "1" : "");
        o.addProperty("praiseNum", String.valueOf(praises.size()));
        o.addProperty("commentNum", String.valueOf(m.getAsJsonArray("comments").size()));
        o.add("image", m.getAsJsonArray("image"));
        JsonArray cycles = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("cycle")) {
            JsonObject c = s.find("cycles", "id", id.getAsString());
            JsonObject b = new JsonObject();
            b.addProperty("id", c.get("id").getAsString());
            b.addProperty("name", c.get("name").getAsString());
            cycles.add(b);
        }
        o.add("cycle", cycles);
        return o;
    }
}
