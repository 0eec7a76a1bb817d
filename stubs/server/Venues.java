// Part of the backend stand-in (see BackendServer): the venue, ticket, city and insurance endpoints and the venue
// and ticket web pages. A venue's bookable hours come from its sources (court kinds): each court of a source has
// one slot an hour, id = sourceId * 1000 + court number * 100 + hour; a slot in a kept venue order is taken.
// Courts are booked from today on: a date (yyyy-MM-dd) before today has none.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class Venues {

    static void register(final BackendServer s) {
        // Hot venues, of one kind (type) and one city (areasId) when given, with the venue kinds.
        s.endpoints.put("arena/hot", p -> {
            JsonArray hot = new JsonArray();
            for (JsonElement e : s.table("arenas")) {
                JsonObject a = e.getAsJsonObject();
                if ((p.get("areasId") == null || a.get("areasId").getAsString().equals(p.get("areasId")))
                        && (p.get("type") == null || a.get("typeId").getAsString().equals(p.get("type")))) {
                    hot.add(arena(s, a));
                }
            }
            JsonObject o = BackendServer.ok("hot", BackendServer.page(hot, p.get("page")));
            o.add("arenatype", s.table("arenatypes"));
            return o;
        });
        s.endpoints.put("arena/findname", p -> {
            JsonArray hot = new JsonArray();
            for (JsonElement e : s.table("arenas")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(p.get("name"))) {
                    hot.add(arena(s, e.getAsJsonObject()));
                }
            }
            JsonObject o = BackendServer.ok("hot", BackendServer.page(hot, p.get("page")));
            o.add("arenatype", s.table("arenatypes"));
            return o;
        });
        s.endpoints.put("arena/arenadetails", p -> {
            JsonObject a = s.find("arenas", "id", p.get("arenaId"));
            if (a == null) {
                return BackendServer.fail("场馆不存在");
            }
            JsonObject d = new JsonObject();
            d.addProperty("arenaName", a.get("name").getAsString());
            d.add("phoneNo", BackendServer.array(a.get("phoneNo").getAsString().split(",")));
            d.addProperty("address", a.get("address").getAsString());
            d.addProperty("image", s.abs(a.get("image").getAsString()));
            JsonObject o = BackendServer.ok("details", Circles.one(d));
            o.addProperty("iscollect", Me.collected(s, "3", p.get("arenaId"), p.get("userId")) ? "1" : "0");
            return o;
        });
        s.endpoints.put("arena/commentlist", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : BackendServer.newest(s.where("comments", "target", "arena:" + p.get("arenaId")), "id")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("nickName", BackendServer.enc(s.nick(c.get("userId").getAsString())));
                o.addProperty("createtime", c.get("time").getAsString());
                o.addProperty("content", c.get("content").getAsString());
                o.addProperty("headImage", s.head(c.get("userId").getAsString()));
                rows.add(o);
            }
            return BackendServer.ok("comments", BackendServer.page(rows, p.get("page")));
        });
        s.endpoints.put("arena/addcomment", p -> s.find("arenas", "id", p.get("arenaId")) == null
                ? BackendServer.fail("场馆不存在") : p.get("imageNum") == null ? BackendServer.fail("缺少图片数")
                : s.comment("arena:" + p.get("arenaId"), p, false));
        s.endpoints.put("arena/source", p -> {
            if (past(p.get("date"))) {
                return BackendServer.fail("日期已过");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.where("arenasources", "arenaId", p.get("arenaId"))) {
                JsonObject o = new JsonObject();
                o.addProperty("name", e.getAsJsonObject().get("name").getAsString());
                o.addProperty("sourceId", e.getAsJsonObject().get("sourceId").getAsString());
                rows.add(o);
            }
            return BackendServer.ok("source", rows);
        });
        s.endpoints.put("arena/select", p -> {
            JsonObject src = s.find("arenasources", "sourceId", p.get("sourceId"));
            if (src == null || !src.get("arenaId").getAsString().equals(p.get("arenaId")) || past(p.get("date"))) {
                return BackendServer.fail("没有可预订的场地");
            }
            JsonArray places = new JsonArray();
            JsonArray courts = src.getAsJsonArray("places");
            for (int i = 0; i < courts.size(); i++) {
                JsonArray details = new JsonArray();
                for (int h = src.get("open").getAsInt(); h < src.get("close").getAsInt(); h++) {
                    int id = src.get("sourceId").getAsInt() * 1000 + (i + 1) * 100 + h;
                    JsonObject d = new JsonObject();
                    d.addProperty("id", String.valueOf(id));
                    d.addProperty("name", courts.get(i).getAsString());
                    d.addProperty("price", src.get("price").getAsString());
                    d.addProperty("presettime", String.valueOf(h));
                    d.addProperty("status", Orders.taken(s, String.valueOf(id)) ? "1" : "0");
                    details.add(d);
                }
                JsonObject place = new JsonObject();
                place.addProperty("name", courts.get(i).getAsString());
                place.add("details", details);
                places.add(place);
            }
            return BackendServer.ok("places", places);
        });
        s.endpoints.put("interface/arenadesc", p -> {
            JsonObject a = s.find("arenas", "id", String.valueOf(p.get("id")));
            return a == null ? null : BackendServer.html(a.get("name").getAsString(), a.get("desc").getAsString());
        });
        s.endpoints.put("ticket/list", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.table("tickets")) {
                rows.add(ticket(s, e.getAsJsonObject()));
            }
            return BackendServer.ok("tickets", BackendServer.page(rows, p.get("page")));
        });
        s.endpoints.put("ticket/details", p -> {
            JsonObject t = s.find("tickets", "id", p.get("typeId"));
            return t == null ? BackendServer.fail("门票不存在") : BackendServer.ok("tickets", Circles.one(ticket(s, t)));
        });
        s.endpoints.put("ticket/source", p -> {
            JsonObject t = s.find("tickets", "id", p.get("typeId"));
            if (t == null) {
                return BackendServer.fail("门票不存在");
            }
            JsonObject o = BackendServer.ok("tickets", Circles.one(ticket(s, t)));
            o.add("source", t.get("sources"));
            return o;
        });
        // The sessions of a ticket's source, the stands of the chosen session, the prices of the chosen stand.
        s.endpoints.put("ticket/select", p -> {
            JsonArray matches = new JsonArray();
            JsonArray areas = new JsonArray();
            JsonArray prices = new JsonArray();
            for (JsonElement e : s.where("ticketstock", "typeId", p.get("typeId"))) {
                JsonObject t = e.getAsJsonObject();
                if (!t.get("sourceId").getAsString().equals(p.get("sourceId"))) {
                    continue;
                }
                add(matches, t.get("match"));
                if (p.get("maches") == null || t.get("match").getAsString().equals(p.get("maches"))) {
                    add(areas, t.get("area"));
                    if (p.get("areas") == null || t.get("area").getAsString().equals(p.get("areas"))) {
                        add(prices, t.get("price"));
                    }
                }
            }
            JsonObject o = BackendServer.ok("matches", matches);
            o.add("areas", areas);
            o.add("price", prices);
            return o;
        });
        s.endpoints.put("ticket/num", p -> {
            int num = 0;
            String start = "";
            for (JsonObject t : Orders.stock(s, p.get("typeId"), p.get("maches"), p.get("area"), p.get("price"))) {
                num += t.get("num").getAsInt();
                start = t.get("starttime").getAsString();
            }
            JsonObject n = new JsonObject();
            n.addProperty("num", String.valueOf(num));
            n.addProperty("starttime", start);
            return BackendServer.ok("ticketnum", n);
        });
        s.endpoints.put("interface/tickettypedesc", p -> {
            JsonObject t = s.find("tickets", "id", String.valueOf(p.get("id")));
            return t == null ? null : BackendServer.html(t.get("name").getAsString(), t.get("desc").getAsString());
        });
        s.endpoints.put("area/index", p -> BackendServer.ok("provinces", s.table("provinces")));
        s.endpoints.put("area/hotcity", p -> {
            JsonArray citys = new JsonArray();
            for (JsonElement e : s.table("provinces")) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("details")) {
                    if (c.getAsJsonObject().get("hot").getAsBoolean()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("name", c.getAsJsonObject().get("cityname").getAsString());
                        o.addProperty("cityId", c.getAsJsonObject().get("cityId").getAsString());
                        citys.add(o);
                    }
                }
            }
            return BackendServer.ok("citys", citys);
        });
        s.endpoints.put("insure/list", p -> BackendServer.ok("insure", s.table("insure")));
    }

    static boolean past(String date) {
        return date == null || date.compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())) < 0;
    }

    static void add(JsonArray a, JsonElement v) {
        if (!a.contains(v)) {
            a.add(v);
        }
    }

    static String cityName(BackendServer s, String cityId) {
        for (JsonElement e : s.table("provinces")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("details")) {
                if (c.getAsJsonObject().get("cityId").getAsString().equals(cityId)) {
                    return c.getAsJsonObject().get("cityname").getAsString();
                }
            }
        }
        return "";
    }

    static JsonObject arena(BackendServer s, JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "phoneNo", "address", "praiseNum"}) {
            o.addProperty(k, a.get(k).getAsString());
        }
        o.addProperty("areaname", cityName(s, a.get("areasId").getAsString()));
        o.addProperty("image", s.abs(a.get("image").getAsString()));
        return o;
    }

    static JsonObject ticket(BackendServer s, JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "areaname", "playingtime", "sellstatus", "lowestprice"}) {
            o.addProperty(k, t.get(k).getAsString());
        }
        o.addProperty("image", s.abs(t.get("image").getAsString()));
        return o;
    }
}
