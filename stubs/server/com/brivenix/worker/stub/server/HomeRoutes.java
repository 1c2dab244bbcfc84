// Home area of the stand-in server: the banners (C3), the worker's profile (M8), the grab hall's three lists (M26),
// a waybill's details (M27), quoting (M30) and the worker's quotation records (C4), from stubs/data/home.json and the
// quotes kept on each worker's account ("quotes"). A waybill the worker has quoted leaves that worker's grab hall.
// It also serves the H5 pages the app opens in its web screens (/shop/index, /shop/orderlist, /money/index,
// /article/index): plain pages that fetch their data from the API with the accessToken of their own address and call
// the app's JS bridges (java_obj, java_edit, java_url, daihi, chong, call, daihao).
package com.brivenix.worker.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HomeRoutes {

    private static final String DATA = "stubs/data/home.json";
    private final JsonObject data;
    private final String base;
    private final long started = System.currentTimeMillis();

    private HomeRoutes(StubServer s) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(DATA), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, JsonObject.class);
        }
        base = "http://127.0.0.1:" + s.http.getAddress().getPort();
    }

    static void add(StubServer s) {
        HomeRoutes home;
        try {
            home = new HomeRoutes(s);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.on("/v1/order/index", true, (p, a) -> home.banners());
        s.on("/v1/worker/info", true, (p, a) -> {
            JsonObject info = a.getAsJsonObject("info").deepCopy();
            info.add("id", a.get("id"));
            info.add("cellphone", a.get("cellphone"));
            return info;
        });
        s.on("/v1/order/lists", true, home::hall);
        s.on("/v1/order/details", true, (p, a) -> home.details(p.get("id")));
        s.on("/v1/order/offer", true, home::offer);
        s.on("/v1/order/offer-record", true, home::records);
        for (String page : new String[]{"/shop/index", "/shop/orderlist", "/money/index", "/article/index"}) {
            s.http.createContext(page, home::page);
        }
    }

    private JsonElement banners() {
        JsonArray banners = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            banner.addProperty("url", base + banner.get("url").getAsString());
            banners.add(banner);
        }
        JsonObject index = new JsonObject();
        index.add("banner", banners);
        return index;
    }

    /** One page of the list's open waybills (quoting time left) that the worker has not quoted. */
    private JsonElement hall(Map<String, String> p, JsonObject worker) {
        String list = p.get("type");
        if (!"1".equals(list) && !"2".equals(list) && !"3".equals(list)) {
            throw StubServer.fail("订单类型不存在");
        }
        List<JsonElement> open = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("waybills")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (list.equals(e.getAsJsonObject().get("list").getAsString()) && lastTime(e.getAsJsonObject()) > 0
                    && quote(worker, id) == null) {
                open.add(waybill(id));
            }
        }
        return page(open, p);
    }

    private JsonObject details(String id) {
        JsonObject waybill = waybill(id);
        if (waybill == null) {
            throw StubServer.fail("订单不存在");
        }
        return waybill;
    }

    private JsonElement offer(Map<String, String> p, JsonObject worker) {
        JsonObject waybill = details(p.get("waybill_id"));
        String money = p.get("money");
        if (StubServer.empty(money)) {
            throw StubServer.fail("请输入报价金额");
        }
        try {
            if (new BigDecimal(money.trim()).signum() <= 0) {
                throw StubServer.fail("报价金额不正确");
            }
        } catch (NumberFormatException e) {
            throw StubServer.fail("报价金额不正确");
        }
        if (waybill.get("last_time").getAsLong() <= 0) {
            throw StubServer.fail("该订单已结束报价");
        }
        if (quote(worker, waybill.get("id").getAsString()) != null) {
            throw StubServer.fail("您已报价过该订单");
        }
        if (!worker.has("quotes")) {
            worker.add("quotes", new JsonArray());
        }
        JsonArray quotes = worker.getAsJsonArray("quotes");
        long now = System.currentTimeMillis() / 1000;
        JsonObject quote = new JsonObject();
        quote.addProperty("id", String.valueOf(quotes.size() + 1));
        quote.addProperty("wid", worker.get("id").getAsString());
        quote.add("waybill_id", waybill.get("id"));
        quote.addProperty("money", money.trim());
        quote.addProperty("remark", p.get("remark") == null ? "" : p.get("remark"));
        quote.addProperty("status", "待客户确认");
        quote.addProperty("created_at", String.valueOf(now));
        quote.addProperty("updated_at", String.valueOf(now));
        quotes.add(quote);
        return new JsonObject();
    }

    /** The worker's quotes, newest first, each with its waybill's row fields. */
    private JsonElement records(Map<String, String> p, JsonObject worker) {
        List<JsonElement> rows = new ArrayList<>();
        JsonArray quotes = worker.has("quotes") ? worker.getAsJsonArray("quotes") : new JsonArray();
        for (int i = quotes.size() - 1; i >= 0; i--) {
            JsonObject row = quotes.get(i).getAsJsonObject().deepCopy();
            JsonObject waybill = waybill(row.get("waybill_id").getAsString());
            for (String key : new String[]{"service_mode", "consignee_city", "pic", "shipper", "last_time", "jiaohuo_mode"}) {
                row.add(key, waybill.get(key));
            }
            rows.add(row);
        }
        return page(rows, p);
    }

    private static JsonArray page(List<JsonElement> rows, Map<String, String> p) {
        int size;
        int page;
        try {
            size = Integer.parseInt(p.get("size"));
            page = Integer.parseInt(p.get("page"));
        } catch (NumberFormatException e) {
            throw StubServer.fail("分页参数不正确");
        }
        if (size < 1 || page < 1) {
            throw StubServer.fail("分页参数不正确");
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            result.add(rows.get(i));
        }
        return result;
    }

    /** The waybill with its defaults filled in and its remaining quoting time, or null. */
    private JsonObject waybill(String id) {
        for (JsonElement e : data.getAsJsonArray("waybills")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                JsonObject waybill = data.getAsJsonObject("waybill_defaults").deepCopy();
                for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                    waybill.add(field.getKey(), field.getValue().deepCopy());
                }
                waybill.remove("list");
                waybill.addProperty("last_time", lastTime(e.getAsJsonObject()));
                return waybill;
            }
        }
        return null;
    }

    private long lastTime(JsonObject waybill) {
        return Math.max(0, waybill.get("last_time").getAsLong() - (System.currentTimeMillis() - started) / 1000);
    }

    private static JsonObject quote(JsonObject worker, String waybillId) {
        if (worker.has("quotes")) {
            for (JsonElement e : worker.getAsJsonArray("quotes")) {
                if (e.getAsJsonObject().get("waybill_id").getAsString().equals(waybillId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- H5 pages ----

    private static final String SCRIPT = "var token = (/[?&]accessToken=([^&]*)/.exec(location.search) || [])[1] || '';\n"
            + "function $(id) { return document.getElementById(id); }\n"
            + "function api(path, done) {\n"
            + "  var x = new XMLHttpRequest();\n"
            + "  x.open('GET', path + (path.indexOf('?') < 0 ? '?' : '&') + 'accessToken=' + token);\n"
            + "  x.onload = function () { var r = JSON.parse(x.responseText);\n"
            + "    if (r.code == 401) { daihao.showToast(''); } else if (r.code == 200) { done(r.data); } else { $('msg').innerText = r.msg; } };\n"
            + "  x.send();\n"
            + "}\n"
            + "function rows(list, text) { var s = ''; for (var i = 0; i < list.length; i++) { s += '<p>' + text(list[i]) + '</p>'; }"
            + " return s || '<p>暂无数据</p>'; }\n"
            + "function shareAndclick() { if ($('rbtn').innerText == '分享') { java_url.show(JSON.stringify({title: document.title,"
            + " url: location.href.split('?')[0] + location.search.replace(/[?&]accessToken=[^&]*/, ''), content: $('main').innerText.slice(0, 60), iamge: ''})); } }\n"
            + "function arbtnclick() { var edit = $('rbtn').innerText == '编辑'; $('rbtn').innerText = edit ? '取消' : '编辑';"
            + " java_edit.show($('rbtn').innerText); document.body.className = edit ? 'editing' : ''; }\n"
            + "function getaddress(name) { $('area').innerText = name; }\n";

    private void page(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String title;
        String rbtn;
        String body;
        String script = "";
        if (path.equals("/shop/index")) {
            title = "订单助手";
            rbtn = "分享";
            body = "<p>服务地区: <span id='area'>未选择</span> <button onclick=\"daihi.showToast('')\">选择地区</button></p>"
                    + "<div id='hall'></div><button onclick='call.callPhone()'>联系客服</button>";
            script = "var names = ['报价单', '一口价', '指定单'];\n"
                    + "[1, 2, 3].forEach(function (t) { api('/v1/order/lists?type=' + t + '&size=20&page=1', function (list) {"
                    + " $('hall').innerHTML += '<h3>' + names[t - 1] + '</h3>' + rows(list, function (w) {"
                    + " return w.service_mode + ' ' + w.consignee_city + ' ' + w.shipper; }); }); });\n";
        } else if (path.equals("/shop/orderlist")) {
            title = "店铺订单";
            rbtn = "编辑";
            body = "<div id='orders'></div>";
            script = "api('/v1/order/offer-record?size=20&page=1', function (list) { $('orders').innerHTML = rows(list, function (q) {"
                    + " return q.service_mode + ' ' + q.consignee_city + ' ¥' + q.money + ' ' + q.status; }); });\n";
        } else if (path.equals("/money/index")) {
            title = "我的账单";
            rbtn = "";
            body = "<p>账户余额: ¥<span id='blance'></span></p><button onclick=\"chong.showWay('')\">充值</button>"
                    + "<button onclick='call.callPhone()'>联系客服</button>";
            script = "api('/v1/worker/info', function (info) { $('blance').innerText = info.blance; });\n";
        } else {
            title = "在线学堂";
            rbtn = "分享";
            body = articles(query(ex.getRequestURI().getRawQuery(), "id"));
        }
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'>"
                + "<meta name='viewport' content='width=device-width,initial-scale=1'><title>" + title + "</title>"
                + "<style>.editing p:after { content: ' [删除]'; color: #DA251D; }</style></head><body>"
                + "<span id='rbtn' style='display:none'>" + rbtn + "</span><p id='msg'></p><div id='main'>" + body + "</div>"
                + "<script>" + SCRIPT + script + "</script></body></html>";
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The article list, or the article with that id. */
    private String articles(String id) {
        StringBuilder html = new StringBuilder();
        for (JsonElement e : data.getAsJsonArray("articles")) {
            JsonObject article = e.getAsJsonObject();
            if (id == null) {
                html.append("<p><a href='/article/index?id=").append(article.get("id").getAsString()).append("'>")
                        .append(article.get("title").getAsString()).append("</a></p>");
            } else if (id.equals(article.get("id").getAsString())) {
                html.append("<h3>").append(article.get("title").getAsString()).append("</h3><p>")
                        .append(article.get("content").getAsString()).append("</p>");
            }
        }
        return html.length() > 0 ? html.toString() : "<p>文章不存在</p>";
    }

    private static String query(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return pair.substring(name.length() + 1);
                }
            }
        }
        return null;
    }
}
