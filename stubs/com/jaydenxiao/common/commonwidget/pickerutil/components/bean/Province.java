// Stands in for the picker library's Province bean, read from the address JSON by Gson with its cities.
package com.jaydenxiao.common.commonwidget.pickerutil.components.bean;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaName;
    private List<City> cities;

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities == null ? new ArrayList<City>() : cities;
    }
}
