/*
 * Shows loan records in a RecyclerView, one row per list entry, with each row filling nine text
 * fields from that entry's getters. Rows are built by onCreateViewHolder through createItemHolder
 * and filled by onBindViewHolder through bindItem. Every row's container gets the same click
 * listener. The adapter keeps the list it was given, so the caller must notify the adapter after
 * changing that list for the rows to refresh.
 */
package com.garnera.lewei.ui.loanmgr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnera.lewei.R;
import com.garnera.lewei.bean.gbean.QueryLoanListBean;

import java.util.List;

/**
 * Declared with the raw RecyclerView.Adapter type, so holders arrive as the base ViewHolder and
 * are cast in onBindViewHolder.
 */
public class LoanListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Stored as passed, not copied; getItemCount reads its size directly, so it must be non-null.
     */
    private List<QueryLoanListBean.DataBean.ListBean> items;

    /**
     * One instance is shared by every row, and the adapter attaches no position or tag to it.
     */
    private View.OnClickListener listener;

    public LoanListAdapter(Context context,
                            List<QueryLoanListBean.DataBean.ListBean> items,
                               View.OnClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public LoanViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        return new LoanViewHolder(LayoutInflater.from(context).inflate(R.layout.rcv_item_loan, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a LoanViewHolder for every viewType.
        bindItem((LoanViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public void bindItem(final LoanViewHolder holder, final int position) {
        holder.borrowPropertyText.setText(items.get(position).getBorrowPropertyStr());
        holder.periodText.setText(items.get(position).getResidualPeriod());
        holder.masterText.setText(items.get(position).getMaster());
        holder.bandText.setText(items.get(position).getBandName());
        holder.backStatusText.setText(items.get(position).getBackStatusStr());
        holder.licenseText.setText(items.get(position).getLicenseNum());
        holder.borrowMoneyText.setText(items.get(position).getBorrowMoney());
        holder.groupText.setText(items.get(position).getGroupName());
        holder.residualPrincipalText.setText(items.get(position).getResidualPrincipal());
        // The listener goes on the row's RelativeLayout, not on itemView.
        holder.relateLayout.setOnClickListener(listener);
    }


    /**
     * Caches the ten views of an inflated row so that binding avoids repeated findViewById
     * lookups.
     */
    class LoanViewHolder extends RecyclerView.ViewHolder {

        TextView borrowPropertyText,periodText,masterText
                ,bandText,backStatusText,licenseText,borrowMoneyText
                ,groupText,residualPrincipalText;
        RelativeLayout relateLayout;
        public LoanViewHolder(View itemView) {
            super(itemView);
            borrowPropertyText = (TextView) itemView.findViewById(R.id.tv_borrowpro);
            periodText = (TextView) itemView.findViewById(R.id.tv_period);
            masterText = (TextView) itemView.findViewById(R.id.tv_master);
            bandText = (TextView) itemView.findViewById(R.id.tv_band);
            backStatusText = (TextView) itemView.findViewById(R.id.tv_backstatu);
            licenseText = (TextView) itemView.findViewById(R.id.tv_chepai);
            borrowMoneyText = (TextView) itemView.findViewById(R.id.tv_borrow);
            groupText = (TextView) itemView.findViewById(R.id.tv_fenzu);
            residualPrincipalText = (TextView) itemView.findViewById(R.id.tv_residual);
            relateLayout = (RelativeLayout) itemView.findViewById(R.id.relate_jin);
        }
    }
}
