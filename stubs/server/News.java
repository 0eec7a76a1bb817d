// Part of the backend stand-in (see BackendServer): the news endpoints and the news web pages.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class News {

    static void register(final BackendServer s) {
        s.endpoints.put("news/newshot", p -> {
            JsonObject news = new JsonObject();
            news.add("rmzz", rows(s, "newtype", "2"));
            news.add("ycht", rows(s, "newtype", "0"));
            news.add("hdtg", rows(s, "newtype", "1"));
            JsonObject o = BackendServer.ok();
            o.add("ads", s.table("ads"));
            o.add("news", news);
            return o;
        });
        // Two shapes: the kinds page without kindId, one kind's articles (paged) with it.
        s.endpoints.put("news/newsinfo", p -> {
            JsonObject o = BackendServer.ok();
            if (p.containsKey("kindId")) {
                o.add("res", BackendServer.page(rows(s, "kindId", p.get("kindId")), p.get("page")));
            } else {
                o.add("newskind", s.table("newskinds"));
                o.add("ads", s.table("ads"));
                o.add("list", BackendServer.page(rows(s, null, null), "1"));
            }
            return o;
        });
        s.endpoints.put("news/list2", p -> BackendServer.ok("list",
                BackendServer.page(rows(s, "newtype", p.get("newtype")), p.get("page"))));
        s.endpoints.put("news/details1", p -> {
            JsonObject n = s.find("news", "id", p.get("id"));
            if (n == null) {
                return BackendServer.fail("新闻不存在");
            }
            JsonArray comments = s.comments("news:" + p.get("id"), p.get("userId"), false);
            JsonObject news = item(s, n);
            news.addProperty("source_name", n.get("source").getAsString());
            news.addProperty("commentNum", String.valueOf(comments.size()));
            JsonObject o = BackendServer.ok("news", news);
            o.add("comment", BackendServer.page(comments, p.get("page")));
            return o;
        });
        s.endpoints.put("news/addcomment", p -> s.find("news", "id", p.get("newsId")) == null
                ? BackendServer.fail("新闻不存在") : s.comment("news:" + p.get("newsId"), p, true));
        s.endpoints.put("news/deletecomments", p -> s.deleteComment(p.get("commentId")));
        s.endpoints.put("news/support", p -> s.praise("comment:" + p.get("newscommentId"), p.get("userId")));
        s.endpoints.put("interface/news-content", p -> page(s, p.get("id"), "content"));
        s.endpoints.put("share/new-share", p -> page(s, p.get("id"), "summary"));
    }

    static String page(BackendServer s, String id, String field) {
        JsonObject n = s.find("news", "id", String.valueOf(id));
        return n == null ? null : BackendServer.html(n.get("title").getAsString(), n.get(field).getAsString());
    }

    /** The articles (all, or those whose key holds value), newest first, as the lists read them. */
    static JsonArray rows(BackendServer s, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.newest(s.table("news"), "id")) {
            JsonObject n = e.getAsJsonObject();
            if (key == null || n.get(key).getAsString().equals(value)) {
                out.add(item(s, n));
            }
        }
        return out;
    }

    static JsonObject item(BackendServer s, JsonObject n) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "summary", "createtime"}) {
            o.addProperty(k, n.get(k).getAsString());
        }
        o.addProperty("icon", s.abs(n.get("icon").getAsString()));
        return o;
    }
}
