// Stands in for the picker library's City bean, read from the address JSON by Gson with its counties.
package com.jaydenxiao.common.commonwidget.pickerutil.components.bean;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaName;
    private List<County> counties;

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties == null ? new ArrayList<County>() : counties;
    }
}
