// Stands in for the MVP library's ImageLoaderUtils: loads urls and local files into ImageViews with Glide.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class ImageLoaderUtils {
    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade().into(imageView);
    }

    /** A url or a local path, shown whole. */
    public static void displayBigPhoto(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().crossFade().into(imageView);
    }

    public static void displayBigPhotoWithoutPlaceHolder(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(imageView);
    }

    public static void displayImageFile(Context context, ImageView imageView, String filePath) {
        Glide.with(context).load(new File(filePath)).centerCrop().crossFade().into(imageView);
    }
}
