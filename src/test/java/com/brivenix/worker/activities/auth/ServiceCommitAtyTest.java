/*
 * A newly registered worker logs in, lands on the service form and opens the commitments screen
 * from it for a result. Saving with nothing chosen is refused; after ticking the first behaviour
 * row and one radio option in each of the two type groups, saving finishes the screen and the form
 * marks the section as chosen. Reopening shows the saved radio choice checked, and the
 * change-records screen reached through the right button lists a single record whose texts are the
 * numbered choices.
 */
package com.brivenix.worker.activities.auth;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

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
import static org.junit.Assert.assertTrue;

/** Service commitments chosen and saved from the service form, then read in the change records. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCommitAtyTest {

    private static final String PHONE = "13700004444";
    @Rule
    public final Server server = Server.noLogin();

    @Before
    public void setUp() throws Exception {
        JobSupport.registerWorker(server.get(), PHONE, "abc123");
    }

    /**
     * Waits until the two type groups have been added, since options reaches into them by index
     * and would fail on an empty container.
     */
    private static ServiceCommitAty openCommitments(MsRegisterAty form) throws Exception {
        click(form, R.id.register_service_commit_ll_layout);
        ServiceCommitAty commit = openForResult(form, ServiceCommitAty.class, MsRegisterAty.REQUST_FUWU_CODE);
        ViewGroup types = (ViewGroup) commit.findViewById(R.id.sercive_commit_add_type);
        waitUntil(() -> types.getChildCount() == 2);
        return commit;
    }

    /**
     * Returns the radio group inside the type-th added group; after openCommitments only 0 and 1
     * are valid.
     */
    private static ViewGroup options(ServiceCommitAty commit, int type) {
        ViewGroup types = (ViewGroup) commit.findViewById(R.id.sercive_commit_add_type);
        return (ViewGroup) types.getChildAt(type).findViewById(R.id.item_service_commit_type_mugp);
    }

    /**
     * Collects texts depth first in child order; RadioButton, Button and EditText count as
     * TextView subclasses, and views that are neither a TextView nor a ViewGroup add nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void savedCommitmentsShowInTheChangeRecords() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.login_phone_edit, PHONE);
        type(login, R.id.login_pwd_edit, "abc123");
        click(login, R.id.login_layout);
        MsRegisterAty form = openNext(login, MsRegisterAty.class);

        ServiceCommitAty commit = openCommitments(form);
        click(commit, R.id.service_commit_save_bgui);
        waitToast("请选择下面的必选方式");
        ViewGroup behaviours = (ViewGroup) commit.findViewById(R.id.service_commit_install_nlist);
        behaviours.getChildAt(0).findViewById(R.id.item_choose_type_layout).performClick();
        // The second option of the first group and the first of the second, so reopening can tell
        // which of the first group's two options was kept.
        options(commit, 0).getChildAt(1).performClick();
        options(commit, 1).getChildAt(0).performClick();
        click(commit, R.id.service_commit_save_bgui);
        waitUntil(commit::isFinishing);
        returnResult(form, commit, MsRegisterAty.REQUST_FUWU_CODE);
        assertEquals("已经选择", text(form, R.id.register_service_choose_ser_tv));

        ServiceCommitAty again = openCommitments(form);
        assertTrue(((RadioButton) options(again, 0).getChildAt(1)).isChecked());
        assertFalse(((RadioButton) options(again, 0).getChildAt(0)).isChecked());
        click(again, R.id.right_btn);
        ModityRecordAty records = openNext(again, ModityRecordAty.class);
        ViewGroup list = (ViewGroup) records.findViewById(R.id.main_modify_record_add_linear);
        waitUntil(() -> list.getChildCount() == 1);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        // The single record yields four texts: the first is left unchecked, and the other three
        // are the numbered lines compared in order below.
        assertEquals(4, shown.size());
        assertEquals("[1. 安装后不清理现场, 2. 上门前联系客户：提前两小时, 3. 包装垃圾处理：带走处理]",
                shown.subList(1, 4).toString());
    }
}
