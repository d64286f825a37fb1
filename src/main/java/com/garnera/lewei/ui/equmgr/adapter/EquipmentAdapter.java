/*
 * Shows a list of equipment beans, one rcv_item_equ row per entry. Binding fills in the plate
 * number, owner, version, a combined IMEI, model and status line, the group and the location time.
 * It then starts an asynchronous reverse geocode of the stored coordinates to fill in the address.
 * The action row is tagged with its row position and sends clicks to the caller's listener. The
 * button label and the row's visibility follow the item's status and the permission codes read
 * from AppState when the adapter is built.
 */
package com.garnera.lewei.ui.equmgr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garnera.lewei.R;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.MapUtils;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;

import java.util.List;

public class EquipmentAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<QueryEqptListBean.DataBean.ListBean> equipmentList;
    private View.OnClickListener clickListener;
    private List<String> permissions;

    public EquipmentAdapter(Context context, List<QueryEqptListBean.DataBean.ListBean> equipmentList, View.OnClickListener clickListener) {
        this.context = context;
        this.equipmentList = equipmentList;
        this.clickListener = clickListener;
        // Permission codes are fetched once, here, and each bind's status switch checks against
        // them.
        permissions = AppState.getInstance().getStringList();
    }

    @Override
    public int getItemCount() {
        // The caller's list is held by reference, so after changing it the caller must use
        // RecyclerView's notify methods for rows to update.
        return equipmentList.size();
    }

    public EquipmentAdapter.EquipmentViewHolder inflateHolder(ViewGroup parent, int viewType){
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        return new EquipmentAdapter.EquipmentViewHolder(LayoutInflater.from(context).inflate(R.layout.rcv_item_equ,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces EquipmentViewHolder.
        bindEquipment((EquipmentViewHolder) holder,position);
    }

    class EquipmentViewHolder extends RecyclerView.ViewHolder{

        TextView licenseText;
        TextView masterText;
        TextView groupText;
        TextView versionText;
        TextView deviceText;
        RelativeLayout actionLayout;
        Button actionButton;
        TextView addressText;
        TextView locationTimeText;

        public EquipmentViewHolder(View itemView) {
            super(itemView);
            licenseText = (TextView) itemView.findViewById(R.id.tv_licensenum);
            masterText = (TextView) itemView.findViewById(R.id.tv_master);
            groupText = (TextView) itemView.findViewById(R.id.tv_fenzu);
            versionText = (TextView) itemView.findViewById(R.id.tv_type);
            deviceText = (TextView) itemView.findViewById(R.id.tv_shebei);
            actionLayout = (RelativeLayout) itemView.findViewById(R.id.relate_jin);
            actionButton = (Button) itemView.findViewById(R.id.btn_handle);
            addressText = (TextView) itemView.findViewById(R.id.tv_loc);
            locationTimeText = (TextView) itemView.findViewById(R.id.tv_loc_time);
        }
    }

    public void bindEquipment(final EquipmentViewHolder holder, int position){
        //初始化数据
        holder.licenseText.setText(equipmentList.get(position).getCarLicenseNum());
        holder.masterText.setText(equipmentList.get(position).getCarMaster());
        holder.versionText.setText(equipmentList.get(position).getLwVersion());
        holder.deviceText.setText(equipmentList.get(position).getImei() + " " + equipmentList.get(position).getModelTypeStr() + "/" + equipmentList.get(position).getStatusStr());
        holder.groupText.setText(equipmentList.get(position).getGroupName());
        // The position tag is refreshed on every bind, so a click on a recycled row reports its
        // current item to the shared listener.
        holder.actionLayout.setTag(position);
        holder.actionLayout.setOnClickListener(clickListener);
        // The row is made visible first because an earlier bind may have hidden this recycled row;
        // the status switch below may hide it again.
        holder.actionLayout.setVisibility(View.VISIBLE);
        holder.locationTimeText.setText(equipmentList.get(position).getLocationTimeStr());
        // The address view is tagged with its item, so a late address for an earlier item is dropped.
        final QueryEqptListBean.DataBean.ListBean equipment = equipmentList.get(position);
        holder.addressText.setTag(equipment);

        //解析经纬度
        LatLng latLng;
        try{
            // Double.parseDouble throws NullPointerException for a null string and
            // NumberFormatException for text such as "" or "abc". Either lands in the catch, which
            // leaves latLng null, and the address then shows "未知".
            latLng = new LatLng(Double.parseDouble(equipmentList.get(position).getLatitude()),
                    Double.parseDouble(equipmentList.get(position).getLongitude()));
        }catch (Exception e){
            latLng = null;
            e.printStackTrace();
        }
        if(latLng != null){
            MapUtils.reverseGeocode(latLng, new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                }
                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    // The callback runs after bind has returned, so it compares the row's current
                    // tag with the bean captured at bind time.
                    if(holder.addressText.getTag() == equipment && holder.addressText.getText() != result.getAddress()){
                        holder.addressText.setText(result.getAddress());
                    }
                }
            });
        }else{
            holder.addressText.setText("未知");
        }

        // Only these three statuses set the button label. Each one hides the action row when the
        // permission list lacks that status's code; any other status hides it.
        switch (equipmentList.get(position).getStatus()) {
            case "NOT_RELATED":
                holder.actionButton.setText("迁移");
                if(!permissions.contains("140040")){
                    holder.actionLayout.setVisibility(View.GONE);
                }
                break;
            // For example, status "NOMAL" with "140020" missing from permissions labels the button
            // 拆机 but hides the row.
            case "NOMAL":
                holder.actionButton.setText("拆机");
                if(!permissions.contains("140020")){
                    holder.actionLayout.setVisibility(View.GONE);
                }
                break;
            case "DISASSEMBLE":
                holder.actionButton.setText("启用");
                if(!permissions.contains("140030")){
                    holder.actionLayout.setVisibility(View.GONE);
                }
                break;
            default:
                holder.actionLayout.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the one layout built by inflateHolder.
        return inflateHolder(parent,viewType);
    }
}
