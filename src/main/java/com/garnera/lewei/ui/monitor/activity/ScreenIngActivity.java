/*
 * Edits two filter flags. initView seeds the check boxes from the isStop and isAlarm extras, which
 * default to true. onBackPressed, reached from the back key or the back button, returns their
 * current states under the same keys with RESULT_OK, so the caller reads them in onActivityResult.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;

public class ScreenIngActivity extends BaseAppActivity {


    @Bind(R.id.head)
    TextView headTitle;
    @Bind(R.id.check_address)
    CheckBox addressCheck;
    @Bind(R.id.item_check)
    CheckBox itemCheck;

    /**
     * These hold only the incoming values; the result is read from the check boxes, so changes
     * made on screen are what the caller receives.
     */
    private boolean isStop = true;
    private boolean isAlarm = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_screening;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        headTitle.setText("筛选");
        isStop = getIntent().getBooleanExtra("isStop", true);
        isAlarm = getIntent().getBooleanExtra("isAlarm", true);
        addressCheck.setChecked(isStop);
        itemCheck.setChecked(isAlarm);
    }

    @Override
    public void onBackPressed() {
        // Every exit through back reports RESULT_OK, even when nothing was changed.
        Intent intent = new Intent();
        intent.putExtra("isStop", addressCheck.isChecked());
        intent.putExtra("isAlarm", itemCheck.isChecked());
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.but_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                onBackPressed();
                break;
        }

    }
}
