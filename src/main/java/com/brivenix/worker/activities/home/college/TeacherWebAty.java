/*
 * Opens a BaseWebviewAty screen under its own activity class, passing the page title and address
 * in the "title" and "url" extras.
 */
package com.brivenix.worker.activities.home.college;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivenix.worker.activities.home.shop.BaseWebviewAty;

/**
 * 在线学堂: 与BaseWebviewAty相同的网页界面(标题取自网页, 同样的JS接口), 单独一个界面
 */
public class TeacherWebAty extends BaseWebviewAty {

    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, TeacherWebAty.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
