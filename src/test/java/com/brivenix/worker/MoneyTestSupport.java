package com.brivenix.worker;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivenix.worker.api.CommApi;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.api.MineApi;
import com.brivenix.worker.base.AppApplication;
import com.brivenix.worker.bean.UserBean;
import com.brivenix.worker.stub.server.StubServer;
import com.brivenix.worker.utlis.AppMD5Util;
import com.dream.life.library.http.Http;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.Function;
import java.util.function.Predicate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the money tests beyond JobSupport's: the seeded worker logged in, keypad, popups, rows, the server's ledger. */
public final class MoneyTestSupport {

    public static final String PHONE = "13912345678";

    private MoneyTestSupport() {
    }

    /** Starts the stand-in server and logs the seeded worker in. */
    public static StubServer startLoggedIn() throws Exception {
        StubServer server = JobSupport.startServer();
        Http.token = server.tokenFor(PHONE);
        UserBean user = new UserBean();
        user.setId(1);
        user.setCellphone(PHONE);
        user.setAccessToken(Http.token);
        Hawk.put("token", Http.token);
        Hawk.put("user", user);
        AppApplication.getInstance().setUserBean(user);
        return server;
    }

    /** Row position of the list id, as its adapter makes it, once the list has rows rows. */
    public static View row(Activity activity, int id, int rows, int position) throws Exception {
        ListView list = activity.findViewById(id);
        JobSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list.getAdapter().getView(position, null, list);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The content of the popup window shown last (pay-password keypad, "more" menu). */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types digits on the PlayPassWordView keypad under root. */
    public static void keypad(View root, String digits) {
        int[] keys = {R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five,
                R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine};
        for (char c : digits.toCharArray()) {
            click(root, keys[c - '0']);
        }
    }

    /** Sets the worker's pay password on the server (SMS code, then myupbankpay). */
    public static void setPayPassword(StubServer server, String password) {
        Http.http.createApi(CommApi.class).getSms(PHONE).toBlocking().first();
        String md5 = new AppMD5Util("MD5").encode(password);
        assertTrue(Http.http.createApi(MasterApi.class).myUpBankpay(Http.token, PHONE, server.lastCode(PHONE), md5, md5)
                .toBlocking().first().isSuccess());
    }

    /** The wallet as the server keeps it (totalblance, incomeall, blance, bao). */
    public static JsonObject wallet() {
        return new JsonParser().parse(Http.http.createApi(MineApi.class).getMineMoney(Http.token).toBlocking().first()
                .getDataJson()).getAsJsonObject();
    }

    /**
     * Makes the payment stand-in sdk (its static field payer) pay every order: the platform's notice for the order
     * number orderNo finds in what the app hands the SDK goes to the stand-in server. null: nothing is paid.
     */
    public static void payWith(Class<?> sdk, Function<String, String> orderNo) throws Exception {
        Field payer = sdk.getDeclaredField("payer");
        payer.setAccessible(true);
        payer.set(null, orderNo == null ? null : (Predicate<String>) order -> {
            try {
                new URL(Http.Xian_URL + "/v1/pay/notify?out_trade_no=" + orderNo.apply(order)).openStream().close();
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }
}
