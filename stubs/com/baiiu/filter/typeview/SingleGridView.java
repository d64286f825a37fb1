/** Stand-in for the filter library's SingleGridView: a single-choice GridView whose clicks give the item to a listener. */
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baiiu.filter.a.c;
import com.baiiu.filter.b.b;

import java.util.List;

public class SingleGridView<T> extends GridView implements AdapterView.OnItemClickListener {
    private c<T> adapter;
    private b<T> listener;

    public SingleGridView(Context context) {
        this(context, null);
    }

    public SingleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setOnItemClickListener(this);
    }

    public SingleGridView<T> a(c<T> adapter) {
        this.adapter = adapter;
        setAdapter(adapter);
        return this;
    }

    public SingleGridView<T> a(b<T> listener) {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null && adapter != null && position < adapter.getCount()) {
            listener.a(adapter.getItem(position));
        }
    }
}
