/*
 * Tests the home-tab screens of a logged-in worker against the rule's server, opening each screen
 * directly with the extras its callers pass. The grab hall's three fragment lists page and quote;
 * the order details check that a quote needs an amount and then shows in the quotation records;
 * the web screen loads a server page while each JavaScript bridge object is called directly to
 * check what it triggers; the invitation screen's QR code is decoded with ZXing and its share
 * dialog is driven per platform. HomeTestSupport's helpers find fragment lists and simulate pulls.
 */
package com.brivenix.worker.activities.home;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.home.grab.ApriceFragment;
import com.brivenix.worker.activities.home.grab.EnterUserFragment;
import com.brivenix.worker.activities.home.grab.GrabHomeAty;
import com.brivenix.worker.activities.home.grab.OfferFragment;
import com.brivenix.worker.activities.home.invitation.HomeInvateAty;
import com.brivenix.worker.activities.home.invitation.invated.HomeInvatedAty;
import com.brivenix.worker.activities.home.invitation.invated.SuccessInvatedFg;
import com.brivenix.worker.activities.home.invitation.invated.WayInvatedFg;
import com.brivenix.worker.activities.home.order.GrabDetalisAty;
import com.brivenix.worker.activities.home.quotation.QuoAtionRecordAty;
import com.brivenix.worker.activities.home.shop.BaseWebviewAty;
import com.brivenix.worker.activities.home.shop.JavaCeMethods;
import com.brivenix.worker.activities.home.shop.JavaChongMethods;
import com.brivenix.worker.activities.home.shop.JavaDetalisMethods;
import com.brivenix.worker.activities.home.shop.JavaEditMethods;
import com.brivenix.worker.activities.home.shop.JavaPhoneMethods;
import com.brivenix.worker.activities.home.shop.JavaScriptMethods;
import com.brivenix.worker.activities.home.shop.JavaUrlMethods;
import com.brivenix.worker.activities.mine.wallet.TopUpWalletAty;
import com.brivenix.worker.api.MasterApi;
import com.dream.life.library.http.Http;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.veltevo.ShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import static com.brivenix.worker.JobSupport.click;
import static com.brivenix.worker.JobSupport.idle;
import static com.brivenix.worker.JobSupport.open;
import static com.brivenix.worker.JobSupport.openNext;
import static com.brivenix.worker.JobSupport.row;
import static com.brivenix.worker.JobSupport.text;
import static com.brivenix.worker.JobSupport.waitToast;
import static com.brivenix.worker.JobSupport.waitUntil;
import static com.brivenix.worker.activities.home.HomeTestSupport.list;
import static com.brivenix.worker.activities.home.HomeTestSupport.pull;
import static com.brivenix.worker.activities.home.HomeTestSupport.refusedPullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The grab hall, order details, web pages, quotation records, invitations and sharing through the screens the home tab opens, with their callers' extras. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The toast after a successful quote, awaited by both the hall test and the details test.
     */
    private static final String QUOTED = "报价已成功!请到报价记录页面查看订单详情";
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final Server server = Server.loggedIn();

    /** Three lists, 20 rows a page until a short page ends paging (a refused page is asked again); a row opens its details; the third tab quotes. */
    @Test
    public void grabHallListsPagesAndQuotesFromTheThirdTab() throws Exception {
        // Each list comes from its fragment in the hall; the wait expects the server's opening
        // counts: a full first page of 20 offers, then 4 and 5 rows in the other tabs.
        GrabHomeAty hall = open(GrabHomeAty.class);
        ListView offer = list(hall, OfferFragment.class);
        ListView aprice = list(hall, ApriceFragment.class);
        ListView enter = list(hall, EnterUserFragment.class);
        waitUntil(() -> offer.getCount() == 20 && aprice.getCount() == 4 && enter.getCount() == 5);

        // A refused page is asked again, so the next pull still brings the 21st row; the pull
        // after that meets the end of paging, which a page shorter than 20 set, and only shows its
        // toast.
        refusedPullUp(offer);
        pull(offer, true);
        waitUntil(() -> offer.getCount() == 21);
        pull(offer, true);
        waitToast("暂无加载更多数据");
        assertEquals(21, offer.getCount());

        // The first offer row starts the details screen with the order id under grab_order_key;
        // only that intent is checked, the activity is not driven.
        click(row(offer, 0).findViewById(R.id.item_home_offer_order_layout));
        assertEquals("1001", shadowOf(hall).getNextStartedActivity().getStringExtra("grab_order_key"));

        // Quoting from a row of the third tab with an amount of 200 takes that order out of the
        // list, so it drops from 5 rows to 4.
        click(row(enter, 0).findViewById(R.id.home_immediate_bg_ui));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.grab_order_detalis_money_edit)).setText("200");
        click(dialog.findViewById(R.id.show_grab_dialog_ok));
        waitToast(QUOTED);
        waitUntil(() -> enter.getCount() == 4);
    }

    /** The details of a waybill; OK without an amount sends nothing and keeps the dialog and its note; a quote closes the screen and shows in the records. */
    @Test
    public void detailsQuoteNeedsAnAmountAndShowsInTheRecords() throws Exception {
        // Opens the details as a row tap does, with the order id extra, and waits until the id is
        // shown, meaning the details reply has been applied.
        GrabDetalisAty details = open(GrabDetalisAty.class, "grab_order_key", "1001");
        waitUntil(() -> "1001".equals(text(details, R.id.grab_detalis_order_id_tv)));
        // The required time is matched as a yyyy-MM-dd HH:mm pattern rather than a fixed value.
        assertTrue(text(details, R.id.grab_detalis_shijian_yaoqiu_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(text(details, R.id.grab_detalis_who_txt_tv).endsWith("需要进行核销"));
        assertEquals(1, ((android.view.ViewGroup) details.findViewById(R.id.grab_detalis_order_addlayout)).getChildCount());
        assertEquals(View.VISIBLE, details.findViewById(R.id.grab_view_ll).getVisibility());

        // OK with a note and no amount: the toast is read straight away, not waited for, so the
        // click must show it itself, and the dialog and its note must stay.
        click(details.findViewById(R.id.grab_order_offer_like_bg));
        EditText note = (EditText) details.dialog.findViewById(R.id.show_grab_dialog_note_information_edit);
        note.setText("周末上门");
        click(details.dialog.findViewById(R.id.show_grab_dialog_ok));
        assertEquals("请输入报价金额", ShadowToast.getTextOfLatestToast());
        assertTrue(details.dialog.isShowing());
        assertEquals("周末上门", note.getText().toString());

        ((EditText) details.dialog.findViewById(R.id.grab_order_detalis_money_edit)).setText("150");
        click(details.dialog.findViewById(R.id.show_grab_dialog_ok));
        waitToast(QUOTED);
        // The quote finishes the details screen; the records screen then lists it with the amount
        // shown as "¥ 150".
        assertTrue(details.isFinishing());

        QuoAtionRecordAty records = open(QuoAtionRecordAty.class);
        ListView list = (ListView) records.findViewById(R.id.list);
        waitUntil(() -> list.getCount() == 1);
        assertEquals("¥ 150", text(row(list, 0), R.id.item_quoation_money_tv));
    }

    /** The page comes from the server; its own links stay in the screen, others go to the browser; each bridge does what the page asks. */
    @Test
    public void webPageComesFromTheServerAndItsBridgesAct() throws Exception {
        // The page URL carries the session token as a query parameter; the same URL is also
        // fetched over HTTP to check the served HTML.
        String url = Http.Xian_URL + "/shop/index?accessToken=" + Http.token;
        BaseWebviewAty web = open(BaseWebviewAty.class, "title", "", "url", url);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(view);
        assertEquals(url, page.getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token.
            String html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(html.contains("<title>订单助手</title>") && html.contains("id='rbtn' style='display:none'>分享<"));
        }
        // Robolectric's shadow records loads rather than running pages, so the chrome and view
        // clients are called by hand; onPageFinished makes the screen call the page's
        // shareAndclick.
        page.getWebChromeClient().onReceivedTitle(view, "订单助手");
        assertEquals("订单助手", text(web, R.id.toolbar_title));
        page.getWebViewClient().onPageFinished(view, url);
        assertEquals("javascript:shareAndclick()", page.getLastLoadedUrl());
        // A link off the server returns true and goes out as an ACTION_VIEW intent while the last
        // loaded URL stays unchanged; a link on the server's own address is loaded in the WebView
        // instead.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, "https://www.example.com/"));
        Intent outside = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.example.com/", outside.getAction() + " " + outside.getDataString());
        assertEquals("javascript:shareAndclick()", page.getLastLoadedUrl());
        page.getWebViewClient().shouldOverrideUrlLoading(view, Http.Xian_URL + "/article/index?id=1");
        assertEquals(Http.Xian_URL + "/article/index?id=1", page.getLastLoadedUrl());

        ((JavaCeMethods) page.getJavascriptInterface("java_obj")).show("分享");
        ((JavaUrlMethods) page.getJavascriptInterface("java_url"))
                .show("{\"title\":\"订单助手\",\"url\":\"" + Http.Xian_URL + "/shop/index\",\"content\":\"抢单\",\"iamge\":\"\"}");
        // idle runs the queued main-looper work, so the bridge calls take effect before the right
        // button is tapped.
        idle();
        // After java_obj and java_url, the right button opens the share dialog carrying the page's
        // title, link and content.
        click(web.findViewById(R.id.right_btn));
        ShareDialog share = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertEquals("订单助手|" + Http.Xian_URL + "/shop/index|抢单", share.title + "|" + share.link + "|" + share.content);

        ((JavaEditMethods) page.getJavascriptInterface("java_edit")).show("编辑");
        idle();
        // After java_edit the same button loads arbtnclick in the page instead of sharing.
        click(web.findViewById(R.id.right_btn));
        assertEquals("javascript:arbtnclick()", page.getLastLoadedUrl());

        ((JavaDetalisMethods) page.getJavascriptInterface("daihi")).showToast("");
        idle();
        // Accepting the alert that daihi opens hands the chosen region back to the page as a
        // hyphen-joined string through getaddress.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("javascript:getaddress('四川省-成都市-武侯区')", page.getLastLoadedUrl());

        ((JavaChongMethods) page.getJavascriptInterface("chong")).showWay("");
        idle();
        // chong opens the top-up screen; the call bridge then starts a dial intent with the number
        // checked below.
        assertOpened(web, TopUpWalletAty.class);
        ((JavaPhoneMethods) page.getJavascriptInterface("call")).callPhone();
        idle();
        assertEquals("tel:000-00000000", shadowOf(web).getNextStartedActivity().getDataString());

        // Two calls to daihao must send the login broadcast only once, which is checked by
        // counting the broadcasts with that action.
        JavaScriptMethods daihao = (JavaScriptMethods) page.getJavascriptInterface("daihao");
        daihao.showToast("");
        daihao.showToast("");
        idle();
        int logouts = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.brivenix.worker.intent.action.login".equals(sent.getAction())) {
                assertEquals("同一账号,在其他设备登录", sent.getStringExtra("content"));
                logouts++;
            }
        }
        assertEquals(1, logouts);
    }

    /** The records page by ten (a refused page is asked again); a row opens the order's details without the quote area. */
    @Test
    public void recordsPageByTenAndOpenDetailsWithoutQuoting() throws Exception {
        // Quotes on waybills 1001 to 1011 go through the API with money "1" + id, 11011 for 1011,
        // so the records page as 10 rows then 1 and the newest, listed first, is 1011.
        for (int id = 1001; id <= 1011; id++) {
            Map<String, Object> quote = new HashMap<>();
            quote.put("accessToken", Http.token);
            quote.put("waybill_id", String.valueOf(id));
            quote.put("money", "1" + id);
            quote.put("remark", "");
            assertTrue(Http.http.createApi(MasterApi.class).getOrderInfo(quote).toBlocking().first().isSuccess());
        }
        QuoAtionRecordAty records = open(QuoAtionRecordAty.class);
        ListView list = (ListView) records.findViewById(R.id.list);
        waitUntil(() -> list.getCount() == 10);
        refusedPullUp(list);
        pull(list, true);
        waitUntil(() -> list.getCount() == 11);
        pull(list, true);
        waitToast("暂无更多数据");

        View newest = row(list, 0);
        assertEquals("¥ 11011", text(newest, R.id.item_quoation_money_tv));
        click(newest.findViewById(R.id.item_home_offer_order_layout));
        GrabDetalisAty details = openNext(records, GrabDetalisAty.class);
        waitUntil(() -> "1011".equals(text(details, R.id.grab_detalis_order_id_tv)));
        // Details opened from the records hide grab_view_ll, which the details opened on their own
        // show as visible.
        assertEquals(View.GONE, details.findViewById(R.id.grab_view_ll).getVisibility());
    }

    /** The QR dialog shows a readable QR code, the share dialog opens, the records screen lists both tabs. */
    @Test
    public void invitationShowsQrCodeShareAndRecords() throws Exception {
        HomeInvateAty invite = open(HomeInvateAty.class);
        click(invite.findViewById(R.id.show_to_invate_layout));
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        // The dialog's bitmap pixels are fed to ZXing's QRCodeReader; the image must be 400 pixels
        // wide and decode to the invitation link.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.dialog_collect_code_img)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals(400, code.getWidth());
        assertEquals("http://www.baidu.com", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
        click(qr.findViewById(R.id.show_dialog_code_close));
        assertFalse(qr.isShowing());

        click(invite.findViewById(R.id.home_invate_share_layout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The share dialog's grid offers four platforms.
        assertEquals(4, ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview)).getCount());

        click(invite.findViewById(R.id.home_invaste_suceess_way_layout));
        HomeInvatedAty invited = openNext(invite, HomeInvatedAty.class);
        // Each tab of the invitation records lists 100 rows.
        assertEquals(100, list(invited, SuccessInvatedFg.class).getCount());
        assertEquals(100, list(invited, WayInvatedFg.class).getCount());
    }

    /** A platform without its app reports the app's missing-client toast; with the app the share is handed to it. */
    @Test
    public void shareReportsThroughTheAppsToasts() throws Exception {
        // Positions 0 and 2 have no client app installed and each shows its own toast without
        // starting anything; once the package is installed in Robolectric's package manager,
        // position 1 starts an activity aimed at it with the subject and text checked.
        HomeInvateAty invite = open(HomeInvateAty.class);
        share(invite, 0);
        waitToast("未安装微信客户端");
        share(invite, 2);
        waitToast(app.getString(R.string.ssdk_qq_client_inavailable));
        assertNull(shadowOf(app).getNextStartedActivity());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        share(invite, 1);
        waitToast("分享成功");
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("标题", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("我是测试评论文本\nhttp://sharesdk.cn", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens the share dialog, clicks the grid item with platform as both position and id, and
     * checks that the dialog closes on the choice.
     */
    private static void share(HomeInvateAty invite, int platform) {
        click(invite.findViewById(R.id.home_invate_share_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.gridview);
        grid.performItemClick(null, platform, platform);
        assertFalse(dialog.isShowing());
    }

    /**
     * getNextStartedActivity takes the intent off the shadow's queue, so each check consumes one
     * started activity.
     */
    private static void assertOpened(android.app.Activity from, Class<?> cls) {
        assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
