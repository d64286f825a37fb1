/*
 * A row of six single-digit number boxes built in code, all sharing one TextWatcher and one key
 * listener. After any text change the boxes are scanned in order, focus jumps to the first empty
 * one, and only when all six hold a digit is the joined code sent to the listener. Pressing delete
 * in an empty box clears the box before it.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The six boxes of the SMS code, one digit each. A typed digit moves on to the next empty box,
 * delete on an empty box goes back one, and filling the last box reports the whole code.
 */
public class VerificationCodeInput extends LinearLayout implements TextWatcher, View.OnKeyListener {
    private static final int BOXES = 6;

    public interface OnCompleteListener {
        void onComplete(String code);
    }

    private final EditText[] boxes = new EditText[BOXES];
    private OnCompleteListener listener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOXES; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter caps each box at one character, so the reported code is always six
            // characters.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(this);
            box.setOnKeyListener(this);
            // Zero width with weight 1 splits the row evenly among the six boxes.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            boxes[i] = box;
        }
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Empties every box and puts the cursor in the first.
     */
    public void clearInput() {
        for (EditText box : boxes) {
            box.setText("");
        }
        // Each setText above already runs afterTextChanged, which focuses box 0 because it is
        // empty, and the listener is not called since the scan stops there.
        boxes[0].requestFocus();
    }

    @Override
    public void afterTextChanged(Editable s) {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            // Example: with the first and third boxes filled and a digit typed into the third, the
            // scan stops at the empty second box and focuses it. Focus goes to the first gap, not
            // simply to the next box.
            if (box.length() == 0) {
                box.requestFocus();
                return;
            }
            code.append(box.getText());
        }
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && ((EditText) v).length() == 0) {
            for (int i = 1; i < BOXES; i++) {
                if (boxes[i] == v) {
                    // Clearing the previous box runs afterTextChanged, which focuses the first
                    // empty box, usually the one just cleared; returning true consumes the key.
                    // The first box never matches, so delete there falls through to the EditText.
                    boxes[i - 1].setText("");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
