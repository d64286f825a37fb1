/*
 * Shows a styled dialog with an optional title and a message. The constructor only stores the two
 * strings; onCreate inflates the layout, binds the views and fills them, and onStop unbinds the
 * fields.
 */
package com.garnera.lewei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garnera.lewei.R;

public class DialogToast extends Dialog {
    @Bind(R.id.tv_msg)
    TextView mTvMsg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    private String mTitle,mMsg;
    public DialogToast(Context context,String title,String msg) {
        super(context, R.style.DialogToast);
        this.mTitle=title;
        this.mMsg=msg;
    }
    /**
     * Must run after ButterKnife.bind, since both TextViews are null until then. An empty or null
     * title hides the title view, while an empty message leaves the layout's own text.
     */
    private void initView() {
        if(TextUtils.isEmpty(mTitle)){
            mTvTitle.setVisibility(View.GONE);
        }else{
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(mTitle);
        }
        if(!TextUtils.isEmpty(mMsg)){
            mTvMsg.setText(mMsg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialogtoast);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ButterKnife.unbind(this);
    }
}
