// Part of the backend stand-in (see BackendServer): the square (mood) and circle endpoints. A post is a "mood"
// (square, may be synced into up to three circles) or a "cyclemood" (posted in one circle); both kinds share the
// moods table, so their comments and likes are kept under "mood:<moodId>".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Circles {

    static void register(final BackendServer s) {
        s.endpoints.put("mood/squareshow", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : BackendServer.newest(s.where("moods", "kind", "mood"), "moodId")) {
                rows.add(mood(s, e.getAsJsonObject(), p.get("userId")));
            }
            return BackendServer.ok("squareshow", BackendServer.page(rows, p.get("page")));
        });
        s.endpoints.put("cycle/index", p -> {
            JsonArray mine = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement e : s.table("cycles")) {
                JsonObject c = e.getAsJsonObject();
                (member(c, p.get("userId")) ? mine : others).add(cycle(s, c, p.get("userId")));
            }
            JsonObject o = BackendServer.ok("mycycles", mine);
            o.add("recommendcycles", others);
            return o;
        });
        s.endpoints.put("cycle/recommend", p -> BackendServer.ok("recommendcycles",
                BackendServer.page(cycles(s, null), p.get("page"))));
        s.endpoints.put("cycle/search", p -> BackendServer.ok("recommendcycles",
                BackendServer.page(cycles(s, p.get("words")), p.get("page"))));
        // The circles a person is in, for the circles tab of the person's page.
        s.endpoints.put("cycle/mycycle", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("cycles")) {
                JsonObject c = e.getAsJsonObject();
                if (member(c, p.get("userId"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", c.get("id").getAsString());
                    o.addProperty("name", c.get("name").getAsString());
                    o.addProperty("number", String.valueOf(c.getAsJsonArray("members").size()));
                    o.add("tag", c.get("tags"));
                    o.addProperty("image", s.abs(c.get("image").getAsString()));
                    rows.add(o);
                }
            }
            return BackendServer.ok("mycycles", BackendServer.page(rows, p.get("page")));
        });
        s.endpoints.put("cycle/cycleshow", p -> {
            JsonObject c = s.find("cycles", "id", p.get("cycleId"));
            if (c == null) {
                return BackendServer.fail("圈子不存在");
            }
            JsonArray users = new JsonArray();
            for (JsonElement m : c.getAsJsonArray("members")) {
                JsonObject u = new JsonObject();
                u.addProperty("userId", m.getAsString());
                u.addProperty("headImage", s.head(m.getAsString()));
                users.add(u);
            }
            JsonObject num = new JsonObject();
            num.addProperty("num", String.valueOf(users.size()));
            JsonObject info = new JsonObject();
            info.addProperty("name", c.get("name").getAsString());
            info.add("tag", c.get("tags"));
            info.addProperty("image", s.abs(c.get("image").getAsString()));
            JsonArray posts = new JsonArray();
            for (JsonElement e : posts(s, c)) {
                posts.add(mood(s, e.getAsJsonObject(), p.get("userId")));
            }
            JsonObject o = BackendServer.ok();
            o.addProperty("myin", member(c, p.get("userId")) ? 1 : 0);
            o.add("cycleuser", users);
            o.add("cycleuserNum", one(num));
            o.add("cycle", one(info));
            o.add("cycleshow", BackendServer.page(posts, p.get("page")));
            return o;
        });
        // The circle's page: owner flag, counts, tags and its three most commented posts.
        s.endpoints.put("cycle/details", p -> {
            JsonObject c = s.find("cycles", "id", p.get("cycleId"));
            if (c == null) {
                return BackendServer.fail("圈子不存在");
            }
            JsonArray posts = posts(s, c);
            JsonObject info = new JsonObject();
            info.addProperty("name", c.get("name").getAsString());
            info.addProperty("moodnum", String.valueOf(posts.size()));
            info.addProperty("number", String.valueOf(c.getAsJsonArray("members").size()));
            info.addProperty("image", s.abs(c.get("image").getAsString()));
            info.addProperty("introduce", c.get("introduce").getAsString());
            JsonArray tags = new JsonArray();
            for (JsonElement t : c.getAsJsonArray("tags")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("name", t.getAsString());
                tags.add(tag);
            }
            List<JsonObject> hot = new ArrayList<>();
            for (JsonElement e : posts) {
                hot.add(e.getAsJsonObject());
            }
            hot.sort((a, b) -> comments(s, b) - comments(s, a));
            JsonArray recommend = new JsonArray();
            for (JsonObject m : hot.subList(0, Math.min(3, hot.size()))) {
                JsonObject r = new JsonObject();
                r.addProperty("userId", m.get("userId").getAsString());
                r.addProperty("title", BackendServer.enc(m.get("title").getAsString()));
                r.addProperty("moodContent", BackendServer.enc(m.get("moodContent").getAsString()));
                r.addProperty("commentNum", String.valueOf(comments(s, m)));
                recommend.add(r);
            }
            JsonObject o = BackendServer.ok();
            o.addProperty("owner", c.get("owner").getAsString().equals(p.get("userId")) ? 1 : 0);
            o.add("cycles", one(info));
            o.add("cycletag", tags);
            o.add("recommend", recommend);
            return o;
        });
        // Create (no cycleId) or edit a circle; multipart with an optional image file.
        s.endpoints.put("cycle/add", p -> {
            JsonObject c = p.containsKey("cycleId") ? s.find("cycles", "id", p.get("cycleId")) : new JsonObject();
            if (c == null || c.has("owner") && !c.get("owner").getAsString().equals(p.get("userId"))) {
                return BackendServer.fail("不能修改此圈子");
            }
            if (!c.has("id")) {
                c.addProperty("id", s.nextId("cycles"));
                c.addProperty("owner", p.get("userId"));
                c.add("members", BackendServer.array(p.get("userId")));
                c.addProperty("image", "");
                s.table("cycles").add(c);
            }
            c.addProperty("name", p.get("cycleName"));
            c.addProperty("introduce", p.get("introduce"));
            JsonArray tags = new JsonArray();
            for (int i = 1; i <= 3; i++) {
                String t = p.get("tagName" + i);
                if (t != null && !t.isEmpty()) {
                    tags.add(new JsonPrimitive(t));
                }
            }
            c.add("tags", tags);
            if (p.containsKey("file")) {
                c.addProperty("image", p.get("file"));
            }
            return BackendServer.ok();
        });
        s.endpoints.put("cycle/applyjoin", p -> {
            JsonObject c = s.find("cycles", "id", p.get("cycleId"));
            if (c == null || s.user(p.get("userId")) == null || member(c, p.get("userId"))) {
                return BackendServer.fail("申请失败");
            }
            for (JsonElement e : s.where("applies", "cycleId", p.get("cycleId"))) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("userId").getAsString().equals(p.get("userId")) && a.get("status").getAsString().equals("0")) {
                    return BackendServer.fail("已申请，请等待审核");
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", s.nextId("applies"));
            a.addProperty("cycleId", p.get("cycleId"));
            a.addProperty("userId", p.get("userId"));
            a.addProperty("content", p.get("applycontent"));
            a.addProperty("status", "0");
            a.addProperty("hidden", false);
            s.table("applies").add(a);
            return BackendServer.ok();
        });
        s.endpoints.put("cycle/quit", p -> leave(s, p.get("cycleId"), p.get("userId")));
        s.endpoints.put("cycle/kickout", p -> leave(s, p.get("cycleId"), p.get("userId")));
        // Members; a member row's id is the member's user id.
        s.endpoints.put("cycle/userlist", p -> {
            JsonObject c = s.find("cycles", "id", p.get("cycleId"));
            if (c == null) {
                return BackendServer.fail("圈子不存在");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement m : c.getAsJsonArray("members")) {
                JsonObject u = new JsonObject();
                u.addProperty("id", m.getAsString());
                u.addProperty("userId", m.getAsString());
                u.addProperty("nickName", BackendServer.enc(s.nick(m.getAsString())));
                u.addProperty("headImage", s.head(m.getAsString()));
                rows.add(u);
            }
            JsonObject o = BackendServer.ok("cycleuser", BackendServer.page(rows, p.get("page")));
            o.addProperty("isown", c.get("owner").getAsString().equals(p.get("userId")) ? "1" : "0");
            return o;
        });
        // Join requests to the circles the user owns, for the user to let in or hide.
        s.endpoints.put("cycle/applymc", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : BackendServer.newest(s.table("applies"), "id")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject c = s.find("cycles", "id", a.get("cycleId").getAsString());
                if (c != null && c.get("owner").getAsString().equals(p.get("userId")) && !a.get("hidden").getAsBoolean()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", a.get("id").getAsString());
                    o.addProperty("userId", a.get("userId").getAsString());
                    o.addProperty("nickName", BackendServer.enc(s.nick(a.get("userId").getAsString())));
                    o.addProperty("cyclename", c.get("name").getAsString());
                    o.addProperty("status", a.get("status").getAsString());
                    o.addProperty("headImage", s.head(a.get("userId").getAsString()));
                    rows.add(o);
                }
            }
            return BackendServer.ok("cycleuser", rows);
        });
        s.endpoints.put("cycle/processjoin", p -> {
            JsonObject a = apply(s, p);
            if (a == null) {
                return BackendServer.fail("处理失败");
            }
            a.addProperty("status", "1");
            JsonArray members = s.find("cycles", "id", a.get("cycleId").getAsString()).getAsJsonArray("members");
            if (!members.contains(a.get("userId"))) {
                members.add(a.get("userId"));
            }
            return BackendServer.ok();
        });
        s.endpoints.put("cycle/hide", p -> {
            JsonObject a = apply(s, p);
            if (a == null) {
                return BackendServer.fail("处理失败");
            }
            a.addProperty("hidden", true);
            return BackendServer.ok();
        });
        s.endpoints.put("mood/mymood", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : BackendServer.newest(s.where("moods", "userId", p.get("userId")), "moodId")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject o = mood(s, m, p.get("userId"));
                JsonArray cycles = o.getAsJsonArray("cycle");
                for (int i = 0; i < 3; i++) {
                    o.addProperty("cycle" + (i + 1) + "name", i < cycles.size()
                            ? cycles.get(i).getAsJsonObject().get("name").getAsString() : "");
                }
                o.addProperty("tag", m.get("kind").getAsString().equals("mood") ? "1" : "2");
                rows.add(o);
            }
            return BackendServer.ok("myMood", BackendServer.page(rows, p.get("page")));
        });
        s.endpoints.put("mood/create", p -> {
            List<String> cycles = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                if (p.containsKey("cycleId" + i)) {
                    cycles.add(p.get("cycleId" + i));
                }
            }
            return create(s, p, "mood", cycles);
        });
        s.endpoints.put("cycle/createcm", p -> {
            JsonObject c = s.find("cycles", "id", p.get("cycleId"));
            if (c == null || !member(c, p.get("userId"))) {
                return BackendServer.fail("加入圈子后才能发布");
            }
            List<String> cycles = new ArrayList<>();
            cycles.add(p.get("cycleId"));
            return create(s, p, "cyclemood", cycles);
        });
        for (final String area : new String[]{"mood", "cycle"}) {
            s.endpoints.put(area + "/praise", p -> s.find("moods", "moodId", p.get("moodId")) == null
                    ? BackendServer.fail("动态不存在") : s.praise("mood:" + p.get("moodId"), p.get("userId")));
            s.endpoints.put(area + "/praiselist", p -> {
                JsonArray rows = new JsonArray();
                for (JsonElement e : BackendServer.newest(s.where("praises", "target", "mood:" + p.get("moodId")), "id")) {
                    JsonObject pr = e.getAsJsonObject();
                    String uid = pr.get("userId").getAsString();
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", uid);
                    o.addProperty("headImage", s.head(uid));
                    o.addProperty("nickName2", BackendServer.enc(s.nick(uid)));
                    o.add("tag", Me.tagNames(s, uid));
                    o.addProperty("createtime", pr.get("time").getAsString());
                    rows.add(o);
                }
                return BackendServer.ok("userlist", BackendServer.page(rows, p.get("page")));
            });
            s.endpoints.put(area + "/addcomment", p -> s.find("moods", "moodId", p.get("moodId")) == null
                    ? BackendServer.fail("动态不存在") : s.comment("mood:" + p.get("moodId"), p, true));
            s.endpoints.put(area + "/deletecomments", p -> s.deleteComment(p.get("commentId")));
            s.endpoints.put(area + "/deletemoods", p -> {
                String id = p.get("moodId");
                for (JsonElement e : s.where("comments", "target", "mood:" + id)) {
                    s.deleteComment(e.getAsJsonObject().get("id").getAsString());
                }
                s.remove("praises", "target", "mood:" + id);
                for (JsonElement e : s.where("collects", "objectId", id)) {
                    if (e.getAsJsonObject().get("type").getAsString().equals("2")) {
                        s.table("collects").remove(e);
                    }
                }
                s.remove("moods", "moodId", id);
                return BackendServer.ok();
            });
            s.endpoints.put(area + "/support", p -> s.praise("comment:"
                    + p.get(area.equals("cycle") ? "cyclecommentId" : "commentId"), p.get("userId")));
        }
        s.endpoints.put("mood/details1", p -> details(s, p));
        s.endpoints.put("cycle/cmdetails1", p -> details(s, p));
        s.endpoints.put("share/mood-share", p -> {
            JsonObject m = s.find("moods", "moodId", String.valueOf(p.get("id")));
            return m == null ? null : BackendServer.html(m.get("title").getAsString(), m.get("moodContent").getAsString());
        });
    }

    static JsonObject details(BackendServer s, Map<String, String> p) throws Exception {
        JsonObject m = s.find("moods", "moodId", p.get("moodId"));
        if (m == null) {
            return BackendServer.fail("动态不存在");
        }
        String viewer = p.get("userId");
        boolean in = false;
        for (JsonElement id : m.getAsJsonArray("cycle")) {
            JsonObject c = s.find("cycles", "id", id.getAsString());
            in |= c != null && member(c, viewer);
        }
        JsonArray praises = new JsonArray();
        for (JsonElement e : BackendServer.newest(s.where("praises", "target", "mood:" + m.get("moodId").getAsString()), "id")) {
            JsonObject h = new JsonObject();
            h.addProperty("headImage", s.head(e.getAsJsonObject().get("userId").getAsString()));
            praises.add(h);
        }
        JsonObject o = BackendServer.ok();
        o.addProperty("isincycle", in ? "y" : "n");
        o.addProperty("iscollect", Me.collected(s, "2", p.get("moodId"), viewer) ? "1" : "0");
        o.addProperty("selfPraise", s.praised("mood:" + p.get("moodId"), viewer) ? 1 : 0);
        o.add("praises", praises);
        o.add("mood", mood(s, m, viewer));
        o.add("comment", BackendServer.page(s.comments("mood:" + p.get("moodId"), viewer, true), p.get("page")));
        return o;
    }

    /** A new post from a multipart form: title as typed, moodContent URL-encoded by the client, file1..fileN. */
    static JsonObject create(BackendServer s, Map<String, String> p, String kind, List<String> cycles) throws Exception {
        if (s.user(p.get("userId")) == null) {
            return BackendServer.fail("请先登录");
        }
        JsonObject m = new JsonObject();
        m.addProperty("moodId", s.nextId("moods", "moodId"));
        m.addProperty("kind", kind);
        m.addProperty("userId", p.get("userId"));
        m.addProperty("title", p.get("title"));
        m.addProperty("moodContent", BackendServer.dec(p.get("moodContent")));
        m.addProperty("createTime", BackendServer.now());
        JsonArray images = new JsonArray();
        for (int i = 1; p.containsKey("file" + i); i++) {
            images.add(new JsonPrimitive(p.get("file" + i)));
        }
        m.add("image", images);
        m.add("cycle", BackendServer.array(cycles.toArray(new String[0])));
        s.table("moods").add(m);
        return BackendServer.ok();
    }

    static JsonObject leave(BackendServer s, String cycleId, String userId) {
        JsonObject c = s.find("cycles", "id", cycleId);
        if (c == null || !member(c, userId)) {
            return BackendServer.fail("不在圈子中");
        }
        c.getAsJsonArray("members").remove(new JsonPrimitive(userId));
        return BackendServer.ok();
    }

    /** The join request (id) to a circle that the user owns. */
    static JsonObject apply(BackendServer s, Map<String, String> p) {
        JsonObject a = s.find("applies", "id", p.get("id"));
        JsonObject c = a == null ? null : s.find("cycles", "id", a.get("cycleId").getAsString());
        return c != null && c.get("owner").getAsString().equals(p.get("userId")) ? a : null;
    }

    static boolean member(JsonObject c, String userId) {
        return c.getAsJsonArray("members").contains(new JsonPrimitive(String.valueOf(userId)));
    }

    static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** The posts in a circle, newest first. */
    static JsonArray posts(BackendServer s, JsonObject c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.newest(s.table("moods"), "moodId")) {
            if (e.getAsJsonObject().getAsJsonArray("cycle").contains(c.get("id"))) {
                out.add(e);
            }
        }
        return out;
    }

    static int comments(BackendServer s, JsonObject m) {
        return s.where("comments", "target", "mood:" + m.get("moodId").getAsString()).size();
    }

    /** Circles whose name or introduction holds the words (all without), as the circle lists read them. */
    static JsonArray cycles(BackendServer s, String words) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.table("cycles")) {
            JsonObject c = e.getAsJsonObject();
            if (words == null || c.get("name").getAsString().contains(words) || c.get("introduce").getAsString().contains(words)) {
                out.add(cycle(s, c, null));
            }
        }
        return out;
    }

    static JsonObject cycle(BackendServer s, JsonObject c, String viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsString());
        o.addProperty("name", c.get("name").getAsString());
        o.addProperty("introduce", c.get("introduce").getAsString());
        o.addProperty("image", s.abs(c.get("image").getAsString()));
        o.addProperty("count", String.valueOf(c.getAsJsonArray("members").size()));
        o.addProperty("owner", c.get("owner").getAsString().equals(viewer) ? 1 : 0);
        return o;
    }

    /** A post as the feeds read it: texts URL-encoded, "praise" non-empty when the viewer liked it. */
    static JsonObject mood(BackendServer s, JsonObject m, String viewer) throws Exception {
        String id = m.get("moodId").getAsString();
        String uid = m.get("userId").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("moodId", id);
        o.addProperty("userId", uid);
        o.addProperty("nickName", BackendServer.enc(s.nick(uid)));
        o.addProperty("headImage", s.head(uid));
        o.addProperty("title", BackendServer.enc(m.get("title").getAsString()));
        o.addProperty("moodContent", BackendServer.enc(m.get("moodContent").getAsString()));
        o.addProperty("createTime", m.get("createTime").getAsString());
        o.addProperty("praise", s.praised("mood:" + id, viewer) ? "1" : "");
        o.addProperty("praiseNum", String.valueOf(s.where("praises", "target", "mood:" + id).size()));
        o.addProperty("commentNum", String.valueOf(comments(s, m)));
        JsonArray images = new JsonArray();
        for (JsonElement i : m.getAsJsonArray("image")) {
            images.add(new JsonPrimitive(s.abs(i.getAsString())));
        }
        o.add("image", images);
        JsonArray cycles = new JsonArray();
        for (JsonElement cid : m.getAsJsonArray("cycle")) {
            JsonObject c = s.find("cycles", "id", cid.getAsString());
            if (c != null) {
                JsonObject b = new JsonObject();
                b.addProperty("id", c.get("id").getAsString());
                b.addProperty("name", c.get("name").getAsString());
                cycles.add(b);
            }
        }
        o.add("cycle", cycles);
        return o;
    }
}
