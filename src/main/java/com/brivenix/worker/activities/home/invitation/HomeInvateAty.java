/*
 * Entry screen for invitations: it titles the toolbar, builds a share dialog and a registration QR
 * dialog once, and routes three clickable layouts to opening the invited-friends screen, showing
 * the share dialog with fixed content, or showing the QR dialog. Both dialogs are built in
 * initActivity, so the click handler depends on that having run first.
 */
package com.brivenix.worker.activities.home.invitation;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivenix.worker.R;
import com.brivenix.worker.activities.home.invitation.invated.HomeInvatedAty;
import com.brivenix.worker.base.BaseActivity;
import com.brivenix.worker.dialog.RegisterQrDialog;
import com.veltevo.ShareCallBack;
import com.veltevo.ShareDialog;
import com.veltevo.ShareType;

/**
 * 首页邀请页面
 */
public class HomeInvateAty extends BaseActivity {
    @BindView(R.id.title_toolbar)
    RelativeLayout mToolBar;
    /**
     * Created in initActivity only while still null; its share callback ignores the ShareType it
     * receives.
     */
    ShareDialog shareDialog = null;
    RegisterQrDialog codeDialog=null;

    @Override
    public int getLayoutId() {
        return R.layout.ms_activity_home_invate_layout;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTooler(mToolBar, "我的邀请");
        if (shareDialog == null) {
            shareDialog = new ShareDialog(activity);
            shareDialog.setShareCall(new ShareCallBack() {
                @Override
                public void callBack(ShareType type) {
                }
            });
        }
        if(codeDialog==null){
            codeDialog=new RegisterQrDialog(activity);
        }
    }

    @OnClick({R.id.home_invaste_suceess_way_layout, R.id.home_invate_share_layout, R.id.show_to_invate_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_invaste_suceess_way_layout://查看邀请过程
                startActivity(null,HomeInvatedAty.class);
                break;
            case R.id.home_invate_share_layout:
                // These public fields are set just before each show, so every tap shares the same
                // fixed title, text, image and link.
                shareDialog.title = "标题";
                shareDialog.content = "我是测试评论文本";
                shareDialog.imageUrl = "http://f1.sharesdk.cn/imgs/2014/02/26/owWpLZo_638x960.jpg";
                shareDialog.link = "http://sharesdk.cn";
                shareDialog.show();
                break;
            case R.id.show_to_invate_layout:
                codeDialog.show();
                break;
        }
    }

}
