// Stand-in server routes of the "mine" screens (api.md M3-M8, M23, M24): the worker's profile with credit score and
// points (/v1/worker/info), nickname, avatar, QQ / WeChat binding, login password change (the old password must
// match) and the phone number change (an SMS check of the current number, then the new number).
// State lives on the account: its "info" object, "password" and "cellphone".
package com.brivenix.worker.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class MineRoutes {

    private MineRoutes() {
    }

    static void add(final StubServer s) {
        s.on("/v1/worker/info", true, (p, a) -> info(a));
        s.on("/v1/worker/nickname", true, (p, a) -> set(a, "nickname", p.get("nickname"), "请输入昵称"));
        s.on("/v1/worker/bindwechat", true, (p, a) -> set(a, "wechat", p.get("wechat"), "请输入微信号"));
        s.on("/v1/worker/bindqq", true, (p, a) -> {
            if (p.get("qq") == null || !p.get("qq").matches("\\d{5,11}")) {
                throw StubServer.fail("请输入正确的QQ号");
            }
            return set(a, "qq", p.get("qq"), null);
        });
        s.on("/v1/worker/upheader", true, (p, a) -> {
            a.getAsJsonObject("info").addProperty("photo", p.get("photo") == null ? "" : p.get("photo"));
            a.getAsJsonObject("info").addProperty("videophoto", p.get("videophoto") == null ? "" : p.get("videophoto"));
            return new JsonObject();
        });
        s.onForm("/v1/worker/uppassword", true, MineRoutes::password);
        s.on("/v1/worker/checkphone", true, (p, a) -> {
            String phone = a.get("cellphone").getAsString();
            if (!phone.equals(p.get("cellphone"))) {
                throw StubServer.fail("请验证当前绑定的手机号");
            }
            s.useCode(phone, p.get("code"));
            a.addProperty("phone_checked", true);
            return new JsonObject();
        });
        s.on("/v1/worker/editphone", true, (p, a) -> {
            if (!a.has("phone_checked")) {
                throw StubServer.fail("请先验证当前手机号");
            }
            s.changePhone(a, p.get("cellphone"));
            a.remove("phone_checked");
            return new JsonObject();
        });
    }

    private static JsonElement info(JsonObject worker) {
        JsonObject info = worker.getAsJsonObject("info").deepCopy();
        info.add("id", worker.get("id"));
        info.add("cellphone", worker.get("cellphone"));
        return info;
    }

    private static JsonElement set(JsonObject worker, String key, String value, String missing) {
        if (StubServer.empty(value)) {
            throw StubServer.fail(missing);
        }
        worker.getAsJsonObject("info").addProperty(key, value);
        return new JsonObject();
    }

    private static JsonElement password(Map<String, String> p, JsonObject worker) {
        if (!worker.get("password").getAsString().equalsIgnoreCase(String.valueOf(p.get("oldpassword")))) {
            throw StubServer.fail("原密码错误");
        }
        String password = p.get("newpassword");
        if (StubServer.empty(password)) {
            throw StubServer.fail("请输入新密码");
        }
        if (!password.equalsIgnoreCase(p.get("okpassword"))) {
            throw StubServer.fail("新密码和确认密码不一样");
        }
        worker.addProperty("password", password.toLowerCase());
        return new JsonObject();
    }
}
