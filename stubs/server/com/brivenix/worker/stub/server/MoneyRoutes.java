// Money routes of the stand-in server (wallet, top-up, withdrawal, records, bank cards, pay password, deposit,
// revenue). Each worker has a ledger on its account ("money": records, withdrawals, cards, pay orders, pay
// password MD5), started from stubs/data/money.json (what the platform settled before). Balance, deposit,
// income and revenue are sums over the records; the worker's info.blance follows the balance.
// Top-ups and deposits become records only when the payment platform reports the order paid on
// /v1/pay/notify (out_trade_no); the app never calls it: in tests, the paid stand-ins of Alipay/WeChat do.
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
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MoneyRoutes {

    private static final String DATA = "stubs/data/money.json";
    private static final List<String> BALANCE = Arrays.asList("income", "topup", "withdraw");

    private final StubServer s;
    private final JsonObject data;
    private final Map<String, JsonObject> payers = new HashMap<>(); // pay order number -> account
    private int lastId;

    private MoneyRoutes(StubServer s) {
        this.s = s;
        try (Reader in = new InputStreamReader(new FileInputStream(DATA), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(in, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void add(StubServer s) {
        new MoneyRoutes(s).routes();
    }

    private void routes() {
        s.on("/v1/worker/money", true, (p, a) -> {
            BigDecimal balance = sum(a, BALANCE);
            BigDecimal bao = sum(a, Arrays.asList("deposit"));
            JsonObject wallet = new JsonObject();
            wallet.addProperty("totalblance", balance.add(bao).toPlainString());
            wallet.addProperty("incomeall", sum(a, Arrays.asList("income")).toPlainString());
            wallet.addProperty("blance", balance.toPlainString());
            wallet.addProperty("bao", bao.toPlainString());
            return wallet;
        });
        s.on("/v1/worker/moneyrec", true, (p, a) -> page(records(a, BALANCE), p, 10));
        s.on("/v1/worker/revenueinfo", true, (p, a) -> page(records(a, Arrays.asList("income")), p, 10));
        s.on("/v1/worker/withdraw", true, (p, a) -> page(newestFirst(ledger(a).getAsJsonArray("withdrawals")), p, 20));
        s.on("/v1/worker/moneyrecinfo", true, (p, a) -> {
            for (JsonElement e : ledger(a).getAsJsonArray("records")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                    return one("record", e);
                }
            }
            throw StubServer.fail("记录不存在");
        });
        s.on("/v1/worker/revenue", true, (p, a) -> {
            JsonObject revenue = new JsonObject();
            revenue.addProperty("blance", sum(a, BALANCE).toPlainString());
            revenue.addProperty("number", String.valueOf(records(a, Arrays.asList("income")).size()));
            revenue.addProperty("bonus", sum(a, Arrays.asList("income")).toPlainString());
            return revenue;
        });
        s.on("/v1/center/listbao", true, (p, a) -> {
            JsonArray deposits = new JsonArray();
            records(a, Arrays.asList("deposit")).forEach(deposits::add);
            return deposits;
        });
        // named "保证金退还" in the app, but called on every visit to show the deposit: it refunds nothing
        s.on("/v1/center/remargin", true, (p, a) -> one("bao", sum(a, Arrays.asList("deposit")).toPlainString()));
        s.on("/v1/center/payencryption", true, (p, a) -> one("datas", alipayOrder(a, "topup", p.get("money"))));
        s.on("/v1/center/paymargin", true, (p, a) -> one("datas", alipayOrder(a, "deposit", p.get("money"))));
        s.on("/v1/center/wxpayencry", true, this::wechatOrder);
        s.on("/v1/pay/notify", false, (p, a) -> settle(p.get("out_trade_no")));
        s.on("/v1/center/withdrawal", true, this::withdrawal);
        s.onForm("/v1/center/myupbankpay", true, this::setPayPassword);
        s.onForm("/v1/center/mypayvalidation", true, (p, a) -> {
            String stored = ledger(a).get("pay_password").getAsString();
            if (stored.isEmpty()) {
                throw StubServer.fail("请先设置支付密码");
            }
            if (!stored.equalsIgnoreCase(String.valueOf(p.get("play_password")))) {
                throw StubServer.fail("支付密码错误");
            }
            JsonObject ok = one("is_set_play_password", a.get("is_set_play_password"));
            ok.add("cellphone", a.get("cellphone"));
            return ok;
        });
        s.on("/v1/center/addbank", true, this::addBank);
        s.on("/v1/center/mybanklist", true, (p, a) -> {
            JsonArray bound = new JsonArray();
            for (JsonElement e : ledger(a).getAsJsonArray("cards")) {
                if (e.getAsJsonObject().get("bound").getAsBoolean()) {
                    bound.add(e);
                }
            }
            return bound;
        });
        // the app sends the worker's own id (not a card id): the worker's cards are unbound
        s.on("/v1/center/unbundlingbank", true, (p, a) -> {
            if (!a.get("id").getAsString().equals(p.get("id"))) {
                throw StubServer.fail("参数错误");
            }
            JsonArray cards = ledger(a).getAsJsonArray("cards");
            boolean anyBound = false;
            for (JsonElement e : cards) {
                anyBound |= e.getAsJsonObject().get("bound").getAsBoolean();
            }
            if (!anyBound) {
                throw StubServer.fail("没有绑定的银行卡");
            }
            ledger(a).add("cards", new JsonArray());
            return new JsonObject();
        });
    }

    // ---- ledger ----

    /** The worker's ledger, started from the seed on first use. */
    private JsonObject ledger(JsonObject account) {
        JsonObject money = account.getAsJsonObject("money");
        if (money == null) {
            money = new JsonObject();
            money.add("records", new JsonArray());
            money.add("withdrawals", new JsonArray());
            money.add("cards", new JsonArray());
            money.add("orders", new JsonObject());
            money.addProperty("pay_password", "");
            account.add("money", money);
            JsonArray seeded = data.getAsJsonObject("ledgers").getAsJsonArray(account.get("cellphone").getAsString());
            for (JsonElement e : seeded == null ? new JsonArray() : seeded) {
                addRecord(account, e.getAsJsonObject().deepCopy());
            }
        }
        return money;
    }

    private JsonObject addRecord(JsonObject account, JsonObject record) {
        int id = ++lastId;
        record.addProperty("id", id);
        if (!record.has("created_at")) {
            record.addProperty("created_at", now());
        }
        record.addProperty("number", "T" + record.get("created_at").getAsString().replaceAll("\\D", "") + id);
        ledger(account).getAsJsonArray("records").add(record);
        JsonObject info = account.getAsJsonObject("info");
        if (info != null) {
            info.addProperty("blance", sum(account, BALANCE).toPlainString());
        }
        return record;
    }

    private List<JsonObject> records(JsonObject account, List<String> kinds) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : newestFirst(ledger(account).getAsJsonArray("records"))) {
            if (kinds.contains(e.getAsJsonObject().get("kind").getAsString())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private BigDecimal sum(JsonObject account, List<String> kinds) {
        BigDecimal sum = new BigDecimal("0.00");
        for (JsonObject record : records(account, kinds)) {
            sum = sum.add(new BigDecimal(record.get("money").getAsString()));
        }
        return sum;
    }

    private static List<JsonObject> newestFirst(JsonArray list) {
        List<JsonObject> reversed = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            reversed.add(list.get(i).getAsJsonObject());
        }
        return reversed;
    }

    /** {record: [...]} with the rows of the asked page (page from 1, number rows each). */
    private static JsonObject page(List<JsonObject> rows, Map<String, String> p, int size) {
        int page = StubServer.empty(p.get("page")) ? 1 : Integer.parseInt(p.get("page"));
        int number = StubServer.empty(p.get("number")) ? size : Integer.parseInt(p.get("number"));
        JsonArray shown = new JsonArray();
        for (int i = Math.max(0, (page - 1) * number); i < Math.min(rows.size(), page * number); i++) {
            shown.add(rows.get(i));
        }
        return one("record", shown);
    }

    // ---- payments ----

    private String alipayOrder(JsonObject account, String kind, String money) {
        // Alipay's app payment takes a signed order string: app_id, method, charset, sign_type,
        // timestamp and version, with out_trade_no, total_amount and subject inside a JSON
        // biz_content, plus a sign made with the merchant's private key. This one gives only those
        // three fields, unsigned and at the top level.
        String no = order(account, kind, "支付宝", money);
        return "out_trade_no=" + no + "&total_amount=" + amount(money)
                + "&subject=" + ("deposit".equals(kind) ? "缴纳保证金" : "钱包充值");
    }

    private JsonElement wechatOrder(Map<String, String> p, JsonObject account) {
        JsonObject wechat = data.getAsJsonObject("wechat");
        JsonObject datas = new JsonObject();
        datas.add("appid", wechat.get("appid"));
        // WeChat Pay issues the prepay_id from its unified order call. Here it is this ledger's
        // own pay order number, which is also the out_trade_no that /v1/pay/notify settles.
        datas.addProperty("prepay_id", order(account, "topup", "微信", p.get("money")));
        datas.add("mch_id", wechat.get("mch_id"));
        datas.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
        datas.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay signs an app payment with MD5 (uppercased) over the fields sorted by name as
        // key=value pairs joined by &, with the merchant API key appended. Here the sign is MD5
        // over the plain concatenation of four values, with no key.
        datas.addProperty("sign", StubServer.md5(datas.get("appid").getAsString() + datas.get("prepay_id").getAsString()
                + datas.get("noncestr").getAsString() + datas.get("time").getAsString()).toUpperCase());
        return one("datas", datas);
    }

    /** A pay order waiting for the platform's notice; its number. */
    private String order(JsonObject account, String kind, String way, String money) {
        String no = "P" + System.currentTimeMillis() + (++lastId);
        JsonObject order = new JsonObject();
        order.addProperty("kind", kind);
        order.addProperty("way", way);
        order.addProperty("money", amount(money).toPlainString());
        order.addProperty("paid", false);
        ledger(account).getAsJsonObject("orders").add(no, order);
        payers.put(no, account);
        return no;
    }

    /** The platform's notice that an order was paid: the top-up or deposit is booked once. */
    private JsonElement settle(String no) {
        JsonObject account = payers.get(no);
        if (account == null) {
            throw StubServer.fail("订单不存在");
        }
        JsonObject order = ledger(account).getAsJsonObject("orders").getAsJsonObject(no);
        if (!order.get("paid").getAsBoolean()) {
            order.addProperty("paid", true);
            boolean deposit = "deposit".equals(order.get("kind").getAsString());
            JsonObject record = new JsonObject();
            record.add("kind", order.get("kind"));
            record.addProperty("money", (deposit ? "" : "+") + order.get("money").getAsString());
            record.addProperty("type", deposit ? "缴纳保证金" : "充值");
            record.addProperty("remark", order.get("way").getAsString() + (deposit ? "缴纳保证金" : "充值"));
            addRecord(account, record);
        }
        return new JsonObject();
    }

    private JsonElement withdrawal(Map<String, String> p, JsonObject account) {
        BigDecimal money = amount(p.get("money"));
        if (money.compareTo(new BigDecimal("0.1")) < 0) {
            throw StubServer.fail("提现金额最低得有0.1元");
        }
        if (money.compareTo(sum(account, BALANCE)) > 0) {
            throw StubServer.fail("余额不足");
        }
        if (StubServer.empty(p.get("user_account"))) {
            throw StubServer.fail("请输入提现账号");
        }
        JsonObject record = new JsonObject();
        record.addProperty("kind", "withdraw");
        record.addProperty("money", money.negate().toPlainString());
        record.addProperty("type", "提现");
        record.addProperty("remark", "提现至支付宝 " + p.get("user_account"));
        addRecord(account, record);
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("way", "支付宝");
        withdrawal.add("created_at", record.get("created_at"));
        withdrawal.addProperty("money", money.toPlainString());
        withdrawal.addProperty("status", 1);
        withdrawal.addProperty("user_account", p.get("user_account"));
        ledger(account).getAsJsonArray("withdrawals").add(withdrawal);
        return new JsonObject();
    }

    // ---- pay password, bank cards ----

    private JsonElement setPayPassword(Map<String, String> p, JsonObject account) {
        if (!account.get("cellphone").getAsString().equals(p.get("cellphone"))) {
            throw StubServer.fail("手机号与账号不符");
        }
        if (StubServer.empty(p.get("one_pay"))) {
            throw StubServer.fail("请输入密码");
        }
        if (!p.get("one_pay").equalsIgnoreCase(String.valueOf(p.get("two_pay")))) {
            throw StubServer.fail("两次密码输入不一样");
        }
        s.useCode(p.get("cellphone"), p.get("code"));
        ledger(account).addProperty("pay_password", p.get("one_pay").toLowerCase());
        account.addProperty("is_set_play_password", 1);
        return one("is_set_play_password", account.get("is_set_play_password"));
    }

    /** Step 1 (b_id "0") keeps the card and names its bank; step 2 binds it with the phone's SMS code. */
    private JsonElement addBank(Map<String, String> p, JsonObject account) {
        String card = p.get("bank_card");
        String name = p.get("real_name");
        if (StubServer.empty(name)) {
            throw StubServer.fail("请填写持卡人姓名");
        }
        if (card == null || !card.matches("\\d{16,19}")) {
            throw StubServer.fail("请填写正确的银行卡号");
        }
        JsonArray cards = ledger(account).getAsJsonArray("cards");
        if (StubServer.empty(p.get("b_id")) || "0".equals(p.get("b_id"))) {
            JsonObject added = new JsonObject();
            added.addProperty("b_id", ++lastId);
            added.addProperty("open_name", bankName(card));
            added.addProperty("bank_card", card);
            added.addProperty("real_name", name);
            added.addProperty("tel", "");
            added.addProperty("bound", false);
            cards.add(added);
            JsonObject step = one("b_id", added.get("b_id"));
            step.add("open_name", added.get("open_name"));
            return step;
        }
        for (JsonElement e : cards) {
            JsonObject kept = e.getAsJsonObject();
            if (kept.get("b_id").getAsString().equals(p.get("b_id")) && !kept.get("bound").getAsBoolean()) {
                if (!card.equals(kept.get("bank_card").getAsString()) || !name.equals(kept.get("real_name").getAsString())) {
                    throw StubServer.fail("银行卡信息不一致");
                }
                s.useCode(p.get("cellphone"), p.get("code"));
                kept.addProperty("tel", p.get("cellphone"));
                kept.addProperty("bound", true);
                return one("b_id", kept.get("b_id"));
            }
        }
        throw StubServer.fail("请重新添加银行卡");
    }

    private String bankName(String card) {
        for (JsonElement e : data.getAsJsonArray("banks")) {
            if (card.startsWith(e.getAsJsonObject().get("bin").getAsString())) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "其他银行";
    }

    // ---- helpers ----

    /** An amount of money sent by the app: more than 0, at most two decimals. */
    private static BigDecimal amount(String money) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(StubServer.empty(money) ? "0" : money.trim());
        } catch (NumberFormatException e) {
            throw StubServer.fail("金额格式不对");
        }
        if (amount.signum() <= 0) {
            throw StubServer.fail("金额不能为空或为0");
        }
        if (amount.stripTrailingZeros().scale() > 2) {
            throw StubServer.fail("金额格式不对");
        }
        return amount.setScale(2);
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject one(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
