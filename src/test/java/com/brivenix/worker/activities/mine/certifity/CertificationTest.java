/*
 * Each test starts logged in, with location permissions granted and one photo placed, and drives
 * one certification screen. It then checks the overview MineCertyResuAty, either a fresh one or
 * one left open while the form ran. The seeded states decide the routing: a pending row opens its
 * form for a result, while the failed real-name row closes the overview and opens the fail screen.
 * Private fields such as mDingType, mStaffPath and mServiceBean are read by reflection to wait on
 * loading, to break an upload and to reuse the loaded services. Results go back with the same
 * request codes the screens were opened with (1012, 1021, 1023).
 */
package com.brivenix.worker.activities.mine.certifity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.auth.MsServiceAty;
import com.brivenix.worker.activities.mine.edit.AblityoToCerityAty;
import com.brivenix.worker.activities.mine.edit.CustomeFurnAty;
import com.brivenix.worker.activities.mine.edit.OtherLocationAty;
import com.brivenix.worker.activities.mine.edit.PersoanlRealAty;
import com.brivenix.worker.activities.mine.edit.PersonalRealNxAty;
import com.brivenix.worker.activities.mine.edit.PersonalSpeciftyAty;
import com.brivenix.worker.activities.mine.edit.PersonalSptyNextAty;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.bean.UploadPicBean;
import com.dream.life.library.http.Http;
import com.dream.life.library.widget.refreshlayout.RefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;

