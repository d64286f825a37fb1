/** Stand-in for the file picker's base list adapter (obfuscated a.b): a RecyclerView.Adapter whose real methods call the abstract a/b/a(). */
package com.vincent.filepicker.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class b extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context a_5;
    protected ArrayList b;

    public b(Context context, ArrayList list) {
        this.a_5 = context;
        this.b = list;
    }

    /** onBindViewHolder */
    public abstract void a(RecyclerView.ViewHolder holder, int position);

    /** onCreateViewHolder */
    public abstract RecyclerView.ViewHolder b(ViewGroup parent, int viewType);

    /** getItemCount */
    public abstract int a();

    /** Replaces the items and redraws. */
    @SuppressWarnings("unchecked")
    public void a(List list) {
        ArrayList items = list == null ? new ArrayList() : new ArrayList(list);
        if (b == null) {
            b = new ArrayList();
        }
        b.clear();
        b.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return b(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        a(holder, position);
    }

    @Override
    public int getItemCount() {
        return a();
    }
}
