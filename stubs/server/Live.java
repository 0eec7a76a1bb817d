// Part of the backend stand-in (see BackendServer): the live and VOD endpoints and their comments. A video's
// file is served by GET at its path (a small stand-in file), so its play and download URLs are real.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Live {

    static void register(final BackendServer s) {
        for (JsonElement e : s.table("vods")) {
            file(s, e.getAsJsonObject());
        }
        for (JsonElement e : s.table("lives")) {
            file(s, e.getAsJsonObject());
        }
        // The banners: one per live title that is on air.
        s.endpoints.put("livestreaming/homelives", p -> {
            JsonArray rows = new JsonArray();
            Set<String> titles = new HashSet<>();
            for (JsonElement e : BackendServer.newest(s.where("lives", "islive", "1"), "id")) {
                JsonObject l = e.getAsJsonObject();
                if (titles.add(l.get("title").getAsString())) {
                    rows.add(live(s, l));
                }
            }
            return BackendServer.ok("lives", rows);
        });
        // type 0 is every video, 1..4 one kind; order 1 by popularity, 2 by time. A recording shows once saved.
        s.endpoints.put("livestreaming/homevods", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("vods")) {
                JsonObject v = e.getAsJsonObject();
                if (("0".equals(p.get("type")) || v.get("type").getAsString().equals(p.get("type")))
                        && (!v.has("saved") || v.get("saved").getAsBoolean())) {
                    rows.add(vod(s, v));
                }
            }
            boolean byTime = "2".equals(p.get("order"));
            rows.sort((a, b) -> byTime ? b.get("updatetime").getAsString().compareTo(a.get("updatetime").getAsString())
                    : b.get("hits").getAsInt() - a.get("hits").getAsInt());
            JsonArray all = new JsonArray();
            for (JsonObject v : rows) {
                all.add(v);
            }
            return BackendServer.ok("vodlist", BackendServer.page(all, p.get("page")));
        });
        // The streams (sources) of the live title a banner shows.
        s.endpoints.put("livestreaming/details", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.where("lives", "title", p.get("title"))) {
                if (e.getAsJsonObject().get("islive").getAsString().equals("1")) {
                    rows.add(live(s, e.getAsJsonObject()));
                }
            }
            return BackendServer.ok("livestreamings", rows);
        });
        // Opening a video counts a view.
        s.endpoints.put("livestreaming/voddetails", p -> {
            JsonObject v = s.find("vods", "id", p.get("vodId"));
            if (v == null) {
                return BackendServer.fail("视频不存在");
            }
            v.addProperty("hits", v.get("hits").getAsInt() + 1);
            return BackendServer.ok("vod", Circles.one(vod(s, v)));
        });
        s.endpoints.put("livestreaming/vcommentdetails1", p -> BackendServer.ok("comment",
                s.comments("vod:" + p.get("vodId"), p.get("userId"), true)));
        s.endpoints.put("livestreaming/vaddcomment", p -> s.find("vods", "id", p.get("vodId")) == null
                ? BackendServer.fail("视频不存在") : s.comment("vod:" + p.get("vodId"), p, true));
        s.endpoints.put("livestreaming/vsupport", p -> support(s, p));
        // A user's own live room (multipart with its picture): made on first use, changed after; it goes on air.
        s.endpoints.put("livestreaming/modify", p -> {
            if (s.user(p.get("userId")) == null) {
                return BackendServer.fail("请先登录");
            }
            JsonObject l = null;
            for (JsonElement e : s.where("lives", "userId", p.get("userId"))) {
                l = e.getAsJsonObject();
            }
            if (l == null) {
                l = new JsonObject();
                l.addProperty("id", s.nextId("lives"));
                l.addProperty("userId", p.get("userId"));
                l.addProperty("image", "");
                l.addProperty("ismobile", "1");
                l.addProperty("source", "手机");
                l.addProperty("url", "live/" + l.get("id").getAsString() + ".m3u8");
                s.table("lives").add(l);
                file(s, l);
            }
            l.addProperty("title", p.get("roomName"));
            l.addProperty("desc", p.get("desc"));
            l.addProperty("starttime", p.get("starttime"));
            l.addProperty("endtime", p.get("endtime"));
            l.addProperty("islive", "1");
            if (p.containsKey("file")) {
                l.addProperty("image", p.get("file"));
            }
            JsonObject room = new JsonObject();
            room.addProperty("url", push(s, "live", l.get("id").getAsString()));
            room.addProperty("id", l.get("id").getAsInt());
            return BackendServer.ok("livestreamings", room);
        });
        s.endpoints.put("livestreaming/endlive", p -> {
            JsonObject l = s.find("lives", "id", p.get("liveId"));
            if (l == null) {
                return BackendServer.fail("直播不存在");
            }
            l.addProperty("islive", "0");
            return BackendServer.ok();
        });
        s.endpoints.put("livecomment/details1", p -> BackendServer.ok("comment",
                s.comments("live:" + p.get("liveId"), p.get("userId"), true)));
        s.endpoints.put("livecomment/addcomment", p -> s.find("lives", "id", p.get("liveId")) == null
                ? BackendServer.fail("直播不存在") : s.comment("live:" + p.get("liveId"), p, false));
        s.endpoints.put("livecomment/support", p -> support(s, p));
        // A new recording (multipart with its picture): the answer is where to push it and its vodId.
        s.endpoints.put("v/geturl", p -> {
            if (s.user(p.get("userId")) == null) {
                return BackendServer.fail("请先登录");
            }
            JsonObject v = new JsonObject();
            String id = s.nextId("vods");
            v.addProperty("id", id);
            v.addProperty("userId", p.get("userId"));
            v.addProperty("title", p.get("title"));
            v.addProperty("type", p.get("type"));
            v.addProperty("image", p.containsKey("file") ? p.get("file") : "");
            v.addProperty("updatetime", BackendServer.now());
            v.addProperty("ismobile", "2");
            v.addProperty("hits", 0);
            v.addProperty("url", "vod/" + id + ".mp4");
            v.addProperty("downloadurl", "vod/" + id + ".mp4");
            v.addProperty("saved", false);
            s.table("vods").add(v);
            JsonObject o = BackendServer.ok();
            o.addProperty("url", push(s, "vod", id));
            o.addProperty("vodId", Integer.parseInt(id));
            return o;
        });
        s.endpoints.put("v/record", p -> {
            JsonObject v = s.find("vods", "id", p.get("vodId"));
            if (v == null) {
                return BackendServer.fail("视频不存在");
            }
            v.addProperty("recording", true);
            return BackendServer.ok();
        });
        // The recording ends: its file is kept and it joins the video list.
        s.endpoints.put("v/save", p -> {
            JsonObject v = s.find("vods", "id", p.get("vodId"));
            if (v == null) {
                return BackendServer.fail("视频不存在");
            }
            v.addProperty("recording", false);
            v.addProperty("saved", true);
            v.addProperty("updatetime", BackendServer.now());
            file(s, v);
            return BackendServer.ok();
        });
    }

    /** A like of a live or VOD comment, which must exist. */
    static JsonObject support(BackendServer s, Map<String, String> p) {
        if (s.find("comments", "id", p.get("commentId")) == null) {
            return BackendServer.fail("评论不存在");
        }
        return s.praise("comment:" + p.get("commentId"), p.get("userId"));
    }

    /** The RTMP address a stream is pushed to, on this server's host (nothing listens: the push engine is a stand-in). */
    static String push(BackendServer s, String app, String id) {
        return s.url.replace("http://", "rtmp://").replaceFirst(":\\d+/", "/") + app + "/" + id;
    }

    /** A small stand-in file for a video (or a one-line playlist for a live stream), served at its path. */
    static void file(BackendServer s, JsonObject v) {
        String path = v.get("url").getAsString();
        String body = path.endsWith(".m3u8") ? "#EXTM3U\n#EXT-X-ENDLIST\n"
                : ("video " + v.get("id").getAsString() + " " + v.get("title").getAsString() + "\n").repeat(64);
        s.files.put(path, body.getBytes(StandardCharsets.UTF_8));
        if (v.has("downloadurl")) {
            s.files.put(v.get("downloadurl").getAsString(), body.getBytes(StandardCharsets.UTF_8));
        }
    }

    static JsonObject live(BackendServer s, JsonObject l) {
        JsonObject o = BackendServer.copy(l);
        o.addProperty("image", s.abs(l.get("image").getAsString()));
        o.addProperty("url", s.abs(l.get("url").getAsString()));
        return o;
    }

    static JsonObject vod(BackendServer s, JsonObject v) {
        JsonObject o = BackendServer.copy(v);
        o.addProperty("vodId", v.get("id").getAsString());
        o.addProperty("image", s.abs(v.get("image").getAsString()));
        o.addProperty("url", s.abs(v.get("url").getAsString()));
        o.addProperty("downloadurl", s.abs(v.get("downloadurl").getAsString()));
        return o;
    }
}
