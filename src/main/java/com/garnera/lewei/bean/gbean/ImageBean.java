/*
 * Serializable holder whose public fields record an image's attachment, path, name and download
 * count.
 */
package com.garnera.lewei.bean.gbean;

import java.io.Serializable;

public class ImageBean implements Serializable {

    public String attachment;
    public String imgPath;
    public String imgName;
    public int downloads;
}
