// Stands in for the picker library's County bean, read from the address JSON by Gson.
package com.jaydenxiao.common.commonwidget.pickerutil.components.bean;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
