/*
 * Reply type listing menu entries; each DataBean holds only the code text.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * The menu entries the user may open, one code each.
 */
public class MenuBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * menuCode is null until set; comparing with a literal first, such as
         * "X".equals(menuCode), avoids a NullPointerException.
         */
        private String menuCode;

        public String getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(String menuCode) {
            this.menuCode = menuCode;
        }
    }
}
