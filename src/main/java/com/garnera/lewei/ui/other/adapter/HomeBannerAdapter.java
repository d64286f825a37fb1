/*
 * Supplies a ViewPager with one full-size ImageView per banner entry, stretched to fill the page,
 * loading each entry's image URL through Glide and, when a listener has been set, reporting taps
 * with that entry. The list is held by reference, so getCount and instantiateItem read whatever it
 * holds when they run. The ImageView returned by instantiateItem is itself the page key, which is
 * why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.garnera.lewei.ui.other.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garnera.lewei.bean.gbean.QueryBannerBean;

import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {
    private List<QueryBannerBean.DataBean> dataList;
    private ItemClickListener listener;

    public HomeBannerAdapter(List<QueryBannerBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of failing on size().
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        container.removeView((View) view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        lp.width = ViewPager.LayoutParams.MATCH_PARENT;
        lp.height = ViewPager.LayoutParams.MATCH_PARENT;
        imageView.setLayoutParams(lp);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        final QueryBannerBean.DataBean dataBean = dataList.get(position);
        Glide.with(container.getContext()).load(dataBean.getImgUrl()).into(imageView);
        container.addView(imageView);
        // The listener is checked only when a page is built, so pages created before setListener
        // is called get no click handler.
        if (listener != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(dataBean);
                }
            });
        }
        return imageView;
    }

    public interface ItemClickListener
    {
        void onItemClick(QueryBannerBean.DataBean dataBean);
    }
}