import static com.brivenix.worker.JobSupport.click;
import static com.brivenix.worker.JobSupport.idle;
import static com.brivenix.worker.JobSupport.open;
import static com.brivenix.worker.JobSupport.openForResult;
import static com.brivenix.worker.JobSupport.openNext;
import static com.brivenix.worker.JobSupport.placePhotos;
import static com.brivenix.worker.JobSupport.returnResult;
import static com.brivenix.worker.JobSupport.text;
import static com.brivenix.worker.JobSupport.type;
import static com.brivenix.worker.JobSupport.waitToast;
import static com.brivenix.worker.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The certifications (seeded worker: real name failed, the other two pending): the overview, the real-name, standard (signature) and ability submissions, and the state rule. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * The server fixture holds the seeded certification states the overview shows.
     */
    @Rule
    public final Server server = Server.loggedIn();

    /** Lets the app use location and puts one photo in the pictures folder. */
    @Before
    public void setUp() throws Exception {
        // The location permissions are granted up front, so the location search in the ability
        // test runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        placePhotos(1);
    }

    private static MineCertyResuAty overview() throws Exception {
        MineCertyResuAty overview = open(MineCertyResuAty.class);
        // The ability row's text is treated as the sign that the states have arrived; the other
        // rows are read right after it.
        waitUntil(() -> !text(overview, R.id.mine_my_certify_ablity_tv).isEmpty());
        return overview;
    }

    /** Rows show the states; a pending row opens its form, a failed one the fail screen, whose retry opens the form. */
    @Test
    public void j31OverviewRoutesByState() throws Exception {
        MineCertyResuAty overview = overview();
        assertEquals("认证失败", text(overview, R.id.mine_my_certify_real_tv));
        assertEquals("待提交", text(overview, R.id.mine_my_certify_speitfy_tv));

        click(overview, R.id.mine_certifity_standard_layout);
        // The pending standard row starts its form for a result with request code 1012.
        openForResult(overview, PersonalSpeciftyAty.class, 1012);
        click(overview, R.id.mine_certifity_real_name_layout);
        // The failed real-name row closes the overview itself, before the fail screen is checked.
        assertTrue(overview.isFinishing());
        MineCerityFailAty fail = openNext(overview, MineCerityFailAty.class);
        click(fail, R.id.mine_certifity_home_bgui);
        // The retry opens the real-name form and closes the fail screen.
        openNext(fail, PersoanlRealAty.class);
        assertTrue(fail.isFinishing());
    }

    /** Rule: a submission moves its certification to 审核中 on the overview (here the custom-furniture step of the ability certification). */
    @Test
    public void submissionMovesCertificationToReview() throws Exception {
        MineCertyResuAty overview = overview();
        // The bean stands for what the ability form would have uploaded. Single-photo fields hold
        // one URL, and the multi-photo grids hold URLs joined by commas.
        UploadPicBean uploaded = new UploadPicBean();
        uploaded.img_team = uploaded.img_driving_licence = uploaded.img_warehouse = "http://files.example/a";
        uploaded.img_vehicle = uploaded.img_tool = uploaded.img_data = "http://files.example/b,http://files.example/c";
        uploaded.warehouse_addres = "成都市武侯区簇桥西南武青南路88号";
        uploaded.mType = "3";
        Bundle extras = new Bundle();
        extras.putParcelable("upload_data", uploaded);
        // The bean goes in under "upload_data", the key the furniture step is given its earlier
        // uploads by.
        CustomeFurnAty furn = open(CustomeFurnAty.class, new Intent().putExtras(extras));
        type(furn, R.id.mine_fg_custmer_edit, "200");
        click(furn, R.id.mine_fg_custmer_bg_ren_layout);
        waitUntil(furn::isFinishing);
        // The result goes to the open overview with request code 1023, after which its ability row
        // is polled.
        returnResult(overview, furn, 1023);
        waitUntil(() -> text(overview, R.id.mine_my_certify_ablity_tv).equals("审核中"));
    }

    /** The three ID photos are uploaded and sent with name and number; the overview then shows 审核中. */
    @Test
    public void j33RealNameIsSubmittedWithPhotos() throws Exception {
        PersoanlRealAty real = open(PersoanlRealAty.class);
        // Each ID-photo slot is tapped once; setUp placed the photo they use.
        click(real, R.id.personal_center_id_zheng_img);
        click(real, R.id.personal_center_fan_img);
        click(real, R.id.personal_center_shou_img);
        type(real, R.id.real_name_edit, "张三");
        type(real, R.id.real_idcard_edit, "51010719900101123X");
        click(real, R.id.personal_real_name_next);
        waitUntil(real::isFinishing);
        // The form's result bundle, under "result", carries "update" as update_operation.
        assertEquals("update", shadowOf(real).getResultIntent().getBundleExtra("result").getString("update_operation"));
        // A newly opened overview is used here, so the state comes from a fresh load.
        assertEquals("审核中", text(overview(), R.id.mine_my_certify_real_tv));
    }

    /** Rules, page, then the drawn signature is saved, uploaded and sent; the open overview reloads. */
    @Test
    public void j34SignatureIsUploadedAndAccepted() throws Exception {
        MineCertyResuAty overview = overview();
        PersonalSpeciftyAty rules = open(PersonalSpeciftyAty.class);
        // The rules page is confirmed four times before the page screen is expected.
        for (int i = 0; i < 4; i++) {
            click(rules, R.id.personal_specityfy_yes_bgui);
        }
        PersonalRealNxAty page = openNext(rules, PersonalRealNxAty.class);
        // The page's script bridge, registered as "data", is taken from the shadow WebView. Its
        // startGridViewHttp is called by reflection, as the page's script would, which moves on to
        // the signing pad.
        Object bridge = shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("data");
        Method signNext = bridge.getClass().getMethod("startGridViewHttp");
        // setAccessible lets the reflective call go through even if the bridge class is not
        // public.
        signNext.setAccessible(true);
        signNext.invoke(bridge);
        PersonalSptyNextAty pad = openNext(page, PersonalSptyNextAty.class);

        click(pad, R.id.personal_specityfy_next_bgui);
        // Submitting an empty pad is refused with a toast and does not finish the pad.
        assertEquals("你还没有签名", ShadowToast.getTextOfLatestToast());
        View singer = pad.findViewById(R.id.personal_specify_singerview);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and one coordinate used for both x and y, giving a stroke (20,20)
        // to (60,60) to (90,90), all stamped with time t.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 20}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 90}}) {
            singer.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], e[1], 0));
        }
        click(pad, R.id.personal_specityfy_next_bgui);
        waitUntil(pad::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The overview stays open the whole time and updates its row by itself, without being
        // reopened.
        waitUntil(() -> text(overview, R.id.mine_my_certify_speitfy_tv).equals("审核中"));
    }

    /** Photos, grids and the warehouse place (POI search) are uploaded and sent; categories change in update mode. */
    @Test
    public void j35AbilityIsSubmittedAndCategoriesUpdated() throws Exception {
        MineCertyResuAty overview = overview();
        AblityoToCerityAty ability = open(AblityoToCerityAty.class);
        // Both the category text and the private mDingType must be loaded before the photo slots
        // are used.
        waitUntil(() -> text(ability, R.id.other_ablity_to_content_tv).equals("家具,卫浴")
                && "1".equals(ReflectionHelpers.getField(ability, "mDingType")));
        for (int id : new int[]{R.id.ablity_staff_image, R.id.ablity_driving_license_img, R.id.ablity_warehouse_img}) {
            click(ability, id);
        }
        for (int id : new int[]{R.id.ablity_vehicle_recycle, R.id.ablity_tool_recycle, R.id.allity_other_platforms_recycle}) {
            RecyclerView grid = (RecyclerView) ability.findViewById(id);
            // The last child of each grid is the cell tapped, once per grid.
            grid.getChildAt(grid.getChildCount() - 1).performClick();
        }
        click(ability, R.id.other_ablity_to_fill_to_tv);
        // The place picker is started for a result with request code 1021, the same code its
        // result is returned with.
        OtherLocationAty place = openForResult(ability, OtherLocationAty.class, 1021);
        ListView places = (ListView) place.findViewById(R.id.list);
        // The list is already filled before any keyword is typed.
        waitUntil(() -> places.getAdapter().getCount() > 0);
        // a typed keyword is searched, and pulling up asks for its next page, not the categories' (21 places here)
        type(place, R.id.mine_cedit_location_edit, "仓储");
        idle();
        assertEquals(1, places.getAdapter().getCount());
        ((RefreshLayout.OnRefreshListener) ReflectionHelpers.getField(place, "onRefreshListener")).onPullUpToRefresh();
        idle();
        assertEquals(1, places.getAdapter().getCount());
        // Clearing the keyword goes back to the unfiltered list. populateItems lays out its rows,
        // so child 0 exists to tap.
        type(place, R.id.mine_cedit_location_edit, "");
        idle();
        shadowOf(places).populateItems();
        places.getChildAt(0).findViewById(R.id.item_credit_location_view).performClick();
        returnResult(ability, place, 1021);
        // The chosen place's address becomes the warehouse text on the ability form.
        assertEquals("成都市武侯区簇桥西南武青南路88号", text(ability, R.id.other_ablity_to_fill_to_tv));

        // a photo gone from the phone fails its upload: the loading layer goes and the page says so
        assertTrue(new File((String) ReflectionHelpers.getField(ability, "mStaffPath")).delete());
        click(ability, R.id.personal_specityfy_next_bgui);
        // The toast alone does not prove the loading layer was removed, so the tip layout's
        // private view is checked as well.
        waitToast("上传失败");
        Object tip = ability.findViewById(R.id.tipLayout);
        assertEquals(View.GONE, ((View) ReflectionHelpers.getField(tip, "loadingTransparentView")).getVisibility());
        // A photo is placed again before the second submit, which must then finish the form.
        placePhotos(1);
        click(ability, R.id.personal_specityfy_next_bgui);
        waitUntil(ability::isFinishing);
        waitUntil(() -> text(overview, R.id.mine_my_certify_ablity_tv).equals("审核中"));

        Bundle extras = new Bundle();
        extras.putString("update", "update");
        // Category update mode gets the flag "update" and the service bean the ability form
        // loaded, taken from its mServiceBean.
        extras.putParcelable("service_key", ReflectionHelpers.getField(ability, "mServiceBean"));
        MsServiceAty cats = open(MsServiceAty.class, new Intent().putExtras(extras));
        GridView grid = (GridView) cats.findViewById(R.id.ms_service_gridview);
        shadowOf(grid).populateItems();
        // The third category is tapped, and the server's service_cat must then end with 灯具 after
        // the two it had.
        grid.getChildAt(2).findViewById(R.id.item_ms_service_layout).performClick();
        click(cats, R.id.right_btn);
        waitUntil(cats::isFinishing);
        String serv = Http.http.createApi(MasterApi.class).getInfoServ(Http.token).toBlocking().first().getDataJson();
        // The whole JSON is passed as the failure message, so a mismatch shows what the server
        // holds.
        assertTrue(serv, serv.contains("\"service_cat\":\"家具,卫浴,灯具\""));
    }
}
