/*
 * Shows install-result messages as rows: the type code and read flag pick the result icon, and the
 * JSON in extraData fills the detail fields. Failure fields are shown only for type "12". Each
 * row's clickable layout is tagged with the message id and given the caller's listener. The list
 * is held by reference, as in the alarm adapter.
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
import com.garnera.lewei.bean.gbean.QueryListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * The caller's list, not a copy; size and binds read it directly.
     */
    private List<QueryListBean.DataBean.ListBean> beanList;
    private View.OnClickListener clickListener;


    public InstallAdapter(Context context, List<QueryListBean.DataBean.ListBean> beanList, View.OnClickListener clickListener) {
        this.context = context;
        this.beanList = beanList;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public InstallViewHolder createInstallViewHolder(ViewGroup parent, int viewType) {
        return new InstallViewHolder(LayoutInflater.from(context).inflate(R.layout.rcv_item_install, parent, false));
    }

    /**
     * viewType is ignored, so the cast in onBindViewHolder always holds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createInstallViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindInstall((InstallViewHolder)holder,position);
    }

    /**
     * Each call sets or resets the views, because RecyclerView reuses holders across positions.
     */
    public void bindInstall(InstallViewHolder holder, int position) {
        holder.pushTimeText.setText(beanList.get(position).getCreateTime());
        // Covers four cases: "11" unread, "11" read, "12" unread and "12" read each get their own
        // drawable. Any other type sets no icon, so the holder keeps whatever it showed before.
        if("11".equals(beanList.get(position).getType())&&!beanList.get(position).isRead()){
            holder.resultIcon.setImageResource(R.drawable.img_chengong);
        }else if("11".equals(beanList.get(position).getType())&&beanList.get(position).isRead()){
            holder.resultIcon.setImageResource(R.drawable.img_chengong2);
        }else if("12".equals(beanList.get(position).getType())&&!beanList.get(position).isRead()){
            holder.resultIcon.setImageResource(R.drawable.img_shibai);
        }else if("12".equals(beanList.get(position).getType())&&beanList.get(position).isRead()){
            holder.resultIcon.setImageResource(R.drawable.img_shibai2);
        }

        // Cleared first so that a missing key or a parse failure leaves a field blank instead of
        // showing the previous row's value.
        holder.licenseText.setText("");
        holder.installTimeText.setText("");
        holder.groupText.setText("");
        holder.deviceText.setText("");
        holder.failText.setText("");
        try {
            // extraData is parsed as a JSON object whose keys are all optional. A missing key
            // leaves that view empty.
            JSONObject object = new JSONObject(beanList.get(position).getExtraData());
            if(object.has("licenseNum")){
                holder.licenseText.setText(object.getString("licenseNum"));
            }
            if(object.has("createTime")){
                holder.installTimeText.setText(object.getString("createTime"));
            }
            if(object.has("groupName")){
                holder.groupText.setText(object.getString("groupName"));
            }
            if(object.has("imei")){
                holder.deviceText.setText(object.getString("imei"));
            }
            if(object.has("reason")){
                holder.failText.setText(object.getString("reason"));
            }
        } catch (JSONException e) {
            // If extraData is not a JSON object, the stack trace is printed, the already-cleared
            // fields stay empty and the row still binds.
            e.printStackTrace();
        }

        // The failure label and its text are toggled together and both ways, so a holder reused
        // from a type "12" row hides them again.
        if("12".equals(beanList.get(position).getType())){
            holder.failTitleText.setVisibility(View.VISIBLE);
            holder.failText.setVisibility(View.VISIBLE);
        }else{
            holder.failText.setVisibility(View.GONE);
            holder.failTitleText.setVisibility(View.GONE);
        }
        holder.statusText.setText(beanList.get(position).getTypeName());
        // The listener gets no position, so this id tag is how it can tell which message was
        // clicked.
        holder.detailLayout.setTag(beanList.get(position).getId());
        holder.detailLayout.setOnClickListener(clickListener);
    }

    /**
     * Caches the row views once per inflated item.
     */
    class InstallViewHolder extends RecyclerView.ViewHolder{
        ImageView resultIcon;
        TextView pushTimeText;
        TextView statusText;
        TextView groupText;
        TextView installTimeText;
        TextView deviceText;
        TextView licenseText;
        TextView failTitleText;
        TextView failText;

        RelativeLayout detailLayout;

        public InstallViewHolder(View itemView) {
            super(itemView);
            resultIcon = (ImageView) itemView.findViewById(R.id.iv_zhuangtai);
            pushTimeText = (TextView)itemView.findViewById(R.id.tv_tuitime);
            statusText = (TextView)itemView.findViewById(R.id.tv_zhuangtai);
            groupText = (TextView)itemView.findViewById(R.id.tv_fenzu);
            installTimeText = (TextView)itemView.findViewById(R.id.tv_anzhuangtime);
            deviceText = (TextView)itemView.findViewById(R.id.tv_shebei);
            licenseText = (TextView)itemView.findViewById(R.id.tv_chepai);

            // Shown only for type "12" messages; see the visibility toggle in bindInstall.
            failTitleText = (TextView)itemView.findViewById(R.id.tv_shibai_title);
            failText = (TextView)itemView.findViewById(R.id.tv_shibai);

            detailLayout = (RelativeLayout)itemView.findViewById(R.id.relate_jin);
        }

    }
}
