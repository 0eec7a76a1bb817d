// Part of the backend stand-in (see BackendServer): the personal centre endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Me {

    static void register(final BackendServer s) {
        s.endpoints.put("appuser/usertags", p -> {
            JsonObject u = s.find("users", "id", p.get("userId"));
            if (u == null) {
                return BackendServer.fail("用户不存在");
            }
            JsonArray tags = new JsonArray();
            int i = 0;
            for (JsonElement t : u.getAsJsonArray("tags")) {
                JsonObject tag = new JsonObject();
                tag.addProperty("id", String.valueOf(++i));
                tag.addProperty("name", t.getAsString());
                tags.add(tag);
            }
            JsonObject o = BackendServer.ok();
            o.add("tags", tags);
            return o;
        });
        // Badges: "y" where something is unread for this user.
        s.endpoints.put("appuser/userinfo", p -> {
            JsonObject u = s.find("users", "id", p.get("userId"));
            if (u == null) {
                return BackendServer.fail("用户不存在");
            }
            JsonObject o = BackendServer.ok();
            for (String k : new String[]{"comment", "attention", "praise", "fans"}) {
                o.addProperty(k, u.has("unread_" + k) ? "y" : "n");
            }
            return o;
        });
    }
}
