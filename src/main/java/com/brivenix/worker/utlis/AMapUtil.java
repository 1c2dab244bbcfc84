/*
 * Wraps AMap location in one shared instance that owns at most one AMapLocationClient at a time.
 * startLocation stops the previous client, stores the new callback and starts continuous
 * high-accuracy fixes that include addresses. Each fix passes through the single listener, which
 * forwards it to the current callback. stopLocation destroys the client and drops the callback, so
 * any fix that arrives later is ignored.
 */
package com.brivenix.worker.utlis;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德定位: 一次只有一个定位在运行, 每次定位结果 (含省市区地址) 交给 CallBack, 直到 stopLocation
 */
public class AMapUtil {

    private AMapLocationClient mLocationClient;
    private CallBack mCallBack;

    public static AMapUtil getInstance() {
        return Holder.holder;
    }

    private AMapUtil() {
    }

    /**
     * Replaces any running location. Fixes keep arriving every 2 seconds until stopLocation;
     * success is errorCode == 0.
     */
    public void startLocation(Context context, CallBack callBack) {
        // Stopping first destroys the old client and drops its callback before the new one is
        // stored, so an earlier caller receives no more fixes.
        stopLocation();
        mCallBack = callBack;
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setInterval(2000);
        // Uses the application context, so the client does not keep a reference to the calling
        // activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }

    /**
     * Safe to call repeatedly, before any start, and from inside the callback.
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            // onDestroy releases the client, and startLocation always builds a new one.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        mCallBack = null;
    }

    private final AMapLocationListener listener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Reads the callback into a local once, so a stopLocation run during this call cannot
            // null it between the check and the call.
            CallBack callBack = mCallBack;
            if (callBack != null) {
                // success is false for a null location as well as for a nonzero error code. The
                // location is still passed on, even when it is null.
                callBack.callBack(location != null && location.getErrorCode() == 0, location);
            }
        }
    };

    /** 搜索的坐标转成地图的坐标 */
    public static LatLng convertToLatLng(LatLonPoint point) {
        // point must not be null.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public interface CallBack {
        void callBack(boolean success, AMapLocation loc);
    }

    private static class Holder {
        private static final AMapUtil holder = new AMapUtil();
    }
}
