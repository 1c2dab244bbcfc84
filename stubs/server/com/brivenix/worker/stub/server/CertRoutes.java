// Stand-in server routes of the certifications: the overview, the real-name, standard
// (signature) and ability submissions, and the worker's service categories changed from the ability screen.
// A submission is refused while that certification is under review (1) or done (3); otherwise it is stored on the
// account and moves the certification to 1. The review itself is the platform's: the states a worker starts with
// are in stubs/data/cert.json.
package com.brivenix.worker.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class CertRoutes {

    private static final String DATA = "stubs/data/cert.json";
    private static final String SEED = "stubs/data/seed.json";
    private static final String[][] ABILITY = {{"img_team", "请上传人员或团队形象照"}, {"img_vehicle", "请上传车辆照片"},
            {"img_driving_licence", "请上传车辆行驶证"}, {"img_tool", "请上传工具照片"}, {"img_warehouse", "请上传仓库门照"},
            {"warehouse_address", "请填写仓库位置"}, {"img_data", "请上传其他平台等级截图或服务历史照片"}};

    private CertRoutes() {
    }

    static void add(StubServer s) {
        JsonObject data = read(DATA);
        JsonArray cats = read(SEED).getAsJsonObject("service_options").getAsJsonArray("service_cat");
        s.on("/v1/worker/mycertification", true, (p, a) -> states(a, data).deepCopy());
        s.on("/v1/worker/searchident", true, (p, a) -> {
            JsonObject ident = a.has("ident") ? a.getAsJsonObject("ident").deepCopy() : new JsonObject();
            ident.add("status", states(a, data).get("searchident"));
            return ident;
        });
        s.on("/v1/worker/addident", true, (p, a) -> {
            for (String key : new String[]{"img_card_positive", "img_card_negative", "img_card_in_hand"}) {
                need(p, key, "请上传身份证照片");
            }
            need(p, "real_name", "请输入姓名");
            if (!need(p, "id_card", "请输入身份证号码").matches("\\d{17}[\\dXx]")) {
                throw StubServer.fail("身份证号码格式不对");
            }
            return submit(a, data, "searchident", "ident", p);
        });
        s.on("/v1/worker/addaccept", true, (p, a) -> {
            need(p, "img_signature", "你还没有签名");
            return submit(a, data, "searchaccept", "accept", p);
        });
        s.on("/v1/worker/addability", true, (p, a) -> {
            for (String[] field : ABILITY) {
                need(p, field[0], field[1]);
            }
            if ("2".equals(p.get("type"))) {
                need(p, "img_customization", "请上传定制家具案例照片");
            }
            if (p.containsKey("charge")) {
                need(p, "charge", "请填写定制家具的服务报价");
            }
            return submit(a, data, "searchability", "ability", p);
        });
        s.on("/v1/worker/editservcat", true, (p, a) -> editCategories(need(p, "service_cat", "还没勾选"), cats, a));
    }

    /** The worker's three states, made from cert.json on first use. */
    private static JsonObject states(JsonObject worker, JsonObject data) {
        if (!worker.has("cert")) {
            JsonElement seeded = data.getAsJsonObject("workers").get(worker.get("cellphone").getAsString());
            worker.add("cert", (seeded != null ? seeded : data.get("new_worker")).deepCopy());
        }
        return worker.getAsJsonObject("cert");
    }

    private static JsonElement submit(JsonObject worker, JsonObject data, String state, String record, Map<String, String> p) {
        JsonObject states = states(worker, data);
        int now = states.get(state).getAsInt();
        if (now == 1) {
            throw StubServer.fail("认证审核中，请耐心等待");
        }
        if (now == 3) {
            throw StubServer.fail("已认证，无需重复提交");
        }
        JsonObject sent = new JsonObject();
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("accessToken")) {
                sent.addProperty(e.getKey(), e.getValue());
            }
        }
        worker.add(record, sent);
        states.addProperty(state, 1);
        return new JsonObject();
    }

    /** service_cat holds 1-based positions in the infoservall category list; at most 3. */
    private static JsonElement editCategories(String positions, JsonArray cats, JsonObject worker) {
        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        String[] picked = positions.split(",");
        if (picked.length > 3) {
            throw StubServer.fail("最多选择3个服务类目");
        }
        for (String position : picked) {
            int i;
            try {
                i = Integer.parseInt(position.trim()) - 1;
            } catch (NumberFormatException e) {
                i = -1;
            }
            if (i < 0 || i >= cats.size()) {
                throw StubServer.fail("服务类目不存在");
            }
            JsonObject cat = cats.get(i).getAsJsonObject();
            ids.append(ids.length() > 0 ? "," : "").append(cat.get("id").getAsString());
            names.append(names.length() > 0 ? "," : "").append(cat.get("name").getAsString());
        }
        worker.getAsJsonObject("serv").addProperty("servcat_id", ids.toString());
        worker.getAsJsonObject("serv").addProperty("service_cat", names.toString());
        return new JsonObject();
    }

    private static String need(Map<String, String> p, String key, String msg) {
        if (StubServer.empty(p.get(key))) {
            throw StubServer.fail(msg);
        }
        return p.get(key);
    }

    private static JsonObject read(String file) {
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
