// Stands in for the picker library's PickerDialog: a Dialog with one NumberPicker over the given items.
package com.jaydenxiao.common.commonwidget.pickerutil.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class PickerDialog extends Dialog {

    public interface onPickedListener {
        void onPicked(String picked);
    }

    public PickerDialog(Context context, final List<String> items, int selectedIndex, final onPickedListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        if (!items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(items.size() - 1);
            picker.setDisplayedValues(items.toArray(new String[0]));
            picker.setValue(Math.max(0, Math.min(selectedIndex, items.size() - 1)));
        }
        setPickersView(this, picker, new Runnable() {
            @Override
            public void run() {
                if (!items.isEmpty() && listener != null) {
                    listener.onPicked(items.get(picker.getValue()));
                }
            }
        });
    }

    /** Shows the pickers over a 取消 / 确定 row: 取消 closes the dialog, 确定 closes it and runs onOk. */
    static void setPickersView(final Dialog dialog, View pickers, final Runnable onOk) {
        Context context = dialog.getContext();
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onOk.run();
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(pickers, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
    }
}
