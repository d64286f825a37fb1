/*
 * Renders one list_item_option row per entry in titles and decides, per position, which widgets
 * appear. Three position arrays choose the rows that get a clickable layout with a label, a
 * checkbox, or an edit text with a hint and a unit. values, indexed by the same row position,
 * feeds each of these widgets. iconRes either adds a left icon to the titles or, when it is 999,
 * hides the clickable layout and right-aligns the content text. Each holder created is added to
 * the public holders list.
 */
package com.garnera.lewei.ui.equmgr.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnera.lewei.R;

import java.util.ArrayList;
import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter{

    private Context context;
    private String[] titles;
    /**
     * This is zero when the second constructor is used, since that constructor never assigns it;
     * zero and 999 both skip the title icon.
     */
    private int iconRes;
    private View.OnClickListener clickListener;
    /**
     * The list grows by one per holder created, not per row, and is never cleared here; holders
     * are recycled, so an entry's widgets show whichever position was bound to it last.
     */
    public ArrayList<OptionViewHolder> holders = new ArrayList<>();

    /**
     * Each array lists row positions; null means no row gets that widget, and nothing stops a
     * position from appearing in more than one array.
     */
    private int[] clickablePositions;
    private int[] checkablePositions;
    /**
     * One string per row position, read three ways: as an integer index into valueLabels for
     * clickable rows, as "1" for checked on checkable rows, and as the shown text on editable
     * rows.
     */
    private ArrayList<String> values;
    private List<String> valueLabels;
    private int[] editablePositions;
    /**
     * These arrays are indexed by row position, not by index within editablePositions, so they
     * need an entry at every editable position.
     */
    private String[] hints;
    private String[] units;

    public OptionAdapter(Context context, int iconRes, String[] titles, View.OnClickListener clickListener,
                         int[] clickablePositions, int[] checkablePositions,
                         int[] editablePositions, String[] hints, String[] units,
                         ArrayList<String> values, List<String> valueLabels) {
        this.context = context;
        this.titles = titles;
        this.iconRes = iconRes;
        this.clickListener = clickListener;
        this.clickablePositions = clickablePositions;
        this.checkablePositions = checkablePositions;
        this.values = values;
        this.valueLabels = valueLabels;
        this.editablePositions = editablePositions;
        this.hints = hints;
        this.units = units;
    }

    public OptionAdapter(Context context, String[] titles, View.OnClickListener clickListener,
                         int[] clickablePositions, int[] checkablePositions,
                         int[] editablePositions, String[] hints, String[] units,
                         ArrayList<String> values, List<String> valueLabels) {
        this.context = context;
        this.titles = titles;
        this.clickListener = clickListener;
        this.clickablePositions = clickablePositions;
        this.checkablePositions = checkablePositions;
        this.values = values;
        this.valueLabels = valueLabels;
        this.editablePositions = editablePositions;
        this.hints = hints;
        this.units = units;
    }

    @Override
    public int getItemCount() {
        // The row count comes only from titles; the other arrays are read only at the positions
        // their lists name.
        return titles.length;
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView unitText;
        public EditText editText;
        public RelativeLayout itemLayout;
        public TextView contentText;
        public CheckBox checkBox;

        public OptionViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.item_title);
            unitText = (TextView) itemView.findViewById(R.id.item_unit);
            editText = (EditText) itemView.findViewById(R.id.item_et);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_jin);
            contentText = (TextView) itemView.findViewById(R.id.item_content);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_check);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){

        ((OptionViewHolder)holder).titleText.setText(titles[position]);
        if(iconRes != 0 && iconRes != 999){
            Drawable drawableBtn = context.getResources().getDrawable(iconRes);
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are first set
            // to its minimum width and height; without bounds, the icon would have no size.
            drawableBtn.setBounds(0, 0, drawableBtn.getMinimumWidth(), drawableBtn.getMinimumHeight());
            ((OptionViewHolder)holder).titleText.setCompoundDrawables(drawableBtn, null, null, null);
            ((OptionViewHolder)holder).titleText.setCompoundDrawablePadding(10);
            ((OptionViewHolder)holder).titleText.setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        // A recycled holder may show another row's widgets: each is hidden unless its list names
        // this position.
        ((OptionViewHolder)holder).itemLayout.setVisibility(View.GONE);
        if(clickablePositions != null){
            for (int pos :
                    clickablePositions) {
                // On a match, the row index is stored as the tag for the shared click listener,
                // and the label is found by parsing values at that position. For example,
                // values.get(3) = "2" shows valueLabels.get(2), and a non-numeric value throws
                // NumberFormatException.
                if (pos == position){
                    ((OptionViewHolder)holder).itemLayout.setVisibility(View.VISIBLE);
                    ((OptionViewHolder)holder).itemLayout.setOnClickListener(clickListener);
                    ((OptionViewHolder)holder).itemLayout.setTag(position);    //点击位置为未来点击事件的参数
                    //设置内容
                    if(valueLabels != null && values != null){
                        ((OptionViewHolder)holder).contentText.setText(valueLabels.get(Integer.parseInt(values.get(position))));
                    }
                }
            }
        }

        ((OptionViewHolder)holder).checkBox.setVisibility(View.GONE);
        if(checkablePositions != null){
            for (int pos :
                    checkablePositions) {
                // This branch reads values without the null check used for clickable rows, so
                // values must be non-null whenever checkablePositions is.
                if (pos == position){
                    ((OptionViewHolder)holder).checkBox.setVisibility(View.VISIBLE);
                    ((OptionViewHolder)holder).checkBox.setChecked("1".equals(values.get(position)));   //若为允许则true，其余false
                }
            }
        }

        ((OptionViewHolder)holder).editText.setVisibility(View.GONE);
        if(editablePositions != null){
            for(int pos :
                    editablePositions){
                // All three come from the same index; for example, position 2 shows hints[2] as
                // the hint, values.get(2) as the text, and units[2] beside it.
                if(pos == position){
                    ((OptionViewHolder)holder).editText.setVisibility(View.VISIBLE);
                    ((OptionViewHolder)holder).editText.setHint(hints[position]);
                    ((OptionViewHolder)holder).editText.setText(values.get(position));
                    ((OptionViewHolder)holder).unitText.setText(units[position]);
                }
            }
        }

        // This runs after the clickable loop, so in 999 mode even a listed clickable position ends
        // up hidden; contentText gets new wrap-content params, aligned right and centred
        // vertically.
        if(iconRes == 999){
            ((OptionViewHolder)holder).itemLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            ((OptionViewHolder)holder).contentText.setLayoutParams(params);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OptionViewHolder holder = new OptionViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.list_item_option, parent, false));
        // The holder is recorded before it is returned, so the public holders list contains every
        // holder RecyclerView creates.
        holders.add(holder);
        return holder;
    }
}
