/*
 * Fragments extending this share one lifecycle. onAttach stores the host BaseActivity and onCreate
 * optionally registers with EventBus. onViewCreated binds views, passes any arguments to
 * onGetBundle and then calls initFragment, and teardown runs in reverse: onDestroyView signals
 * destroyViewEvent and unbinds, and onDestroy unregisters. The request helpers forward to the host
 * activity, and bindToLifecycle ends a stream at the next onDestroyView.
 */
package com.brivenix.worker.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.dream.life.library.http.CallBack;
import com.dream.life.library.http.Http;
import com.dream.life.library.tool.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

/**
 * 所有Fragment的基类: 布局, 绑定, 事件与请求的生命周期
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach and not cleared here; the request, navigation and keyboard helpers below all
     * go through it, so they need the fragment to be attached.
     */
    protected BaseActivity activity;
    /**
     * Copied once when the fragment is constructed, so a later reassignment of Http.token does not
     * change this field.
     */
    protected String token = Http.token;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends the
     * message.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onHandlerMessage(msg);
        }
    };
    private final PublishSubject<Object> destroyViewEvent = PublishSubject.create();
    private Unbinder unbinder;

    public abstract int getLayoutResId();

    public abstract void initFragment(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not a BaseActivity.
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy repeats this check to unregister, so an override must return the same value
        // both times.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound before initFragment so subclasses can use the injected views there.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            onGetBundle(getArguments());
        }
        // Runs after onGetBundle, so values read from the arguments are ready here.
        initFragment(savedInstanceState);
    }

    protected void onGetBundle(Bundle bundle) {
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

    @Override
    public void onDestroyView() {
        // Emitted before unbinding, so streams from bindToLifecycle stop before the bound views
        // are released.
        destroyViewEvent.onNext(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** 视图销毁后不再把请求结果交给界面 */
    @SuppressWarnings("unchecked")
    public <T> Observable.Transformer<Object, T> bindToLifecycle() {
        return new Observable.Transformer<Object, T>() {
            @Override
            public Observable<T> call(Observable<Object> source) {
                // Items are not converted: the double cast only changes the declared type, so T
                // must match what the source really emits, or the subscriber gets a
                // ClassCastException.
                return (Observable<T>) (Observable) source.takeUntil(destroyViewEvent);
            }
        };
    }

    public <T> Observable.Transformer<Object, T> applySchedulers() {
        return activity.applySchedulers();
    }

    public <T> Subscriber<T> newSubscriber(CallBack callBack) {
        return activity.newSubscriber(callBack);
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void finish() {
        activity.finish();
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
