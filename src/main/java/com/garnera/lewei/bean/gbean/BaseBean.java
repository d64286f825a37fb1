/*
 * Holds the two fields every reply shares; each typed reply below extends it and adds its own data
 * field.
 */
package com.garnera.lewei.bean.gbean;

import java.io.Serializable;

/**
 * The common reply envelope: every reply carries status and message. status 1 means success;
 * BeanJsonConverter treats 1000-1002 as an expired login and any other value as an error whose
 * text is message. Replies that carry no data are read as a bare BaseBean.
 */
public class BaseBean implements Serializable {

    /**
     * status is a primitive int, so it reads 0 until set, which is neither success nor the
     * expired-login range.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
