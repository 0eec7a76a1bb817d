// Part of the backend stand-in (see BackendServer): the account endpoints. A code for a phone number is kept in
// the store's "codes" table (where a test reads it) instead of being sent by SMS.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

class Account {

    /** The key and vector of the app's DES3 (utils.DES3), which sends the phone number for a register code. */
    private static final String KEY = "videojjsdk-welrira-3des!";
    private static final String IV = "jjsdk016";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final BackendServer s) {
        s.endpoints.put("site/applogin", p -> {
            JsonObject u = s.find("users", "userName", p.get("userName"));
            if (u == null || !u.get("password").getAsString().equals(p.get("passWord"))) {
                return BackendServer.fail("用户名或密码错误");
            }
            return login(s, u);
        });
        // The first sign-in with a third-party account makes its user.
        s.endpoints.put("appuser/thirdplogin", p -> {
            JsonObject u = s.find("users", "thirdToken", p.get("thirdToken"));
            if (u == null) {
                u = newUser(s, p.get("thirdToken"), "");
                u.addProperty("thirdToken", p.get("thirdToken"));
                u.addProperty("nickName", BackendServer.dec(p.get("name")));
                u.addProperty("headImage", p.containsKey("icon") ? p.get("icon") : "");
            }
            return login(s, u);
        });
        s.endpoints.put("appuser/regiscode", p -> {
            String phone = des3(p.get("phoneNo"));
            if (s.find("users", "userName", phone) != null) {
                return BackendServer.fail("该手机号已注册");
            }
            return code(s, phone, "regis");
        });
        s.endpoints.put("appuser/lostpw", p -> {
            if (s.find("users", "userName", p.get("phoneNum")) == null) {
                return BackendServer.fail("该手机号未注册");
            }
            return code(s, p.get("phoneNum"), "lost");
        });
        // A lost password is reset with the code; a known one (UpdatePwdActivity) is changed with the old password's hash.
        s.endpoints.put("appuser/findpw", p -> {
            JsonObject u = s.find("users", "userName", p.get("phoneNum"));
            if (u == null) {
                return BackendServer.fail("该手机号未注册");
            }
            boolean change = p.containsKey("oldPassWord");
            if (change ? !u.get("password").getAsString().equals(p.get("oldPassWord"))
                    : !checkCode(s, p.get("phoneNum"), "lost", p.get("code"))) {
                return BackendServer.fail(change ? "原密码错误" : "验证码错误");
            }
            u.addProperty("password", p.get("passWord"));
            return userList(u);
        });
        s.endpoints.put("site/appregis", p -> {
            if (s.find("users", "userName", p.get("userName")) != null) {
                return BackendServer.fail("该手机号已注册");
            }
            if (!checkCode(s, p.get("userName"), "regis", p.get("regisCode"))) {
                return BackendServer.fail("验证码错误");
            }
            JsonObject u = newUser(s, p.get("userName"), p.get("passWord"));
            String nick = BackendServer.dec(p.get("nickName"));
            if (nick != null && !nick.isEmpty()) {
                u.addProperty("nickName", nick);
            }
            if (p.containsKey("file")) {
                u.addProperty("headImage", p.get("file"));
            }
            return userList(u);
        });
        // One field a call: nickName (URL-encoded by the client), gender, or the avatar file.
        s.endpoints.put("appuser/modify", p -> {
            JsonObject u = s.user(p.get("userId"));
            if (u == null) {
                return BackendServer.fail("用户不存在");
            }
            if (p.containsKey("nickName")) {
                u.addProperty("nickName", BackendServer.dec(p.get("nickName")));
            }
            if (p.containsKey("gender")) {
                u.addProperty("gender", p.get("gender"));
            }
            if (p.containsKey("file")) {
                u.addProperty("headImage", p.get("file"));
            }
            JsonObject o = login(s, u);
            o.addProperty("Message", "修改成功");
            return o;
        });
    }

    /** The login answer LoginUtil reads; the first login of a user is flagged once. */
    static JsonObject login(BackendServer s, JsonObject u) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("userId", u.get("id").getAsString());
        data.addProperty("userName", u.get("userName").getAsString());
        data.addProperty("nickName", BackendServer.enc(u.get("nickName").getAsString()));
        data.addProperty("gender", u.get("gender").getAsString());
        data.addProperty("headImage", s.abs(u.get("headImage").getAsString()));
        JsonObject o = BackendServer.ok();
        o.add("data", data);
        o.addProperty("tableid", "venues");
        o.addProperty("iffirstlg", u.has("loggedIn") ? 0 : 1);
        u.addProperty("loggedIn", true);
        return o;
    }

    static JsonObject newUser(BackendServer s, String userName, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("id", s.nextId("users"));
        u.addProperty("userName", userName);
        u.addProperty("password", password);
        u.addProperty("nickName", userName);
        u.addProperty("gender", "1");
        u.addProperty("headImage", "");
        u.addProperty("isV", "n");
        s.table("users").add(u);
        return u;
    }

    static JsonObject userList(JsonObject u) {
        JsonObject row = new JsonObject();
        row.addProperty("authKey", u.get("password").getAsString());
        row.addProperty("userName", u.get("userName").getAsString());
        row.addProperty("userId", u.get("id").getAsInt());
        JsonArray list = new JsonArray();
        list.add(row);
        return BackendServer.ok("userList", list);
    }

    /** Issues a new six-digit code for the phone number, replacing an earlier one of the same kind. */
    static JsonObject code(BackendServer s, String phone, String kind) {
        codeRow(s, phone, kind, true).addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        return BackendServer.ok();
    }

    /** A code is good once. */
    static boolean checkCode(BackendServer s, String phone, String kind, String code) {
        JsonObject c = codeRow(s, phone, kind, false);
        if (c == null || !c.get("code").getAsString().equals(code)) {
            return false;
        }
        s.table("codes").remove(c);
        return true;
    }

    private static JsonObject codeRow(BackendServer s, String phone, String kind, boolean make) {
        for (JsonElement e : s.where("codes", "phone", phone)) {
            if (e.getAsJsonObject().get("kind").getAsString().equals(kind)) {
                return e.getAsJsonObject();
            }
        }
        if (!make) {
            return null;
        }
        JsonObject c = new JsonObject();
        c.addProperty("phone", phone);
        c.addProperty("kind", kind);
        s.table("codes").add(c);
        return c;
    }

    static String des3(String base64) throws Exception {
        Cipher c = Cipher.getInstance("desede/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(
                new DESedeKeySpec(KEY.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return new String(c.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
