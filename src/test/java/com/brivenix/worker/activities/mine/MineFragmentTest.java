/*
 * Opens MainActivity on the Mine tab against a logged-in stub server and waits for the profile to
 * load before any check. The first test reads six profile fields and follows the grid entries and
 * the store link. It then returns an edited profile from PersonalCenterAty through receiveResult
 * and checks the new nickname. The second test changes the avatar on the server with
 * MasterApi.upHeader and reopens the tab each time. With an empty video the avatar opens the photo
 * viewer; once a video is set, it opens VideoAty.
 */
package com.brivenix.worker.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.brivenix.worker.JobSupport;
import com.brivenix.worker.JobSupport.Server;
import com.brivenix.worker.MainActivity;
import com.brivenix.worker.R;
import com.brivenix.worker.activities.VideoAty;
import com.brivenix.worker.activities.auth.MsRegisterAty;
import com.brivenix.worker.activities.mine.edit.PersonalCenterAty;
import com.brivenix.worker.activities.mine.set.MineSetttingAty;
import com.brivenix.worker.api.MasterApi;
import com.brivenix.worker.base.ImageActivity;
import com.brivenix.worker.bean.MinePersonalBean;
import com.dream.life.library.http.Http;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's overview and entries; the avatar opens the video, else the photo. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final Server server = Server.loggedIn();

    /**
     * The "index" extra "3" selects the Mine tab. The profile is fetched asynchronously, so the
     * wait on the nickname keeps later reads from seeing empty views. Each call opens a fresh
     * MainActivity, which fetches the profile again.
     */
    private static MainActivity mineTab() throws Exception {
        MainActivity main = JobSupport.open(MainActivity.class, "index", "3");
        JobSupport.waitUntil(() -> "张师傅".equals(JobSupport.text(main, R.id.mine_fg_nickname_tv)));
        return main;
    }

    @Test
    public void overviewShowsTheProfileAndItsEntries() throws Exception {
        MainActivity main = mineTab();
        // Joining the six texts with "|" puts every field in one assertion, so a failure shows all
        // of them together: phone, level, credit, points, red packets, balance.
        assertEquals("13912345678|Lv3|5.0|120|2|1280.50", JobSupport.text(main, R.id.mine_fg_tell_phone_tv) + "|"
                + JobSupport.text(main, R.id.home_immediate_bg_ui) + "|" + JobSupport.text(main, R.id.mine_fg_credit_tv) + "|"
                + JobSupport.text(main, R.id.mine_fg_integral_tv) + "|" + JobSupport.text(main, R.id.mine_fg_red_tv) + "|"
                + JobSupport.text(main, R.id.mine_fg_balance_tv));

        GridView grid = main.findViewById(R.id.mine_fg_grid_view);
        // Grid position 1 opens MsRegisterAty with the profile's region as "region_name_key"; the
        // grid holds 8 entries, so position 7 is the last one, settings.
        grid.performItemClick(null, 1, 1);
        assertEquals("武侯区", JobSupport.openNext(main, MsRegisterAty.class).getIntent().getStringExtra("region_name_key"));
        assertEquals(8, grid.getAdapter().getCount());
        grid.performItemClick(null, 7, 7);
        JobSupport.openNext(main, MineSetttingAty.class);

        JobSupport.click(main, R.id.mine_fg_my_store_layout);
        assertEquals(Http.Xian_URL + "/shop/orderlist?accessToken=" + Http.token,
                shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        JobSupport.click(main, R.id.mine_fg_edit_personal);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalCenterAty.class.getName(), edit.getComponent().getClassName());
        // The edit screen gets the profile as the Parcelable "Info". Handing back a modified copy
        // with RESULT_OK acts as a save. After idle, the tab shows the returned nickname.
        MinePersonalBean info = edit.getParcelableExtra("Info");
        info.setNickname("李师傅");
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("Info", info));
        JobSupport.idle();
        assertEquals("李师傅", JobSupport.text(main, R.id.mine_fg_nickname_tv));
    }

    @Test
    public void avatarOpensTheVideoElseThePhoto() throws Exception {
        String photo = Http.Xian_URL + "/files/head.png";
        // toBlocking().first() waits for the server's reply, so the new avatar is stored before
        // the tab fetches the profile; an empty video string selects the photo path.
        Http.http.createApi(MasterApi.class).upHeader(Http.token, photo, "").toBlocking().first();
        MainActivity main = mineTab();
        JobSupport.click(main, R.id.mine_fg_personal_center_img);
        assertEquals(photo, JobSupport.openNext(main, ImageActivity.class).getIntent().getStringArrayListExtra("image_urls").get(0));

        String video = Http.Xian_URL + "/files/head.mp4";
        // Same photo, now with a video; mineTab reopens MainActivity so the profile is read again
        // with the video set.
        Http.http.createApi(MasterApi.class).upHeader(Http.token, photo, video).toBlocking().first();
        main = mineTab();
        JobSupport.click(main, R.id.mine_fg_personal_center_img);
        assertEquals(video, JobSupport.openNext(main, VideoAty.class).getIntent().getStringExtra(VideoAty.INTENT_VIDEO_URI));
    }
}
