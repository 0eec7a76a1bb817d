// Part of the backend stand-in (see BackendServer): the account endpoints.
package server;

import com.google.gson.JsonObject;

class Account {

    static void register(final BackendServer s) {
        s.endpoints.put("site/applogin", p -> {
            JsonObject u = s.find("users", "userName", p.get("userName"));
            if (u == null || !u.get("password").getAsString().equals(p.get("passWord"))) {
                return BackendServer.fail("用户名或密码错误");
            }
            return login(u);
        });
    }

    /** The login answer LoginUtil reads; the first login of a user is flagged once. */
    static JsonObject login(JsonObject u) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.get("id").getAsString());
        data.addProperty("userName", u.get("userName").getAsString());
        data.addProperty("nickName", BackendServer.enc(u.get("nickName").getAsString()));
        data.addProperty("gender", u.get("gender").getAsString());
        data.addProperty("headImage", u.get("headImage").getAsString());
        JsonObject o = BackendServer.ok();
        o.add("data", data);
        o.addProperty("tableid", "venues");
        o.addProperty("iffirstlg", u.has("loggedIn") ? 0 : 1);
        u.addProperty("loggedIn", true);
        return o;
    }
}
