/*
 * A RecyclerView adapter for settings-style option rows. Each bind shows or hides a row's input
 * box, go area and check box from the OptItemBean flags, and wires the shared click listener only
 * where the row shows that part. Every holder it creates is kept in viewHolders so the
 * single-check listener can reach all check boxes. It also hands the input row's views to an
 * AdvOptionSMSActivity host.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.garnera.lewei.R;
import com.garnera.lewei.bean.nbean.OptItemBean;
import com.garnera.lewei.ui.monitor.activity.AdvOptionSMSActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Option rows built from OptItemBeans on list_item_option: a title, the content text, an input
 * box with its unit (ifEditText), a "go" area tagged with the title (ifEnter) and a check box
 * (ifcheck; with ifSingleCheck, checking one row unchecks the others). Clicks on the go area and
 * the unit go to the listener.
 */
public class OptionListAdapter extends RecyclerView.Adapter<OptionListAdapter.OptionViewHolder> {

    private final Context context;
    private final List<OptItemBean> items;
    private final View.OnClickListener listener;
    /**
     * Every holder created, in creation order, which for these short lists is row order.
     */
    public List<OptionViewHolder> viewHolders = new ArrayList<>();

    /**
     * Shared by every single-check row. A box turning on unchecks the box of every other created
     * holder, whether or not that row is single-check. The unchecking calls come back here with
     * isChecked false and stop there.
     */
    private final CompoundButton.OnCheckedChangeListener singleCheck = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (isChecked) {
                for (OptionViewHolder holder : viewHolders) {
                    if (holder.checkBox != button) {
                        holder.checkBox.setChecked(false);
                    }
                }
            }
        }
    };

    public OptionListAdapter(Context context, ArrayList<OptItemBean> items, View.OnClickListener listener) {
        this.context = context;
        // The list is held, not copied, so changes to it need a notify call before they show.
        this.items = items;
        this.listener = listener;
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public EditText inputView;
        public TextView unitView;
        public View enterView;
        public CheckBox checkBox;
        /**
         * The row's switch: the same view as checkBox.
         */
        public CompoundButton toggle;

        public OptionViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.item_title);
            contentView = (TextView) itemView.findViewById(R.id.item_content);
            inputView = (EditText) itemView.findViewById(R.id.item_et);
            unitView = (TextView) itemView.findViewById(R.id.item_unit);
            enterView = itemView.findViewById(R.id.item_jin);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_check);
            // toggle is an alias, so checking or setting a listener on either one affects the same
            // view.
            toggle = checkBox;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionViewHolder holder = new OptionViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_option, parent, false));
        // Holders are never removed, so this list grows with every holder the RecyclerView
        // creates.
        viewHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        OptItemBean item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.titleView.setTextColor(item.getTitleColor());
        holder.contentView.setText(item.getContent());

        holder.inputView.setVisibility(item.isIfEditText() ? View.VISIBLE : View.GONE);
        holder.inputView.setHint(item.getEt_hint());
        holder.unitView.setText(item.getEt_unit());
        // The listener is cleared when the flag is off so a recycled holder does not keep a
        // previous row's click handler.
        holder.unitView.setOnClickListener(item.isIfEditText() ? listener : null);

        holder.enterView.setVisibility(item.isIfEnter() ? View.VISIBLE : View.GONE);
        // The title is stored as the tag so the one shared listener can tell which go area was
        // tapped by reading getTag.
        holder.enterView.setTag(item.getTitle());
        holder.enterView.setOnClickListener(item.isIfEnter() ? listener : null);

        holder.checkBox.setVisibility(item.isIfcheck() ? View.VISIBLE : View.GONE);
        // A zero resource id leaves the check box's current button drawable in place.
        if (item.getCheckBoxBg() != 0) {
            holder.checkBox.setButtonDrawable(item.getCheckBoxBg());
        }
        // Cleared for rows without the flag so a recycled box does not keep applying the
        // single-check rule.
        holder.checkBox.setOnCheckedChangeListener(item.isIfSingleCheck() ? singleCheck : null);

        // The SMS check screen reads its code box and its send button from its input row.
        if (item.isIfEditText() && context instanceof AdvOptionSMSActivity) {
            ((AdvOptionSMSActivity) context).codeEdit = holder.inputView;
            ((AdvOptionSMSActivity) context).getCodeButton = holder.unitView;
        }
    }
}
