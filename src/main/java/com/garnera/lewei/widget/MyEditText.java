/*
 * A plain EditText subclass that adds no behaviour; its one constructor is the one that layout
 * inflation uses.
 */
package com.garnera.lewei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The account and password fields of the login screen. Clearing the account and showing the
 * password are done by the screen's own buttons.
 */
public class MyEditText extends EditText {
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
