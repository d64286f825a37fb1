/** Stand-in for the filter library's SingleListView: a single-choice ListView whose clicks give the item to a listener. */
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baiiu.filter.a.c;
import com.baiiu.filter.b.b;

import java.util.List;

public class SingleListView<T> extends ListView implements AdapterView.OnItemClickListener {
    private c<T> adapter;
    private b<T> listener;

    public SingleListView(Context context) {
        this(context, null);
    }

    public SingleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(this);
        a(this);
    }

    /** Styling hook run once at creation. */
    public void a(ListView listView) {
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(new ColorDrawable(0xFFE0E0E0));
        listView.setDividerHeight(1);
    }

    public SingleListView<T> a(c<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleListView<T> a(b<T> listener) {
        this.listener = listener;
        return this;
    }

    /** Sets the items; checkedPosition -1 checks none. */
    public void a(List<T> list, int checkedPosition) {
        adapter.setList(list);
        clearChoices();
        if (checkedPosition >= 0 && checkedPosition < adapter.getCount()) {
            setItemChecked(checkedPosition, true);
        }
    }

    public void a(int position, boolean checked) {
        setItemChecked(position, checked);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null && adapter != null && position < adapter.getCount()) {
            listener.a(adapter.getItem(position));
        }
    }
}
