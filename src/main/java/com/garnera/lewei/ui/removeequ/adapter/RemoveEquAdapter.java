/*
 * Adapter for the IMEI search results, built on the filepicker base class b. The overridden
 * a(holder, position) and b(parent, viewType) cast and forward to the typed onBindViewHolder and
 * onCreateViewHolder. Binding shows the IMEI with the search word coloured, the version, and the
 * wired or wireless type, and attaches the item listener. setSearchWord and clearAll change what
 * the next bind shows.
 */
package com.garnera.lewei.ui.removeequ.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garnera.lewei.R;
import com.garnera.lewei.bean.gbean.QuerySetupByImeiBean;
import com.vincent.filepicker.a.b;

import java.util.ArrayList;

public class RemoveEquAdapter extends b {
    private OnItemClickListener mOnItemClickListener;
    private String mSearchWord = "";

    public RemoveEquAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MyHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public void onBindViewHolder(final MyHolder holder, int position) {
        final QuerySetupByImeiBean.DataBean bean = (QuerySetupByImeiBean.DataBean) b.get(position);
        String imei = bean.getImei();
        // Only the first match is coloured. For IMEI "861234" and word "12", indexOf gives 2 and
        // the end is 4, so characters 2 to 3 ("12") turn blue. An empty word or no match shows the
        // IMEI as plain text.
        if (!TextUtils.isEmpty(mSearchWord) && imei.contains(mSearchWord)) {
            int indexStart = imei.indexOf(mSearchWord);
            int indexEnd = indexStart + mSearchWord.length();
            SpannableString spannableString = new SpannableString(imei);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0AA5F3"));
            spannableString.setSpan(foregroundColorSpan, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.mTvImei.setText(spannableString);
        } else {
            holder.mTvImei.setText(imei);
        }
        holder.mTvVersion.setText(bean.getVersion());
        // Model type "1" shows 无线; any other value, including null, shows 有线.
        holder.mTvModelType.setText("1".equals(bean.getModelType()) ? "无线" : "有线");
        //条目点击
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(bean);
                }
            });
        }
    }

    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false uses the parent only for layout params; RecyclerView
        // attaches the row itself.
        View inflate = LayoutInflater.from(a_5).inflate(R.layout.item_remove_equ_list, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public int a() {
        // Returns 0 when b is null, otherwise b's size.
        return b == null ? 0 : b.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void clearAll() {
        // Clears b in place and then redraws every row.
        b.clear();
        notifyDataSetChanged();
    }

    public void setSearchWord(String word) {
        // No refresh is triggered here; the new word is used only the next time rows are bound.
        mSearchWord = word;
    }

    public interface OnItemClickListener {
        void onItemClick(QuerySetupByImeiBean.DataBean bean);
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_imei)
        TextView mTvImei;
        @Bind(R.id.tv_version)
        TextView mTvVersion;
        @Bind(R.id.tv_modelType)
        TextView mTvModelType;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
