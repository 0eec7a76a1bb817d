// Part of the backend stand-in (see BackendServer): ticket and venue orders and the shipping addresses. An order
// takes its tickets from the stock (or its venue hours) when it is made; it starts unpaid (orderStatus "1"), and
// only the payment, which the Alipay stand-in never completes, would change that.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Orders {

    static void register(final BackendServer s) {
        s.endpoints.put("order/add", p -> {
            if (s.user(p.get("userId")) == null) {
                return BackendServer.fail("请先登录");
            }
            JsonObject t = s.find("tickets", "id", p.get("typeId"));
            int want = Integer.parseInt(p.get("number"));
            List<JsonObject> stock = stock(s, p.get("typeId"), p.get("matchs"), p.get("area"), p.get("price"));
            int have = 0;
            for (JsonObject r : stock) {
                have += r.get("num").getAsInt();
            }
            if (t == null || want <= 0 || have < want) {
                return BackendServer.fail("库存不足");
            }
            for (JsonObject r : stock) {
                int take = Math.min(want, r.get("num").getAsInt());
                r.addProperty("num", r.get("num").getAsInt() - take);
                want -= take;
            }
            JsonObject o = order(s, "orders", p);
            o.addProperty("typeId", p.get("typeId"));
            o.addProperty("name", t.get("name").getAsString());
            for (String k : new String[]{"matchs", "area", "price", "number", "transportation", "ticketaddress"}) {
                if (p.containsKey(k)) {
                    o.addProperty(k, p.get(k));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", o.get("orderNo").getAsString());
            return BackendServer.ok("data", data);
        });
        // Venue hours arenadetailid1..n (all of one venue), with an optional insurance.
        s.endpoints.put("order/addarena", p -> {
            if (s.user(p.get("userId")) == null) {
                return BackendServer.fail("请先登录");
            }
            JsonArray slots = new JsonArray();
            String arena = null;
            for (int i = 1; p.containsKey("arenadetailid" + i); i++) {
                String id = p.get("arenadetailid" + i);
                JsonObject src = s.find("arenasources", "sourceId", String.valueOf(Integer.parseInt(id) / 1000));
                if (src == null || taken(s, id) || arena != null && !arena.equals(src.get("arenaId").getAsString())) {
                    return BackendServer.fail("场地已被预订");
                }
                arena = src.get("arenaId").getAsString();
                slots.add(p.get("arenadetailid" + i));
            }
            if (arena == null) {
                return BackendServer.fail("请选择场地");
            }
            JsonObject o = order(s, "arenaorders", p);
            o.addProperty("arenaId", arena);
            o.addProperty("name", s.find("arenas", "id", arena).get("name").getAsString());
            o.add("slots", slots);
            for (String k : new String[]{"totalprice", "number", "premiumId", "premium", "premiumNum"}) {
                if (p.containsKey(k)) {
                    o.addProperty(k, p.get(k));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", o.get("orderNo").getAsString());
            return BackendServer.ok("data", data);
        });
        s.endpoints.put("order/myorders", p -> mine(s, "orders", p));
        s.endpoints.put("order/myarena", p -> mine(s, "arenaorders", p));
        s.endpoints.put("address/cget", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.where("addresses", "userId", p.get("userId"))) {
                rows.add(address(e.getAsJsonObject()));
            }
            return BackendServer.ok("data", rows);
        });
        // The first address of a user is the default one.
        s.endpoints.put("address/cadd", p -> {
            if (s.user(p.get("userId")) == null) {
                return BackendServer.fail("请先登录");
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", Integer.parseInt(s.nextId("addresses")));
            a.addProperty("userId", p.get("userId"));
            a.addProperty("defaults", s.where("addresses", "userId", p.get("userId")).size() == 0 ? "1" : "0");
            s.table("addresses").add(a);
            fill(a, p);
            return BackendServer.ok();
        });
        // An edit, or (defaults=1) making this address the default one.
        s.endpoints.put("address/cmodify", p -> {
            JsonObject a = mineAddress(s, p);
            if (a == null) {
                return BackendServer.fail("地址不存在");
            }
            if ("1".equals(p.get("defaults"))) {
                for (JsonElement e : s.where("addresses", "userId", p.get("userId"))) {
                    e.getAsJsonObject().addProperty("defaults", "0");
                }
                a.addProperty("defaults", "1");
            } else {
                fill(a, p);
            }
            return BackendServer.ok();
        });
        s.endpoints.put("address/cdelete", p -> {
            JsonObject a = mineAddress(s, p);
            if (a == null) {
                return BackendServer.fail("地址不存在");
            }
            s.table("addresses").remove(a);
            JsonArray left = s.where("addresses", "userId", p.get("userId"));
            if (a.get("defaults").getAsString().equals("1") && left.size() > 0) {
                left.get(0).getAsJsonObject().addProperty("defaults", "1");
            }
            return BackendServer.ok();
        });
        // Where the tickets are sent: the user's default address.
        s.endpoints.put("address/daddress", p -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : s.where("addresses", "userId", p.get("userId"))) {
                if (e.getAsJsonObject().get("defaults").getAsString().equals("1")) {
                    rows.add(address(e.getAsJsonObject()));
                }
            }
            return BackendServer.ok("data", rows);
        });
    }

    /** The stock rows of a ticket kind that match the session, stand and price given (each only when given). */
    static List<JsonObject> stock(BackendServer s, String typeId, String match, String area, String price) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.where("ticketstock", "typeId", typeId)) {
            JsonObject t = e.getAsJsonObject();
            if ((match == null || t.get("match").getAsString().equals(match))
                    && (area == null || t.get("area").getAsString().equals(area))
                    && (price == null || t.get("price").getAsString().equals(price))) {
                out.add(t);
            }
        }
        return out;
    }

    /** A venue hour is taken when an order that is not refunded (orderStatus "4") holds it. */
    static boolean taken(BackendServer s, String slot) {
        for (JsonElement e : s.table("arenaorders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.get("orderStatus").getAsString().equals("4") && o.getAsJsonArray("slots").contains(new JsonPrimitive(slot))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject order(BackendServer s, String table, Map<String, String> p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.nextId(table));
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + (table.equals("orders") ? "T" : "A") + o.get("id").getAsString());
        o.addProperty("userId", p.get("userId"));
        o.addProperty("payprice", p.get("payprice"));
        o.addProperty("phoneNo", p.get("phoneNo"));
        o.addProperty("orderTime", BackendServer.now());
        o.addProperty("orderStatus", "1");
        s.table(table).add(o);
        return o;
    }

    /** A user's orders, newest first; status 0 is every state, else one orderStatus. */
    static JsonObject mine(BackendServer s, String table, Map<String, String> p) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : BackendServer.newest(s.where(table, "userId", p.get("userId")), "id")) {
            JsonObject o = e.getAsJsonObject();
            if (p.get("status") == null || "0".equals(p.get("status")) || o.get("orderStatus").getAsString().equals(p.get("status"))) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"orderNo", "name", "payprice", "orderTime", "orderStatus"}) {
                    r.addProperty(k, o.get(k).getAsString());
                }
                rows.add(r);
            }
        }
        return BackendServer.ok("data", rows);
    }

    static JsonObject mineAddress(BackendServer s, Map<String, String> p) {
        JsonObject a = s.find("addresses", "id", p.get("id"));
        return a != null && a.get("userId").getAsString().equals(p.get("userId")) ? a : null;
    }

    static void fill(JsonObject a, Map<String, String> p) {
        for (String k : new String[]{"consignee", "phone", "postcode", "areaId", "address"}) {
            if (p.containsKey(k)) {
                a.addProperty(k, p.get(k));
            }
        }
    }

    static JsonObject address(JsonObject a) {
        JsonObject o = BackendServer.copy(a);
        o.remove("userId");
        return o;
    }
}
