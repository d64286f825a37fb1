/*
 * Pairs a placeholder string with a callback string, both in public mutable fields.
 */
package com.garnera.lewei.bean.nbean;

public class SearchCallback {

    public SearchCallback(String placeholder, String callback) {
        this.placeholder = placeholder;
        this.callback = callback;
    }

    public String placeholder;
    public String callback;

}
