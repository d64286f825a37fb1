/*
 * Feeds a list view with one row per car in the list given to the constructor, each row showing
 * the license number and the master joined by a space. Rows are recycled: a layout is inflated
 * only when convertView is null. Its CarViewHolder is stored as the view tag, so reused rows skip
 * the view lookup. The list is held by reference and is not copied.
 */
package com.garnera.lewei.ui.monitor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garnera.lewei.R;
import com.garnera.lewei.bean.gbean.CarBean;

import java.util.List;

public class CarAdapter extends BaseAdapter{

    private List<CarBean.DataBean> cars;
    private LayoutInflater inflater;

    public CarAdapter(Context context, List<CarBean.DataBean> cars) {
        this.cars = cars;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count follows the held list's current size, so changes to that list show once the
        // adapter is notified.
        return this.cars.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_car, parent, false);
            holder = new CarViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CarViewHolder) convertView.getTag();
        }
        // For example, license "A12345" and master "M" give "A12345 M". A null master would print
        // as "null".
        holder.licenseText.setText(cars.get(position).getLicenseNum() + " " +
                cars.get(position).getMaster());
        return convertView;
    }

    class CarViewHolder {

        private TextView licenseText;

        CarViewHolder(View itemView) {
            licenseText = (TextView) itemView.findViewById(R.id.licenseNum);
        }
    }
}
