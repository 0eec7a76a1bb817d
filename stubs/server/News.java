// Part of the backend stand-in (see BackendServer): the news endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class News {

    static void register(final BackendServer s) {
        s.endpoints.put("news/newshot", p -> {
            JsonObject news = new JsonObject();
            news.add("rmzz", byType(s, 2));
            news.add("ycht", byType(s, 0));
            news.add("hdtg", byType(s, 1));
            JsonObject o = BackendServer.ok();
            o.add("ads", s.table("ads"));
            o.add("news", news);
            return o;
        });
        // Two shapes: the kinds page without kindId, one kind's articles (paged) with it.
        s.endpoints.put("news/newsinfo", p -> {
            JsonObject o = BackendServer.ok();
            if (p.containsKey("kindId")) {
                JsonArray res = new JsonArray();
                for (JsonElement e : s.table("news")) {
                    if (e.getAsJsonObject().get("kindId").getAsString().equals(p.get("kindId"))) {
                        res.add(e);
                    }
                }
                o.add("res", BackendServer.page(res, p.get("page")));
            } else {
                o.add("newskind", s.table("newskinds"));
                o.add("ads", s.table("ads"));
                o.add("list", BackendServer.page(s.table("news"), "1"));
            }
            return o;
        });
    }

    static JsonArray byType(BackendServer s, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("news")) {
            if (e.getAsJsonObject().get("newtype").getAsInt() == type) {
                out.add(e);
            }
        }
        return out;
    }
}
