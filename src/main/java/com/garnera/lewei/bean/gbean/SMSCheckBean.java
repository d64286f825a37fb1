/*
 * Carries the reply to an SMS code check: BaseBean's shared fields plus a single boolean in data.
 */
package com.garnera.lewei.bean.gbean;

/**
 * The result of an SMS code check: data is true when the code is right.
 */
public class SMSCheckBean extends BaseBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
