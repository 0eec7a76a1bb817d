// Part of the backend stand-in (see BackendServer): the personal centre endpoints: tags, badges, feedback, the
// comments and likes a user received, follows, collections and the update check.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class Me {

    static void register(final BackendServer s) {
        s.endpoints.put("appuser/usertags", p -> {
            if (s.user(p.get("userId")) == null) {
                return BackendServer.fail("用户不存在");
            }
            JsonArray tags = new JsonArray();
            for (JsonElement e : s.where("tags", "userId", p.get("userId"))) {
                JsonObject tag = new JsonObject();
                tag.addProperty("id", e.getAsJsonObject().get("id").getAsString());
                tag.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                tags.add(tag);
            }
            return BackendServer.ok("tags", tags);
        });
        s.endpoints.put("appuser/addtags", p -> {
            if (s.user(p.get("userId")) == null) {
                return BackendServer.fail("用户不存在");
            }
            for (int i = 1; i <= 3; i++) {
                String name = p.get("tagName" + i);
                if (name != null && !name.isEmpty()) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("id", s.nextId("tags"));
                    tag.addProperty("userId", p.get("userId"));
                    tag.addProperty("name", name);
                    s.table("tags").add(tag);
                }
            }
            return BackendServer.ok();
        });
        // The tags are named by their own ids (no userId is sent).
        s.endpoints.put("appuser/modifytag", p -> {
            for (int i = 1; i <= 3; i++) {
                JsonObject tag = s.find("tags", "id", String.valueOf(p.get("tagId" + i)));
                if (tag != null && p.get("tagName" + i) != null) {
                    tag.addProperty("name", p.get("tagName" + i));
                }
            }
            return BackendServer.ok();
        });
        // Badges: "y" where something is new: a comment or like received, a join request to let in, a new fan.
        s.endpoints.put("appuser/userinfo", p -> {
            String me = p.get("userId");
            if (s.user(me) == null) {
                return BackendServer.fail("用户不存在");
            }
            boolean apply = false;
            for (JsonElement e : s.where("applies", "status", "0")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject c = s.find("cycles", "id", a.get("cycleId").getAsString());
                apply |= c != null && c.get("owner").getAsString().equals(me) && !a.get("hidden").getAsBoolean();
            }
            boolean fans = false;
            for (JsonElement e : s.where("follows", "toId", me)) {
                fans |= !e.getAsJsonObject().get("seen").getAsBoolean();
            }
            JsonObject o = BackendServer.ok();
            o.addProperty("comment", unread(received(s, me, true)) ? "y" : "n");
            o.addProperty("attention", apply ? "y" : "n");
            o.addProperty("praise", unread(received(s, me, false)) ? "y" : "n");
            o.addProperty("fans", fans ? "y" : "n");
            return o;
        });
        s.endpoints.put("appuser/feedback", p -> {
            JsonObject f = new JsonObject();
            f.addProperty("userId", p.get("userId"));
            f.addProperty("content", p.get("content"));
            f.addProperty("telephone", p.containsKey("telephone") ? p.get("telephone") : "");
            f.addProperty("time", BackendServer.now());
            s.table("feedback").add(f);
            return BackendServer.ok();
        });
        s.endpoints.put("appuser/receive", p -> BackendServer.ok("comment",
                BackendServer.page(received(s, p.get("userId"), true), p.get("page"))));
        s.endpoints.put("appuser/receivepraise", p -> BackendServer.ok("praise",
                BackendServer.page(received(s, p.get("userId"), false), p.get("page"))));
        s.endpoints.put("appuser/updatecomment", p -> read(s, "comments", p.get("commentId")));
        s.endpoints.put("appuser/updatepraise", p -> read(s, "praises", p.get("pid")));
        s.endpoints.put("appuser/updatefans", p -> {
            for (JsonElement e : s.where("follows", "toId", p.get("userId"))) {
                e.getAsJsonObject().addProperty("seen", true);
            }
            return BackendServer.ok();
        });
        // status 0 follows, 1 stops following.
        s.endpoints.put("attention/add", p -> {
            String me = p.get("userId");
            String to = p.get("attentionToId");
            if (s.user(me) == null || s.user(to) == null || me.equals(to)) {
                return BackendServer.fail("关注失败");
            }
            JsonObject f = follow(s, me, to);
            if ("1".equals(p.get("status"))) {
                s.table("follows").remove(f);
            } else if (f == null) {
                f = new JsonObject();
                f.addProperty("id", s.nextId("follows"));
                f.addProperty("userId", me);
                f.addProperty("toId", to);
                f.addProperty("time", BackendServer.now());
                f.addProperty("seen", false);
                s.table("follows").add(f);
            }
            return BackendServer.ok();
        });
        s.endpoints.put("attention/iattention", p -> BackendServer.ok("attention",
                BackendServer.page(people(s, p.get("userId"), true), p.get("page"))));
        s.endpoints.put("attention/attentionme", p -> BackendServer.ok("attention",
                BackendServer.page(people(s, p.get("userId"), false), p.get("page"))));
        // Another user's page, as the viewer (userId) sees it.
        s.endpoints.put("attention/isv", p -> {
            JsonObject u = s.user(p.get("attentionToId"));
            if (u == null) {
                return BackendServer.fail("用户不存在");
            }
            JsonArray tags = new JsonArray();
            for (JsonElement t : tagNames(s, u.get("id").getAsString())) {
                JsonObject tag = new JsonObject();
                tag.add("name", t);
                tags.add(tag);
            }
            JsonObject o = BackendServer.ok();
            o.addProperty("isV", u.get("isV").getAsString());
            o.addProperty("nickName", BackendServer.enc(u.get("nickName").getAsString()));
            o.addProperty("headImage", s.abs(u.get("headImage").getAsString()));
            o.addProperty("gender", u.get("gender").getAsInt());
            o.add("tag", tags);
            o.addProperty("attention", follow(s, p.get("userId"), p.get("attentionToId")) != null ? "y" : "n");
            return o;
        });
        // type 2 is a post (mood), 3 a venue; the answer to a second add is neither success nor fail.
        s.endpoints.put("collect/add", p -> {
            if (s.user(p.get("userId")) == null) {
                return BackendServer.fail("请先登录");
            }
            if (collected(s, p.get("type"), p.get("objectId"), p.get("userId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("status", "collected");
                return o;
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId("collects"));
            c.addProperty("userId", p.get("userId"));
            c.addProperty("type", p.get("type"));
            c.addProperty("objectId", p.get("objectId"));
            s.table("collects").add(c);
            return BackendServer.ok();
        });
        s.endpoints.put("collect/cancel", p -> {
            for (JsonElement e : s.where("collects", "userId", p.get("userId"))) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("type").getAsString().equals(p.get("type")) && c.get("objectId").getAsString().equals(p.get("objectId"))) {
                    s.table("collects").remove(c);
                }
            }
            return BackendServer.ok();
        });
        s.endpoints.put("collect/mycol", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : BackendServer.newest(s.where("collects", "userId", p.get("userId")), "id")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("type").getAsString().equals(p.get("type"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", c.get("objectId").getAsString());
                if (c.get("type").getAsString().equals("2")) {
                    JsonObject m = s.find("moods", "moodId", c.get("objectId").getAsString());
                    if (m == null) {
                        continue;
                    }
                    o.addProperty("nickName", BackendServer.enc(s.nick(m.get("userId").getAsString())));
                    o.addProperty("title", BackendServer.enc(m.get("title").getAsString()));
                    o.addProperty("createTime", m.get("createTime").getAsString());
                    o.addProperty("headImage", s.head(m.get("userId").getAsString()));
                    o.addProperty("pic1", m.getAsJsonArray("image").size() > 0
                            ? s.abs(m.getAsJsonArray("image").get(0).getAsString()) : "");
                } else {
                    JsonObject a = s.find("arenas", "id", c.get("objectId").getAsString());
                    if (a == null) {
                        continue;
                    }
                    o.addProperty("name", a.get("name").getAsString());
                    o.addProperty("areas", a.get("address").getAsString());
                    o.addProperty("image", s.abs(a.get("image").getAsString()));
                }
                rows.add(o);
            }
            return BackendServer.ok("res", BackendServer.page(rows, p.get("page")));
        });
        // The newest version of the app; a test raises it through the store's "updateinfo" row.
        s.endpoints.put("update/index", p -> {
            JsonObject u = BackendServer.copy(s.table("updateinfo").get(0));
            u.addProperty("url", s.abs(u.get("url").getAsString()));
            return BackendServer.ok("updateinfo", u);
        });
        s.files.put(s.table("updateinfo").get(0).getAsJsonObject().get("url").getAsString(),
                "stand-in update package".getBytes());
    }

    static boolean collected(BackendServer s, String type, String objectId, String userId) {
        for (JsonElement e : s.where("collects", "userId", String.valueOf(userId))) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("type").getAsString().equals(type) && c.get("objectId").getAsString().equals(objectId)) {
                return true;
            }
        }
        return false;
    }

    static JsonArray tagNames(BackendServer s, String userId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.where("tags", "userId", userId)) {
            out.add(e.getAsJsonObject().get("name"));
        }
        return out;
    }

    static JsonObject follow(BackendServer s, String from, String to) {
        for (JsonElement e : s.where("follows", "userId", String.valueOf(from))) {
            if (e.getAsJsonObject().get("toId").getAsString().equals(to)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whom the user follows (mine) or the user's fans; "atten" non-empty where the user follows that person. */
    static JsonArray people(BackendServer s, String userId, boolean mine) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.newest(s.where("follows", mine ? "userId" : "toId", userId), "id")) {
            String other = e.getAsJsonObject().get(mine ? "toId" : "userId").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("id", other);
            o.addProperty("nickName", BackendServer.enc(s.nick(other)));
            o.addProperty("headImage", s.head(other));
            o.addProperty("atten", follow(s, userId, other) != null ? "1" : "");
            out.add(o);
        }
        return out;
    }

    static JsonObject read(BackendServer s, String table, String id) {
        JsonObject o = s.find(table, "id", String.valueOf(id));
        if (o == null) {
            return BackendServer.fail("不存在");
        }
        o.addProperty("readed", true);
        return BackendServer.ok();
    }

    static boolean unread(JsonArray rows) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("readed").getAsString().equals("0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The comments (or likes) that reached the user, newest first: on the user's own posts and recorded videos,
     * replies to the user's comments, likes of the user's comments. Live and venue comments are not listed.
     */
    static JsonArray received(BackendServer s, String me, boolean comments) throws Exception {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.newest(s.table(comments ? "comments" : "praises"), "id")) {
            JsonObject r = e.getAsJsonObject();
            String from = r.get("userId").getAsString();
            JsonObject mine = null;
            String target = r.get("target").getAsString();
            if (target.startsWith("comment:")) {
                mine = s.find("comments", "id", target.substring(8));
                if (mine == null) {
                    continue;
                }
                target = mine.get("target").getAsString();
            } else if (r.has("backUserId")) {
                mine = s.find("comments", "id", r.get("backtocommentId").getAsString());
            }
            JsonObject post = post(s, target);
            if (post == null) {
                continue;
            }
            String to = mine != null ? mine.get("userId").getAsString()
                    : r.has("backUserId") ? r.get("backUserId").getAsString() : BackendServer.str(post, "userId");
            if (!to.equals(me) || from.equals(me)) {
                continue;
            }
            String kind = target.substring(0, target.indexOf(':'));
            String type = kind.equals("mood") ? post.get("kind").getAsString() : kind;
            JsonObject o = new JsonObject();
            o.addProperty("readed", r.get("readed").getAsBoolean() ? "1" : "0");
            o.addProperty("headImage", s.head(from));
            o.addProperty("nickName2", BackendServer.enc(s.nick(from)));
            o.addProperty("title", BackendServer.enc(post.get("title").getAsString()));
            o.addProperty("ownId", mine == null ? "" : mine.get("id").getAsString());
            o.addProperty("ownNickname", BackendServer.enc(s.nick(me)));
            String id = target.substring(target.indexOf(':') + 1);
            if (comments) {
                o.addProperty("commentId", r.get("id").getAsString());
                o.addProperty("moodId", id);
                o.addProperty("ismobile", BackendServer.str(post, "ismobile"));
                o.addProperty("cuserId", from);
                o.addProperty("commemtTime", r.get("time").getAsString());
                o.addProperty("commentContent", BackendServer.enc(r.get("content").getAsString()));
                o.addProperty("owncommentContent", BackendServer.enc(mine == null ? "" : mine.get("content").getAsString()));
                o.addProperty("pic", s.abs(post.get("pic").getAsString()));
                o.addProperty("makeTime", post.get("time").getAsString());
                o.addProperty("type", type);
            } else {
                o.addProperty("id", id);
                o.addProperty("pid", r.get("id").getAsString());
                o.addProperty("type", mine == null || kind.equals("news") || kind.equals("vod") ? type : type + "p");
                o.addProperty("commentContent", BackendServer.enc(mine == null ? "" : mine.get("content").getAsString()));
                o.addProperty("icon", s.abs(post.get("pic").getAsString()));
                o.addProperty("createtime", post.get("time").getAsString());
                o.addProperty("pcreatetime", r.get("time").getAsString());
            }
            out.add(o);
        }
        return out;
    }

    /** The item a comment or like is on, as the received lists read it: userId (owner), title, pic, time. */
    static JsonObject post(BackendServer s, String target) {
        String id = target.substring(target.indexOf(':') + 1);
        JsonObject o = new JsonObject();
        if (target.startsWith("news:")) {
            JsonObject n = s.find("news", "id", id);
            if (n == null) {
                return null;
            }
            o.addProperty("title", n.get("title").getAsString());
            o.addProperty("pic", n.get("icon").getAsString());
            o.addProperty("time", n.get("createtime").getAsString());
        } else if (target.startsWith("mood:")) {
            JsonObject m = s.find("moods", "moodId", id);
            if (m == null) {
                return null;
            }
            o.addProperty("userId", m.get("userId").getAsString());
            o.addProperty("kind", m.get("kind").getAsString());
            o.addProperty("title", m.get("title").getAsString().isEmpty() ? m.get("moodContent").getAsString() : m.get("title").getAsString());
            o.addProperty("pic", m.getAsJsonArray("image").size() > 0 ? m.getAsJsonArray("image").get(0).getAsString() : "");
            o.addProperty("time", m.get("createTime").getAsString());
        } else if (target.startsWith("vod:")) {
            JsonObject v = s.find("vods", "id", id);
            if (v == null) {
                return null;
            }
            o.addProperty("userId", BackendServer.str(v, "userId"));
            o.addProperty("ismobile", v.get("ismobile").getAsString());
            o.addProperty("title", v.get("title").getAsString());
            o.addProperty("pic", v.get("image").getAsString());
            o.addProperty("time", v.get("updatetime").getAsString());
        } else {
            return null;
        }
        return o;
    }
}
