/** Stand-in for the filter library's simple text adapter: one FilterCheckedTextView per item, styled by a(view), texted by a(item). */
package com.baiiu.filter.a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class c<T> extends BaseAdapter {
    protected Context b;
    private final List<T> items = new ArrayList<>();

    public c(List<T> list, Context context) {
        this.b = context;
        setList(list);
    }

    /** Text shown for an item. */
    public abstract String a(T item);

    /** Styles a new item view. */
    protected void a(FilterCheckedTextView checkedTextView) {
    }

    /** Replaces the items. */
    public void setList(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView view;
        if (convertView instanceof FilterCheckedTextView) {
            view = (FilterCheckedTextView) convertView;
        } else {
            view = new FilterCheckedTextView(b);
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            a(view);
        }
        view.setText(a(getItem(position)));
        return view;
    }
}
