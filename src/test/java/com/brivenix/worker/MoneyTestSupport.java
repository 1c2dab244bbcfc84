package com.brivenix.worker;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.brivenix.worker.api.CommApi;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.api.MineApi;
import com.brivenix.worker.stub.server.StubServer;
import com.brivenix.worker.utlis.AppMD5Util;
import com.dream.life.library.http.Http;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.Function;
import java.util.function.Predicate;

import static com.brivenix.worker.JobSupport.PHONE;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the money tests beyond JobSupport's: keypad, popups, loaded rows, the server's ledger, payments. */
public final class MoneyTestSupport {

    private MoneyTestSupport() {
    }

    /** Row position of the list id, as its adapter makes it, once the list has rows rows. */
    public static View row(Activity activity, int id, int rows, int position) throws Exception {
        ListView list = activity.findViewById(id);
        JobSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return JobSupport.row(list, position);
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
            JobSupport.click(root, keys[c - '0']);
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
