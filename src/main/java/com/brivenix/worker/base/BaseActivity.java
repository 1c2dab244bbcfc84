/*
 * Gives every screen a fixed onCreate sequence: register with AppManagerUtil, read the screen
 * width, set the layout from getLayoutId, bind views with ButterKnife, optionally register with
 * EventBus, pass intent extras to onGetBundle, and finally call initActivity. Requests are built
 * by composing bindToLifecycle and applySchedulers and subscribing with newSubscriber, which turns
 * each JsonResult into a success or fail call on the CallBack. onDestroy undoes the registrations
 * and fires destroyEvent, which ends every request bound to the screen. The toolbar back button
 * finishes the screen, unless a subclass declares onWebOperation, in which case that method runs
 * instead.
 */
package com.brivenix.worker.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivenix.worker.R;
import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.JsonResult;
import com.dream.life.library.tool.EventCenter;
import com.dream.life.library.utils.AppManagerUtil;
import com.dream.life.library.utils.ToastUtil;
import com.dream.life.library.http.Http;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * 所有界面的基类: 布局, 绑定, 事件, 标题栏与请求的生命周期
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected BaseActivity activity;
    /**
     * Copied from Http.token when the activity object is created, so subclasses reread Http.token
     * before making requests.
     */
    protected String token = Http.token;
    public int screenWidth;
    /**
     * Runs on the main thread and passes every message to onHandlerMessage, so subclasses override
     * that method instead of creating their own Handler.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandlerMessage(msg);
        }
    };
    /**
     * Emits once, in onDestroy; takeUntil on it ends the bound requests.
     */
    private final PublishSubject<Object> destroyEvent = PublishSubject.create();
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initActivity(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppManagerUtil.getInstance().addActivity(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        // The layout must be set before ButterKnife.bind, or the bound views cannot be found.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        // Extras are delivered before initActivity, so initActivity can use the fields set from
        // them; without extras onGetBundle is not called.
        if (getIntent().getExtras() != null) {
            onGetBundle(getIntent().getExtras());
        }
        initActivity(savedInstanceState);
    }

    public void onGetBundle(Bundle bundle) {
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        onEventComing(eventCenter);
    }

    protected void onEventComing(EventCenter eventCenter) {
    }

    protected void onHandlerMessage(Message msg) {
    }

    /** 标题栏返回时网页界面先在网页中后退, 由子类覆写 */
    public void onWebOperation() {
    }

    @Override
    protected void onDestroy() {
        // Uses the same isBindEventBusHere answer as onCreate, so unregistering matches
        // registering.
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Ends bound requests before the activity is removed, so no result reaches a destroyed
        // screen.
        destroyEvent.onNext(this);
        AppManagerUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /** 界面销毁后不再把请求结果交给界面 */
    @SuppressWarnings("unchecked")
    public <T> Observable.Transformer<Object, T> bindToLifecycle() {
        return new Observable.Transformer<Object, T>() {
            @Override
            public Observable<T> call(Observable<Object> source) {
                // The raw cast changes only the declared type; the items are whatever the source
                // emits.
                return (Observable<T>) (Observable) source.takeUntil(destroyEvent);
            }
        };
    }

    @SuppressWarnings("unchecked")
    public <T> Observable.Transformer<Object, T> applySchedulers() {
        return new Observable.Transformer<Object, T>() {
            @Override
            public Observable<T> call(Observable<Object> source) {
                // The request runs on an I/O thread and its results arrive on the main thread, so
                // callbacks can update views.
                return (Observable<T>) (Observable) source.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /** 成功时把返回的数据以JSON文本交给success, 失败时把可显示的信息交给fail */
    public <T> Subscriber<T> newSubscriber(final CallBack callBack) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A null exception message is replaced by a fixed network-failure text.
                callBack.fail(e.getMessage() == null ? "网络连接失败" : e.getMessage());
            }

            @Override
            public void onNext(T t) {
                // Assumes the request emits JsonResult; isSuccess chooses between success with the
                // data JSON and fail with the server's msg.
                JsonResult result = (JsonResult) t;
                if (result.isSuccess()) {
                    callBack.success(result.getDataJson());
                } else {
                    callBack.fail(result.getMsg());
                }
            }
        };
    }

    public void showMessage(Object msg) {
        // String.valueOf turns any object into text, so a null message shows as "null".
        ToastUtil.showShortToast(this, String.valueOf(msg));
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void finishResult(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }

    protected void setTooler(RelativeLayout bar, String title) {
        ((TextView) bar.findViewById(R.id.toolbar_title)).setText(title);
        bar.findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onWebOperation runs only when a subclass declares it; otherwise the screen
                // finishes.
                if (overridesWebOperation()) {
                    onWebOperation();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * type is ignored; this behaves exactly like the two-argument form.
     */
    protected void setTooler(RelativeLayout bar, String title, int type) {
        setTooler(bar, title);
    }

    private boolean overridesWebOperation() {
        // Walks from the runtime class up to, but not including, BaseActivity, so BaseActivity's
        // own empty onWebOperation never counts; a declared no-argument onWebOperation of any
        // access level returns true.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onWebOperation");
                return true;
            } catch (NoSuchMethodException e) {
                // 继续查父类
            }
        }
        return false;
    }

    protected void hideKeyboard() {
        // With no focused view there is no window to hide the keyboard from, so nothing is done.
        if (getCurrentFocus() != null) {
            hideKeyboard(getCurrentFocus());
        }
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
