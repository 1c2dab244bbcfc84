// Stand-in for the AMap location SDK's AMapLocationClient (a device location service). It reports
// the position set in res/values/stub_location.xml (stub_location_province/city/district/lat/lng)
// on the main looper: once, or every option interval until stopLocation. errorCode is 0, or 1 when
// that setting is missing or unreadable.
package com.amap.api.location;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.brivenix.worker.R;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /**
     * No positioning happens: each fix is the fixed latitude, longitude and address from the app's
     * string resources, so the reported place never moves. The real client locates the device.
     */
    private AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        try {
            Resources res = context.getResources();
            location.setLatitude(Double.parseDouble(res.getString(R.string.stub_location_lat)));
            location.setLongitude(Double.parseDouble(res.getString(R.string.stub_location_lng)));
            location.setTime(System.currentTimeMillis());
            if (option.isNeedAddress()) {
                location.setAddress(res.getString(R.string.stub_location_province),
                        res.getString(R.string.stub_location_city),
                        res.getString(R.string.stub_location_district));
            }
        } catch (Resources.NotFoundException | NumberFormatException e) {
            location.setError(1, "no stand-in location set: " + e.getMessage());
        }
        return location;
    }
}
