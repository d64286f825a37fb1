/*
 * Supplies a dropdown filter bar with its tab titles and, for each tab, a single-choice list of
 * option strings. Each tab index maps to a slot in the shared FilterSelection singleton. Picking
 * an option stores it in that slot and in lastPosition and lastFilter, then invokes the callback
 * given to the constructor. titles and options are read by the same index, so options needs at
 * least as many lists as titles has entries.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.garnera.lewei.R;

import java.util.List;

/**
 * 筛选标签栏
 */
public class FilterMenuAdapter implements com.baiiu.filter.a.b {

    private final Context              context;
    private       com.baiiu.filter.b.a callback;
    private String[] titles;

    //所有选项
    private List<List<String>> options;

    public FilterMenuAdapter(Context context, String[] titles, List<List<String>> options, com.baiiu.filter.b.a callback) {
        this.context = context;
        this.titles = titles;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public int a() {
        // The tab count comes from titles alone.
        return titles.length;
    }

    @Override
    public String a(int position) {
        return titles[position];
    }

    @Override
    public int b(int position) {
        // Returns the same value for every position, computed from the context and 140.
        return com.baiiu.filter.c.c.a(context, 140);
    }

    @Override
    public View a(final int position, FrameLayout parentContainer) {
        // A fresh view is built on each call, so tabs share no state except what they write into
        // FilterSelection.
        View view = createOptionView();
        return bindOptions(view, options.get(position), position);
    }

    private View bindOptions(final View view, List<String> objects, final int position) {
        SingleListView singleListView = (SingleListView) view;
        singleListView.a(new com.baiiu.filter.b.b<String>() {

            @Override
            public void a(String filter) {
                // 记录所选菜单对应的筛选值
                switch (position) {
                    // Positions 0 to 3 fill the four per-tab fields. Any higher position only
                    // updates lastPosition and lastFilter below.
                    case 0:
                        FilterSelection.getInstance().firstFilter = filter;
                        break;
                    case 1:
                        FilterSelection.getInstance().secondFilter = filter;
                        break;
                    case 2:
                        FilterSelection.getInstance().thirdFilter = filter;
                        break;
                    case 3:
                        FilterSelection.getInstance().fourthFilter = filter;
                        break;
                }

                FilterSelection.getInstance().lastPosition = position;
                FilterSelection.getInstance().lastFilter = filter;
                notifyFilterChanged();
            }
        });
        singleListView.a(objects, 0);

        return view;
    }


    private View createOptionView() {
        ListView listView = new SingleListView<String>(context) {

            @Override
            public void a(ListView listView) {
                super.a(listView);
                listView.setBackground(getResources().getDrawable(R.drawable.list_bg_layerlist));
                listView.setDividerHeight(1);
                listView.setFadingEdgeLength(0);
                listView.setVerticalScrollBarEnabled(false);//滚动条是否显示
            }
        }.a(new com.baiiu.filter.a.c<String>(null, context) {
            @Override
            public String a(String item) {
                return item;
            }

            @Override
            protected void a(FilterCheckedTextView checkedTextView) {
                // Each option gets equal padding on the left, top and bottom, computed from 15,
                // and none on the right. Its text is centered, size 17, on a white background.
                int padding = com.baiiu.filter.c.c.a(context, 15);
                checkedTextView.setPadding(padding, padding, 0, padding);
                checkedTextView.setGravity(Gravity.CENTER);
                checkedTextView.setBackgroundResource(android.R.color.white);
                checkedTextView.setTextSize(17);
            }
        });
        return listView;
    }

    private void notifyFilterChanged() {
        if (callback != null) {
            // The arguments are always 0 and two empty strings, so the chosen value is recorded
            // only in FilterSelection. With a null callback, selections are still stored but no
            // one is notified.
            callback.a(0, "", "");
        }
    }
}
