// Stands in for the picker library's CityPickerDialog: a Dialog with province, city and county NumberPickers.
package com.jaydenxiao.common.commonwidget.pickerutil.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.jaydenxiao.common.commonwidget.pickerutil.components.bean.City;
import com.jaydenxiao.common.commonwidget.pickerutil.components.bean.County;
import com.jaydenxiao.common.commonwidget.pickerutil.components.bean.Province;

import java.util.ArrayList;
import java.util.List;

public class CityPickerDialog extends Dialog {

    public interface onCityPickedListener {
        /** selectCounty is null when the picked city has no counties. */
        void onPicked(Province selectProvince, City selectCity, County selectCounty);
    }

    private final List<Province> provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker countyPicker;

    public CityPickerDialog(Context context, ArrayList<Province> provinces, Province selectProvince, City selectCity,
                            County selectCounty, final onCityPickedListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.provinces = provinces;
        provincePicker = newPicker(context);
        cityPicker = newPicker(context);
        countyPicker = newPicker(context);

        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.getAreaName());
        }
        fill(provincePicker, names, indexOf(names, selectProvince == null ? null : selectProvince.getAreaName()));
        fillCities(selectCity == null ? null : selectCity.getAreaName(), selectCounty == null ? null : selectCounty.getAreaName());

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(null);
            }
        });

        LinearLayout pickers = new LinearLayout(context);
        pickers.addView(provincePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(cityPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(countyPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        PickerDialog.setPickersView(this, pickers, new Runnable() {
            @Override
            public void run() {
                City city = currentCity();
                if (city == null || listener == null) {
                    return;
                }
                List<County> counties = city.getCounties();
                County county = counties.isEmpty() ? null : counties.get(countyPicker.getValue());
                listener.onPicked(currentProvince(), city, county);
            }
        });
    }

    private Province currentProvince() {
        return provinces.isEmpty() ? null : provinces.get(provincePicker.getValue());
    }

    private City currentCity() {
        Province province = currentProvince();
        if (province == null || province.getCities().isEmpty()) {
            return null;
        }
        return province.getCities().get(cityPicker.getValue());
    }

    private void fillCities(String cityName, String countyName) {
        Province province = currentProvince();
        List<String> names = new ArrayList<>();
        if (province != null) {
            for (City c : province.getCities()) {
                names.add(c.getAreaName());
            }
        }
        fill(cityPicker, names, indexOf(names, cityName));
        fillCounties(countyName);
    }

    private void fillCounties(String countyName) {
        City city = currentCity();
        List<String> names = new ArrayList<>();
        if (city != null) {
            for (County c : city.getCounties()) {
                names.add(c.getAreaName());
            }
        }
        fill(countyPicker, names, indexOf(names, countyName));
        countyPicker.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static NumberPicker newPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        return picker;
    }

    // The old labels are dropped before the range changes, since the picker checks them against it.
    private static void fill(NumberPicker picker, List<String> names, int value) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(names.size() - 1, 0));
        picker.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        picker.setValue(value);
    }

    private static int indexOf(List<String> names, String name) {
        int i = name == null ? -1 : names.indexOf(name);
        return i < 0 ? 0 : i;
    }
}
