// Part of the backend stand-in (see BackendServer): the venue and ticket endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Venues {

    static void register(final BackendServer s) {
        // Hot venues of one city (areasId) when given, with the venue types.
        s.endpoints.put("arena/hot", p -> {
            JsonArray hot = new JsonArray();
            for (JsonElement e : s.table("arenas")) {
                JsonObject a = e.getAsJsonObject();
                if (p.get("areasId") == null || a.get("areasId").getAsString().equals(p.get("areasId"))) {
                    hot.add(a);
                }
            }
            JsonObject o = BackendServer.ok();
            o.add("hot", BackendServer.page(hot, p.get("page")));
            o.add("arenatype", s.table("arenatypes"));
            return o;
        });
        s.endpoints.put("ticket/list", p -> {
            JsonObject o = BackendServer.ok();
            o.add("tickets", BackendServer.page(s.table("tickets"), p.get("page")));
            return o;
        });
    }
}
