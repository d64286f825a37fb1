/*
 * A RecyclerView adapter that renders ZlInfoBean.DataBean records in one row layout, toggling
 * between two sections per row. bindItem picks the section by whether the model type string
 * contains "有线". That branch shows youxianView with its upload time. Otherwise wuxianView shows
 * the upload time, duration and monitor type, plus either the GPS switch or a start time.
 * onCreateViewHolder and onBindViewHolder only delegate to inflateViewHolder and bindItem, and the
 * held list's size is the item count.
 */
package com.garnera.lewei.ui.monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnera.lewei.R;
import com.garnera.lewei.bean.gbean.ZlInfoBean;

import java.util.List;

public class ZlInfoAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ZlInfoBean.DataBean> zlInfos;

    public ZlInfoAdapter(Context context, List<ZlInfoBean.DataBean> zlInfos) {
        this.context = context;
        this.zlInfos = zlInfos;
    }

    //填充onCreateViewHolder方法返回的holder中的控件
    public void bindItem(ZlViewHolder holder, int pos) {
        ZlInfoBean.DataBean zlInfo = zlInfos.get(pos);
        // Requires getModelTypeStr to be non-null. Each branch sets the visibility of both
        // sections, because a recycled row may still show the section from its previous item.
        if (zlInfo.getModelTypeStr().contains("有线")) {//有线
            holder.wuxianView.setVisibility(View.GONE);//隐藏布局
            holder.youxianView.setVisibility(View.VISIBLE);//显示布局
            
            // imgType, titleText, typeText and authorTimeText are set in both branches, with the
            // icon and the label text differing.
            holder.imgType.setImageResource(R.drawable.icon_youxian);
            holder.titleText.setText("设备号：" + zlInfo.getImei());//title
            holder.typeText.setText(zlInfo.getModelTypeStr());
            
            // Wired rows write the upload time to youxianUploadText. uploadText, dateText,
            // monitorTypeText and the GPS fields are not touched in this branch.
            holder.youxianUploadText.setText(zlInfo.getUploadTimeStr());
            holder.authorTimeText.setText("设置人: " + zlInfo.getUserName() + " " +
                    zlInfo.getCreateTimeStr());
        } else {//无线
            holder.wuxianView.setVisibility(View.VISIBLE);
            holder.youxianView.setVisibility(View.GONE);
            
            holder.imgType.setImageResource(R.drawable.icon_wuxian);
            holder.titleText.setText("设备号：" + zlInfo.getImei());
            holder.typeText.setText(zlInfo.getModelTypeStr());
            holder.authorTimeText.setText("设置人: " + zlInfo.getUserName() + " " + 
                    zlInfo.getCreateTimeStr());
            
            holder.uploadText.setText(zlInfo.getUploadTimeStr());
            holder.dateText.setText(zlInfo.getDurationTimeStr());
            holder.monitorTypeText.setText(zlInfo.getMonitorTypeStr());//监控类型
            
            // isEmpty is checked first, so a null or empty monitor type never reaches contains.
            // For example, a type containing "定时" shows the label "启动时间：" with getStartTimeStr,
            // while an empty type shows "GPS开关：" with getOpenGpsStr.
            if (TextUtils.isEmpty(zlInfo.getMonitorTypeStr()) || !zlInfo.getMonitorTypeStr().contains("定时")) {
                holder.gpsNameText.setText("GPS开关：");
                holder.gpsOpenText.setText(zlInfo.getOpenGpsStr());
            } else {
                holder.gpsNameText.setText("启动时间：");
                holder.gpsOpenText.setText(zlInfo.getStartTimeStr());
            }
        }
    }


    /**
     * viewType is ignored because there is one layout. Passing false inflates against the parent's
     * layout params without attaching, leaving the attaching to RecyclerView.
     */
    public ZlViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ZlViewHolder(LayoutInflater.from(context).
                inflate(R.layout.activity_advoption_zllist_item, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns ZlViewHolder instances.
        bindItem((ZlViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return zlInfos.size();
    }

    /**
     * Every view is looked up once when the holder is built, so bindItem sets values without
     * calling findViewById on each bind.
     */
    class ZlViewHolder extends RecyclerView.ViewHolder {

        ImageView imgType;
        TextView titleText, typeText;
        LinearLayout wuxianView;
        TextView monitorTypeText;//监控类型
        TextView gpsOpenText;
        TextView uploadText;
        TextView dateText;
        TextView authorTimeText;
        LinearLayout youxianView;//有线
        TextView youxianUploadText;
        TextView gpsNameText;

        public ZlViewHolder(View itemView) {
            super(itemView);

            imgType = (ImageView) itemView.findViewById(R.id.img_type);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            typeText = (TextView) itemView.findViewById(R.id.txt_type);
            wuxianView = (LinearLayout) itemView.findViewById(R.id.view_wuxian);
            monitorTypeText = (TextView) itemView.findViewById(R.id.txt_monitor_type);
            gpsOpenText = (TextView) itemView.findViewById(R.id.txt_gps_open);
            uploadText = (TextView) itemView.findViewById(R.id.txt_upload);
            dateText = (TextView) itemView.findViewById(R.id.txt_date);
            authorTimeText = (TextView) itemView.findViewById(R.id.txt_author_time);
            youxianView = (LinearLayout) itemView.findViewById(R.id.view_youxian);
            youxianUploadText = (TextView) itemView.findViewById(R.id.txt_youxian_upload);
            gpsNameText = (TextView) itemView.findViewById(R.id.txt_gps_name);
        }
    }
}
