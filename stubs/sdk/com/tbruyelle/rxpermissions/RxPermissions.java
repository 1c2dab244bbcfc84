// Stand-in for the RxPermissions library (com.tbruyelle.rxpermissions, RxJava 1 line), which no
// registry serves. request() emits one Boolean: true when every permission is granted. When some
// are missing it asks the user through a headless fragment and emits once the user has answered.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {

    static final int REQUEST_CODE = 0x5250;

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    public Observable<Boolean> request(String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted || !(context instanceof FragmentActivity)) {
            return Observable.just(granted);
        }
        Asker asker = new Asker();
        asker.permissions = permissions;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(asker, null)
                .commitAllowingStateLoss();
        return asker.result;
    }

    /** Asks for the permissions and hands on the user's answer. */
    public static class Asker extends Fragment {
        String[] permissions;
        final AsyncSubject<Boolean> result = AsyncSubject.create();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onCompleted();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
