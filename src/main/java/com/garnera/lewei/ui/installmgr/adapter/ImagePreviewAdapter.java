/*
 * Shows a list of image paths as thumbnails, each loaded by ImageLoaderUtils from its path.
 * Tapping a thumbnail opens a full-screen pager over the whole list, starting at the tapped
 * position.
 */
package com.garnera.lewei.ui.installmgr.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.garnera.lewei.R;

import java.util.List;

public class ImagePreviewAdapter extends BaseAdapter {

    private Activity context;

    private List<String> imagePaths;
    public ImagePreviewAdapter(Activity context, List<String> imagePaths){
        this.imagePaths = imagePaths;
        this.context = context;
    }

    public String getPath(int position){
        return imagePaths.get(position);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImagePreviewViewHolder viewHolder;
        if(convertView==null){
            convertView = View.inflate(context,R.layout.activity_linelocation_image_item,null);
            viewHolder = new ImagePreviewViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ImagePreviewViewHolder) convertView.getTag();
        }

        String path  = getPath(position);
        ImageLoaderUtils.display(context,viewHolder.imageView,path);

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is passed, so the pager can swipe from the tapped image to the
                // others.
                BigImagePagerActivity.startImagePagerActivity(ImagePreviewAdapter.this.context,imagePaths,position);
            }
        });

        return convertView;
    }

    class ImagePreviewViewHolder{
        private ImageView imageView;
        ImagePreviewViewHolder(View convertView){
            imageView = (ImageView) convertView.findViewById(R.id.img_photo);
        }
    }
}
