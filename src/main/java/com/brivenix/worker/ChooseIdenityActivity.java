/*
 * Shows an identity chooser only until a choice is made; afterwards every launch goes straight to
 * LoginActivity. Tapping either layout passes "1" (master) or "2" (user) as "idenity_key" to the
 * login screen, records the flag "choose_idenity" through Hawk and closes this screen.
 */
package com.brivenix.worker;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.brivenix.worker.activities.auth.LoginActivity;
import com.brivenix.worker.base.BaseActivity;
import com.lx.halsoft.elder.brother.hawk.Hawk;

/**
 * 选择身份界面
 */
public class ChooseIdenityActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_auth_idenity;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The default false means a first run, with nothing stored, keeps the chooser on screen.
        Boolean isChoose = Hawk.get("choose_idenity",false);
        if(isChoose){
            //已经选择过身份
            startActivity(null, LoginActivity.class);
            // Finishing stops Back from returning to the chooser.
            finish();
        }
    }

    @OnClick({R.id.choose_master_layout,R.id.choose_user_layout})
    public void onClick(View v){
        Bundle bundle = new Bundle();
        switch (v.getId()){
            case R.id.choose_user_layout:
                //进入登录界面
                bundle.putString("idenity_key","2");
                startActivity(bundle, LoginActivity.class);
                //保存选择的身份
                Hawk.put("choose_idenity",true);
                finish();
                break;
            case R.id.choose_master_layout:
                //进入登录界面
                bundle.putString("idenity_key","1");
                startActivity(bundle, LoginActivity.class);
                //保存选择的身份
                Hawk.put("choose_idenity",true);
                finish();
                break;
        }
    }
}
