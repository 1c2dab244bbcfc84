/*
 * Exercises the service-profile form MsRegisterAty with a worker registered before each test,
 * whose incomplete profile makes login land on the form. Each field is filled through a picker
 * activity started for a result: the test finds it with openForResult under the form's request
 * code, taps rows and the confirm button, hands the result back with returnResult, and reads the
 * text the form now shows. Saving is checked by reading the profile back from the server. Other
 * tests cover empty choices, saved info arriving after the option lists, and pickers opened with
 * no options at all.
 */
package com.brivenix.worker.activities.auth;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.AdapterView;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.bean.ServiceBean;
import com.dream.life.library.http.Http;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static com.brivenix.worker.JobSupport.click;
import static com.brivenix.worker.JobSupport.open;
import static com.brivenix.worker.JobSupport.openForResult;
import static com.brivenix.worker.JobSupport.openNext;
import static com.brivenix.worker.JobSupport.returnResult;
import static com.brivenix.worker.JobSupport.text;
import static com.brivenix.worker.JobSupport.type;
import static com.brivenix.worker.JobSupport.waitToast;
import static com.brivenix.worker.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new worker completes the service profile through the form and its pickers. */
@RunWith(RobolectricTestRunner.class)
public class MsRegisterAtyTest {

    /**
     * Phone of the worker registered in setUp, and the one openForm logs in with.
     */
    private static final String PHONE = "13700003333";
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final Server server = Server.noLogin();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from a newly registered worker with password
        // abc123 whose service profile is not yet filled.
        JobSupport.registerWorker(server.get(), PHONE, "abc123");
    }

    /** Logs the new worker in: its profile is not complete, so login opens the service form. */
    private MsRegisterAty openForm() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone_edit, PHONE);
        type(login, R.id.login_pwd_edit, "abc123");
        click(login, R.id.login_layout);
        MsRegisterAty form = openNext(login, MsRegisterAty.class);
        // The private mServiceBean field is read by reflection; the wait ends as soon as it is
        // non-null, so the toast check and the picker steps never run before the form has set it.
        waitUntil(() -> ReflectionHelpers.getField(form, "mServiceBean") != null);
        assertNull(ShadowToast.getTextOfLatestToast()); // the saved info (no ids yet) fills the form without an error
        return form;
    }

    /**
     * getChildAt counts only the rows the list has laid out, so position must be among the rows on
     * screen; the tap goes to the view rowId inside that row, not to the row itself.
     */
    private static void clickRow(Activity picker, int listId, int position, int rowId) {
        AdapterView<?> list = (AdapterView<?>) picker.findViewById(listId);
        list.getChildAt(position).findViewById(rowId).performClick();
    }

    @Test
    public void completeProfileThroughPickers() throws Exception {
        // The location, storage and phone-state permissions are granted before the form opens, so
        // the screens below find them already held and no permission request comes up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        MsRegisterAty form = openForm();

        click(form, R.id.ms_register_choose_edit);
        MsChooseCityAty city = openForResult(form, MsChooseCityAty.class, MsRegisterAty.REQUST_CHOOSE_CITY_CODE);
        // Waits until quId is no longer the empty string before tapping right_btn, so the result
        // that returnResult carries back already holds the province, city and district checked
        // next.
        waitUntil(() -> !"".equals(ReflectionHelpers.getField(city, "quId")));
        click(city, R.id.right_btn); // 定位城市
        returnResult(form, city, MsRegisterAty.REQUST_CHOOSE_CITY_CODE);
        assertEquals("四川省/成都市/武侯区", text(form, R.id.ms_register_choose_edit));

        click(form, R.id.ms_register_select_service_edit);
        MsServiceAty cats = openForResult(form, MsServiceAty.class, MsRegisterAty.REQUST_CHOOSE_SERIVCE_CODE);
        // Two categories are ticked; the form shows them joined by "/", while the server keeps
        // them joined by ",", as the service_cat check at the end shows.
        clickRow(cats, R.id.ms_service_gridview, 0, R.id.item_ms_service_layout);
        clickRow(cats, R.id.ms_service_gridview, 1, R.id.item_ms_service_layout);
        click(cats, R.id.right_btn);
        returnResult(form, cats, MsRegisterAty.REQUST_CHOOSE_SERIVCE_CODE);
        assertEquals("家具/卫浴", text(form, R.id.ms_register_select_service_edit));

        click(form, R.id.ms_register_select_type_edit);
        MsChooseTypeAty types = openForResult(form, MsChooseTypeAty.class, MsRegisterAty.REQUST_CHOOSE_TYPE_CODE);
        clickRow(types, R.id.ms_choose_type_lv, 2, R.id.item_choose_type_layout);
        click(types, R.id.right_btn);
        returnResult(form, types, MsRegisterAty.REQUST_CHOOSE_TYPE_CODE);
        assertEquals("送货安装", text(form, R.id.ms_register_select_type_edit));

        click(form, R.id.ms_register_choose_area_edit); // the first tap loads the districts
        click(form, R.id.ms_register_choose_area_edit);
        // The picker is only found after the second tap, the first one having loaded the
        // districts.
        MsChooseAreaAty areas = openForResult(form, MsChooseAreaAty.class, MsRegisterAty.REQUST_CHOOSE_AERA_CODE);
        clickRow(areas, R.id.ms_choose_area_lv, 0, R.id.item_choose_type_layout);
        click(areas, R.id.right_btn);
        returnResult(form, areas, MsRegisterAty.REQUST_CHOOSE_AERA_CODE);
        // Which district comes first is not fixed here, so its shown text is kept and later
        // compared with the service_region the server saved.
        String area = text(form, R.id.ms_register_choose_area_edit);

        click(form, R.id.ms_register_models_edit);
        MsModelsBikeTypeAty bikes = openForResult(form, MsModelsBikeTypeAty.class, MsRegisterAty.REQUST_CHOOSE_BIKE_CODE);
        clickRow(bikes, R.id.ms_models_bike_lv, 1, R.id.item_choose_type_layout);
        click(bikes, R.id.right_btn);
        returnResult(form, bikes, MsRegisterAty.REQUST_CHOOSE_BIKE_CODE);
        assertEquals("小型面包车", text(form, R.id.ms_register_models_edit));

        click(form, R.id.register_yes_phone_layout);
        openNext(form, MainActivity.class);
        assertTrue(form.isFinishing());

        // The profile is read straight from the server with the token login left in Http.token;
        // the checks are substrings of the raw JSON and pass the whole reply as the failure
        // message.
        String saved = Http.http.createApi(MasterApi.class).getInfoServ(Http.token).toBlocking().first().getDataJson();
        assertTrue(saved, saved.contains("\"is_pass\":1"));
        assertTrue(saved, saved.contains("\"city_name\":\"成都市\""));
        assertTrue(saved, saved.contains("\"service_cat\":\"家具,卫浴\""));
        assertTrue(saved, saved.contains("\"service_type\":\"送货安装\""));
        assertTrue(saved, saved.contains("\"service_region\":\"" + area + "\""));
        assertTrue(saved, saved.contains("\"vehicle_type\":\"小型面包车\""));
    }

    @Test
    public void emptyChoicesAreRefusedAndTheCityWheelFillsTheForm() throws Exception {
        MsRegisterAty form = openForm();
        // With no city chosen, both saving and opening the area picker are refused, each with its
        // own toast.
        click(form, R.id.register_yes_phone_layout);
        waitToast("请选择城市");
        click(form, R.id.ms_register_choose_area_edit);
        waitToast("请选择所在城市");

        click(form, R.id.ms_register_choose_edit);
        MsChooseCityAty city = openForResult(form, MsChooseCityAty.class, MsRegisterAty.REQUST_CHOOSE_CITY_CODE);
        // Tapping view_content brings up a wheel dialog; accepting its positive button fills the
        // same province, city and district the locate button gives in the other test.
        click(city, R.id.view_content);
        AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
        click(wheel.getButton(DialogInterface.BUTTON_POSITIVE));
        returnResult(form, city, MsRegisterAty.REQUST_CHOOSE_CITY_CODE);
        assertEquals("四川省/成都市/武侯区", text(form, R.id.ms_register_choose_edit));

        // Each row pairs a form field with the request code its picker is started under; the
        // classes list below is indexed the same way, so both must keep the same order.
        int[][] pickers = {{R.id.ms_register_select_service_edit, MsRegisterAty.REQUST_CHOOSE_SERIVCE_CODE},
                {R.id.ms_register_select_type_edit, MsRegisterAty.REQUST_CHOOSE_TYPE_CODE},
                {R.id.ms_register_models_edit, MsRegisterAty.REQUST_CHOOSE_BIKE_CODE},
                {R.id.ms_register_choose_area_edit, MsRegisterAty.REQUST_CHOOSE_AERA_CODE}};
        List<Class<? extends Activity>> classes =
                Arrays.asList(MsServiceAty.class, MsChooseTypeAty.class, MsModelsBikeTypeAty.class, MsChooseAreaAty.class);
        for (int i = 0; i < pickers.length; i++) {
            click(form, pickers[i][0]);
            // Index 3 is the area field, the only one needing two taps.
            if (i == 3) {
                click(form, pickers[i][0]); // the first tap on the area row only loads the districts
            }
            Activity picker = openForResult(form, classes.get(i), pickers[i][1]);
            click(picker, R.id.right_btn);
            // Confirming with nothing ticked must leave the picker open; the toast is reset after
            // each round so the next round's waitToast cannot match the previous toast.
            waitToast("还没勾选");
            assertFalse(picker.isFinishing());
            ShadowToast.reset();
        }

        click(form, R.id.ms_register_choose_edit); // a filled city: the explanation comes first
        // Tapping the text view in the explanation dialog goes on to the city picker, which
        // openForResult then finds.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ms_service_detalis_tv).performClick();
        openForResult(form, MsChooseCityAty.class, MsRegisterAty.REQUST_CHOOSE_CITY_CODE);
    }

    @Test
    public void savedInfoArrivingAfterTheOptionsFillsTheForm() throws Exception {
        JobSupport.login(server.get()); // the seeded worker, whose profile is saved
        // Schedulers.immediate runs each IO subscription on the calling thread, so requests finish
        // in the order they are made.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate()); // replies in the order asked: the options first
        try {
            MsRegisterAty form = open(MsRegisterAty.class); // as the register screen opens it: no saved info passed
            // This path sets serviceBean, a different field from the mServiceBean that openForm
            // waits on.
            waitUntil(() -> ReflectionHelpers.getField(form, "serviceBean") != null);
            assertEquals("家具/卫浴", text(form, R.id.ms_register_select_service_edit));
        } finally {
            // Reset in finally so a failed assertion cannot leave the immediate scheduler in place
            // for later tests.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void pickersWithoutOptionsAndTheVehicleAllCheck() throws Exception {
        MsRegisterAty form = openForm();
        click(form, R.id.ms_register_models_edit);
        MsModelsBikeTypeAty bikes = openForResult(form, MsModelsBikeTypeAty.class, MsRegisterAty.REQUST_CHOOSE_BIKE_CODE);
        click(bikes, R.id.ms_all_models_bike_checkbox);
        // Unticking one type after the all-check must clear the all-check box's selected state;
        // ticking the box again must mark every VehicleTypeBean in the adapter checked.
        clickRow(bikes, R.id.ms_models_bike_lv, 0, R.id.item_choose_type_layout); // one type unchecked again
        assertFalse(bikes.findViewById(R.id.ms_all_models_bike_checkbox).isSelected());
        click(bikes, R.id.ms_all_models_bike_checkbox);
        AdapterView<?> list = (AdapterView<?>) bikes.findViewById(R.id.ms_models_bike_lv);
        for (int i = 0; i < list.getCount(); i++) {
            assertTrue(((ServiceBean.VehicleTypeBean) list.getItemAtPosition(i)).isCheck());
        }

        // tapped before the option lists arrived: the form hands on no options
        MsModelsBikeTypeAty noBikes = open(MsModelsBikeTypeAty.class,
                new Intent(app, MsModelsBikeTypeAty.class).putExtra("service_key", (Parcelable) null));
        // With a null service_key extra the all-check tap still runs, and confirming is refused
        // with the same toast as an empty choice.
        click(noBikes, R.id.ms_all_models_bike_checkbox);
        click(noBikes, R.id.right_btn);
        waitToast("还没勾选");
        // Reset so the waitToast on noCats sees a new toast rather than the one just checked.
        ShadowToast.reset();
        MsServiceAty noCats = open(MsServiceAty.class,
                new Intent(app, MsServiceAty.class).putExtra("service_key", (Parcelable) null));
        click(noCats, R.id.right_btn);
        waitToast("还没勾选");
    }
}
