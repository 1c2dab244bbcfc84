/*
 * Builds a ChooseIdenityActivity through Robolectric as a concrete BaseActivity. It feeds separate
 * subscribers four Gson-parsed envelopes and one error. Every callback call is appended as text to
 * one list, so the single final assertion checks both the order and the content of all five
 * results.
 */
package com.brivenix.worker.base;

import com.brivenix.worker.ChooseIdenityActivity;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.JsonResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;

/** newSubscriber hands success the payload as JSON text and fail the server's message or the error text. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void newSubscriberSplitsTheEnvelope() {
        // setup() drives the activity through create, start and resume, so newSubscriber runs on
        // an activity in its normal resumed state.
        BaseActivity activity = Robolectric.buildActivity(ChooseIdenityActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        CallBack callBack = new CallBack() {
            @Override
            public void success(String respone) {
                calls.add("success " + respone);
            }

            @Override
            public void fail(Object errorMessage) {
                calls.add("fail " + errorMessage);
            }
        };
        Gson gson = new Gson();
        activity.<JsonResult>newSubscriber(callBack).onNext(gson.fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":{\"a\":1}}", JsonResult.class));
        activity.<JsonResult>newSubscriber(callBack).onNext(gson.fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":[]}", JsonResult.class));
        // Null data still counts as success but yields an empty string, as the "success " entry in
        // the expected list shows.
        activity.<JsonResult>newSubscriber(callBack).onNext(gson.fromJson("{\"code\":200,\"msg\":\"ok\",\"data\":null}", JsonResult.class));
        // A non-200 code routes to fail with the envelope's msg; the data object is ignored.
        activity.<JsonResult>newSubscriber(callBack).onNext(gson.fromJson("{\"code\":500,\"msg\":\"密码错误\",\"data\":{}}", JsonResult.class));
        Subscriber<JsonResult> broken = activity.newSubscriber(callBack);
        // onError passes the exception's message, "timeout", to fail.
        broken.onError(new java.io.IOException("timeout"));

        // List.toString joins the entries in call order, so any reordering or any extra call
        // breaks the match.
        assertEquals("[success {\"a\":1}, success [], success , fail 密码错误, fail timeout]", calls.toString());
    }
}
