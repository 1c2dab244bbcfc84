// Stand-in for the city picker library's CityPickerView (com.lljjcoder.city_20170724, a wheel UI
// not served by any registry). show() opens a plain dialog with three pickers (province, city,
// district) filled from the app's own area asset (CallPhone.getAreaEnity), starting on the
// builder's province/city/district; 确定 reports the chosen ids and names through onSelected,
// 取消 or back reports onCancel. The wheel's look (text size, colours, padding) is not reproduced.
package com.lljjcoder.city_20170724;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.brivenix.worker.bean.AreaEnity;
import com.brivenix.worker.utlis.CallPhone;
import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    public interface OnCityItemClickListener {
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        void onCancel();
    }

    private final Builder builder;
    private OnCityItemClickListener listener;

    private CityPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A plain AlertDialog of three NumberPickers stands in for the library's wheel popup. When the
     * app's area data is missing or has no provinces, this returns without showing anything and
     * without calling the listener.
     */
    public void show() {
        AreaEnity area = CallPhone.getAreaEnity(builder.context);
        final List<AreaEnity.ProvinceBean> provinces = area == null ? null : area.getProvince();
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        final NumberPicker provincePicker = new NumberPicker(builder.context);
        final NumberPicker cityPicker = new NumberPicker(builder.context);
        final NumberPicker districtPicker = new NumberPicker(builder.context);

        fill(provincePicker, names(provinces), builder.province, builder.provinceCyclic);
        fillCities(cityPicker, districtPicker, provinces.get(provincePicker.getValue()), builder.city, builder.district);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(cityPicker, districtPicker, provinces.get(newVal), null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<AreaEnity.ProvinceBean.SubBeanX> cities = provinces.get(provincePicker.getValue()).getSub();
                fill(districtPicker, names(cities.get(newVal).getSub()), null, builder.districtCyclic);
            }
        });

        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(provincePicker, params);
        layout.addView(cityPicker, params);
        layout.addView(districtPicker, params);

        new AlertDialog.Builder(builder.context)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AreaEnity.ProvinceBean p = provinces.get(provincePicker.getValue());
                        List<AreaEnity.ProvinceBean.SubBeanX> cities = p.getSub();
                        if (listener == null || cities == null || cities.isEmpty()) {
                            return;
                        }
                        AreaEnity.ProvinceBean.SubBeanX c = cities.get(cityPicker.getValue());
                        List<AreaEnity.ProvinceBean.SubBeanX.SubBean> districts = c.getSub();
                        if (districts == null || districts.isEmpty()) {
                            return;
                        }
                        AreaEnity.ProvinceBean.SubBeanX.SubBean d = districts.get(districtPicker.getValue());
                        listener.onSelected(new ProvinceBean(p.getId(), p.getName()),
                                new CityBean(c.getId(), c.getName()),
                                new DistrictBean(d.getId(), d.getName()));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private void fillCities(NumberPicker cityPicker, NumberPicker districtPicker, AreaEnity.ProvinceBean province,
                            String city, String district) {
        List<AreaEnity.ProvinceBean.SubBeanX> cities = province.getSub();
        fill(cityPicker, names(cities), city, builder.cityCyclic);
        fill(districtPicker, cities == null || cities.isEmpty() ? null : names(cities.get(cityPicker.getValue()).getSub()),
                district, builder.districtCyclic);
    }

    /**
     * Puts the names into the picker and selects the one equal to selected (else the first).
     * setMaxValue resets the wrap flag, so it is set last.
     */
    private static void fill(NumberPicker picker, List<String> names, String selected, boolean cyclic) {
        if (names == null || names.isEmpty()) {
            names = new ArrayList<>();
            names.add("");
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        int index = selected == null ? -1 : names.indexOf(selected);
        picker.setValue(index < 0 ? 0 : index);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static List<String> names(List<?> items) {
        if (items == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof AreaEnity.ProvinceBean) {
                names.add(((AreaEnity.ProvinceBean) item).getName());
            } else if (item instanceof AreaEnity.ProvinceBean.SubBeanX) {
                names.add(((AreaEnity.ProvinceBean.SubBeanX) item).getName());
            } else {
                names.add(((AreaEnity.ProvinceBean.SubBeanX.SubBean) item).getName());
            }
        }
        return names;
    }

    public static class Builder {

        private final Context context;
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        // The wheel's look: the stand-in's plain pickers keep the platform style.
        public Builder textSize(int size) {
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder titleTextColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder backgroundPop(int color) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
