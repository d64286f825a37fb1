/*
 * Pairs a callBackJs string with a filePath, both in public mutable fields.
 */
package com.garnera.lewei.bean.nbean;

public class ImageCallback {
    public ImageCallback(String callBackJs, String filePath) {
        this.callBackJs = callBackJs;
        this.filePath = filePath;
    }
    public String callBackJs;
    public String filePath;
}
