// Part of the backend stand-in (see BackendServer): the live and VOD endpoints.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class Live {

    static void register(final BackendServer s) {
        s.endpoints.put("livestreaming/homelives", p -> {
            JsonObject o = BackendServer.ok();
            o.add("lives", s.table("lives"));
            return o;
        });
        // type 0 is every video, 1..4 one kind; order 1 by popularity, 2 by time.
        s.endpoints.put("livestreaming/homevods", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("vods")) {
                JsonObject v = e.getAsJsonObject();
                if ("0".equals(p.get("type")) || v.get("type").getAsString().equals(p.get("type"))) {
                    rows.add(v);
                }
            }
            boolean byTime = "2".equals(p.get("order"));
            rows.sort((a, b) -> byTime ? b.get("updatetime").getAsString().compareTo(a.get("updatetime").getAsString())
                    : b.get("hits").getAsInt() - a.get("hits").getAsInt());
            JsonArray all = new JsonArray();
            for (JsonObject v : rows) {
                all.add(v);
            }
            JsonObject o = BackendServer.ok();
            o.add("vodlist", BackendServer.page(all, p.get("page")));
            return o;
        });
    }
}
