/*
 * Gives page script an address picker. The constructor builds one city picker with a default
 * province, city and district. Each showToast call ignores its argument, is posted to the
 * constructing thread, installs a fresh selection listener and shows the picker. A selection is
 * joined as province-city-district and handed to the page's getaddress function, and province,
 * city and district keep the last choice.
 */
package com.brivenix.worker.activities.home.shop;

import android.graphics.Color;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.brivenix.worker.base.BaseActivity;
import com.lljjcoder.city_20170724.CityPickerView;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

public class JavaDetalisMethods {


    private BaseActivity activity;
    private Handler mHandler = new Handler();
    private CityPickerView cityPicker = null;

    private String province = "";
    private String city = "";
    private String district = "";

    private WebView mWebview;
    public JavaDetalisMethods(BaseActivity activity,WebView webView) {
        this.activity = activity;

        mWebview = webView;

        if (cityPicker == null) {

            cityPicker = new CityPickerView.Builder(activity)
                    .textSize(15)
                    .titleTextColor("#80000000")
                    .backgroundPop(0xA0000000)
                    .province("四川省")
                    .confirTextColor("#DA251D")
                    .cancelTextColor("#DA251D")
                    .city("成都市")
                    .district("武侯区")

                    .textColor(Color.parseColor("#80000000"))
                    .provinceCyclic(true)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .visibleItemsCount(7)
                    .itemPadding(10)
                    .build();
        }


    }

    @JavascriptInterface
    public void showToast(final String json) {


        mHandler.post(new Runnable() {
            @Override
            public void run() {


                // Setting the listener on every call replaces the previous one, so only one
                // selection handler is active at a time.
                cityPicker.setOnCityItemClickListener(new CityPickerView.OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean provinceA, CityBean cityA, DistrictBean districtA) {


                        province = provinceA.getName();
                        city = cityA.getName();

                        // City names that contain 州 or already end in 市 are kept, and any other
                        // name gets 市 appended; the default 成都市 therefore stays as it is.
                        if (!city.contains("州") && !city.endsWith("市")) {

                            city = city + "市";
                        }

                        district = districtA.getName();

                        String name = province + "-" + city + "-" + district;

                        if (mWebview != null) {

                            // The joined name goes inside a single-quoted JavaScript string passed
                            // to getaddress, and the view is then asked to redraw.
                            mWebview.loadUrl("javascript:getaddress('"+name+"')");
                            mWebview.postInvalidate();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                cityPicker.show();


            }
        });


    }



}
