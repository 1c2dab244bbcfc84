package com.brivenix.worker.activities.mine.certifity;

import android.content.Intent;
import android.os.Bundle;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.mine.edit.CustomeFurnAty;
import com.brivenix.worker.activities.mine.edit.PersoanlRealAty;
import com.brivenix.worker.activities.mine.edit.PersonalSpeciftyAty;
import com.brivenix.worker.bean.UploadPicBean;
import com.brivenix.worker.stub.server.StubServer;
import com.dream.life.library.http.Http;
import com.lx.halsoft.elder.brother.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.brivenix.worker.JobSupport.click;
import static com.brivenix.worker.JobSupport.open;
import static com.brivenix.worker.JobSupport.openForResult;
import static com.brivenix.worker.JobSupport.openNext;
import static com.brivenix.worker.JobSupport.returnResult;
import static com.brivenix.worker.JobSupport.text;
import static com.brivenix.worker.JobSupport.type;
import static com.brivenix.worker.JobSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Issue 7's certifications (seeded worker: real name failed, the other two pending): J31 and the state rule. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    private StubServer server;

    /** Logs the seeded worker in. */
    @Before
    public void setUp() throws Exception {
        server = JobSupport.startServer();
        Http.token = server.tokenFor("13912345678");
        Hawk.put("token", Http.token);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static MineCertyResuAty overview() throws Exception {
        MineCertyResuAty overview = open(MineCertyResuAty.class, new Intent());
        waitUntil(() -> !text(overview, R.id.mine_my_certify_ablity_tv).isEmpty());
        return overview;
    }

    /** J31: rows show the states; a pending row opens its form, a failed one the fail screen, whose retry opens the form. */
    @Test
    public void j31OverviewRoutesByState() throws Exception {
        MineCertyResuAty overview = overview();
        assertEquals("认证失败", text(overview, R.id.mine_my_certify_real_tv));
        assertEquals("待提交", text(overview, R.id.mine_my_certify_speitfy_tv));

        click(overview, R.id.mine_certifity_standard_layout);
        openForResult(overview, PersonalSpeciftyAty.class, 1012);
        click(overview, R.id.mine_certifity_real_name_layout);
        assertTrue(overview.isFinishing());
        MineCerityFailAty fail = openNext(overview, MineCerityFailAty.class);
        click(fail, R.id.mine_certifity_home_bgui);
        openNext(fail, PersoanlRealAty.class);
        assertTrue(fail.isFinishing());
    }

    /** Rule: a submission moves its certification to 审核中 on the overview (here the custom-furniture step of J35). */
    @Test
    public void submissionMovesCertificationToReview() throws Exception {
        MineCertyResuAty overview = overview();
        UploadPicBean uploaded = new UploadPicBean();
        uploaded.img_team = uploaded.img_driving_licence = uploaded.img_warehouse = "http://files.example/a";
        uploaded.img_vehicle = uploaded.img_tool = uploaded.img_data = "http://files.example/b,http://files.example/c";
        uploaded.warehouse_addres = "成都市武侯区簇桥西南武青南路88号";
        uploaded.mType = "3";
        Bundle extras = new Bundle();
        extras.putParcelable("upload_data", uploaded);
        CustomeFurnAty furn = open(CustomeFurnAty.class, new Intent().putExtras(extras));
        type(furn, R.id.mine_fg_custmer_edit, "200");
        click(furn, R.id.mine_fg_custmer_bg_ren_layout);
        waitUntil(furn::isFinishing);
        returnResult(overview, furn, 1023);
        waitUntil(() -> text(overview, R.id.mine_my_certify_ablity_tv).equals("审核中"));
    }
}
