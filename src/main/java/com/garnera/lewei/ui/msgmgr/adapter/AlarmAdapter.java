/*
 * Turns each alarm in a list shared with the activity into one row, fills text views from the bean
 * and tags the row's clickable layout with the alarm id. The list is kept by reference, so changes
 * the activity makes to it show up after its notify call. The caller supplies one click listener
 * that is shared by every row, so the listener tells rows apart only through the tag.
 */
package com.garnera.lewei.ui.msgmgr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnera.lewei.R;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;

import java.util.List;

public class AlarmAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Not copied; the caller's list is read on every count and bind.
     */
    private List<QueryAlarmListBean.DataBean.ListBean> alarmList;
    private View.OnClickListener clickListener;

    public AlarmAdapter(Context context, List<QueryAlarmListBean.DataBean.ListBean> alarmList, View.OnClickListener clickListener) {
        this.context = context;
        this.alarmList = alarmList;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return alarmList.size();
    }

    public AlarmViewHolder createAlarmViewHolder(ViewGroup parent, int viewType) {
        return new AlarmViewHolder(LayoutInflater.from(context).inflate(R.layout.rcv_item_alarm, parent, false));
    }

    /**
     * viewType is ignored and every row is an AlarmViewHolder, which is what makes the cast in
     * onBindViewHolder hold.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlarmViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlarm((AlarmViewHolder)holder,position);
    }

    public void bindAlarm(AlarmViewHolder holder, int position) {

        holder.alarmTypeText.setText(alarmList.get(position).getAlarmTypeValue());
        holder.statusText.setText(alarmList.get(position).getStatusValue());
        holder.masterText.setText(alarmList.get(position).getMaster());
        holder.licenseText.setText(alarmList.get(position).getLicenseNum());
        // Uses string concatenation, so a null imei or model type shows as "null".
        holder.deviceText.setText(alarmList.get(position).getImei()+" "+alarmList.get(position).getModelType());
        holder.groupText.setText(alarmList.get(position).getGroupName());
        holder.timeText.setText(alarmList.get(position).getAlarmTime());

        // Set both ways on every bind because holders are reused; only status "1" shows the icon,
        // and GONE also removes its space.
        holder.statusIcon.setVisibility("1".equals(alarmList.get(position).getStatus())?View.VISIBLE:View.GONE);

        // The activity's onClick compares this tag's toString with each bean id to find the alarm
        // to open.
        holder.detailLayout.setTag(alarmList.get(position).getId());
        holder.detailLayout.setOnClickListener(clickListener);

    }

    /**
     * Looks up the row views once per inflated item, so binds avoid repeated findViewById calls.
     */
    class AlarmViewHolder extends RecyclerView.ViewHolder{
        TextView alarmTypeText;
        TextView statusText;
        TextView masterText;
        TextView licenseText;
        TextView deviceText;
        TextView groupText;
        TextView timeText;
        ImageView statusIcon;
        RelativeLayout detailLayout;

        public AlarmViewHolder(View itemView) {
            super(itemView);

            alarmTypeText = (TextView) itemView.findViewById(R.id.tv_alarmtype);
            statusText = (TextView) itemView.findViewById(R.id.tv_statu);
            masterText = (TextView) itemView.findViewById(R.id.tv_zhuangtai);
            licenseText = (TextView) itemView.findViewById(R.id.tv_chepai);
            deviceText = (TextView) itemView.findViewById(R.id.tv_shebei);
            groupText = (TextView) itemView.findViewById(R.id.tv_fenzu);
            timeText = (TextView) itemView.findViewById(R.id.tv_time_title);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_statu);

            detailLayout = (RelativeLayout) itemView.findViewById(R.id.relate_jin);

        }

    }
}
