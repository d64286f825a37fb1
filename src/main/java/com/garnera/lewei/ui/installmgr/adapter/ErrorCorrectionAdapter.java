/*
 * Turns a correction form's photo entries into grid cells. An entry marked isAdd shows an add
 * button; any other entry shows its image, loaded from a URL or from a local file. The add button
 * opens an image picker for the free slots, and a close button removes its entry from the list.
 * The list is the caller's own object, so removals made here are visible to the caller.
 */
package com.garnera.lewei.ui.installmgr.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.garnera.lewei.R;
import com.garnera.lewei.bean.gbean.ErrorCorrectionBean;
import com.vincent.filepicker.activity.ImagePickActivity;

import java.util.ArrayList;
import java.util.List;

public class ErrorCorrectionAdapter extends BaseAdapter {

    private Activity context;
    private List<ErrorCorrectionBean.DataBean> dataList = new ArrayList<>();

    public ErrorCorrectionAdapter(Activity context, List<ErrorCorrectionBean.DataBean> dataList){
        this.context = context;
        // The caller's list replaces the empty default, so the adapter and its owner share one
        // list.
        this.dataList = dataList;
    }

    public ErrorCorrectionBean.DataBean getDataItem(int position){
        return dataList.get(position);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ErrorCorrectionViewHolder viewHolder;
        if(convertView==null){
            convertView = View.inflate(context, R.layout.activity_error_correction_item,null);
            viewHolder = new ErrorCorrectionViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ErrorCorrectionViewHolder) convertView.getTag();
        }
        final ErrorCorrectionBean.DataBean item = getDataItem(position);

        if(item.isAdd){
            // Here the count includes the add entry: 6 entries means 5 photos plus the add cell,
            // so the add cell is hidden completely.
            if(dataList.size()>5){
                viewHolder.addView.setVisibility(View.GONE);
                viewHolder.photoView.setVisibility(View.GONE);
            }else {
                viewHolder.addView.setVisibility(View.VISIBLE);
                viewHolder.photoView.setVisibility(View.INVISIBLE);
                //点击增加.
                viewHolder.addView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The requested count is 5 minus the photos already chosen, for example 3
                        // entries (2 photos plus add) gives 5 - 2 = 3. Request code 101 returns to
                        // the context activity.
                        ImagePickActivity.a(ErrorCorrectionAdapter.this.context,true,5-(dataList.size()-1),false,101);
                    }
                });
            }
        }else {
            viewHolder.addView.setVisibility(View.INVISIBLE);
            viewHolder.photoView.setVisibility(View.VISIBLE);
            // Paths starting with "http" load as remote images and the rest as local files; a
            // non-add entry needs a non-null path here.
            if(item.path.startsWith("http"))
                ImageLoaderUtils.display(context,viewHolder.photoView,item.path);
            else
                ImageLoaderUtils.displayImageFile(context,viewHolder.photoView,item.path);
        }
        //关闭按钮.
        if(TextUtils.isEmpty(item.path))
            viewHolder.closeView.setVisibility(View.GONE);
        else
            viewHolder.closeView.setVisibility(View.VISIBLE);

        // The entry is removed as an object, not by position, so the listener still removes the
        // right entry after earlier entries move up.
        viewHolder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataList!=null&&dataList.size()>0){
                    dataList.remove(item);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Cached on each cell's tag, so a recycled cell skips the id lookups.
     */
    class ErrorCorrectionViewHolder{
        private ImageView photoView,addView,closeView;

        ErrorCorrectionViewHolder(View convertView){
            photoView = (ImageView)convertView.findViewById(R.id.img_photo);
            addView = (ImageView)convertView.findViewById(R.id.img_add);
            closeView = (ImageView)convertView.findViewById(R.id.img_close);
        }
    }
}
