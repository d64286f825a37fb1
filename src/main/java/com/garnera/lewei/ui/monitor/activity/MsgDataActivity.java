/*
 * Shows a message menu for one vehicle. launch packs the style type, license number, imei and car
 * id into extras, and initView reads them back under the same keys. The two rows open the alarm
 * list with style and license, or the option list with imei and car id.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.msgmgr.activity.MsgAlarmActivity;

public class MsgDataActivity extends BaseAppActivity {


    @Bind(R.id.head)
    TextView headTitle;
    /**
     * styleType defaults to 0 when the extra is absent. The car id key is "carid" in both launch
     * and initView, so a caller that does not use launch must spell it the same way.
     */
    private int styleType;
    private String licenseNum;
    private String carId;
    private String imei;
    public static void launch(Context c, int styleType, String licenseNum, String imei, String carId) {
        Intent intent = new Intent(c, MsgDataActivity.class);
        intent.putExtra("style_type", styleType);
        intent.putExtra("licenseNum", licenseNum);
        intent.putExtra("imei",imei);
        intent.putExtra("carid",carId);
        c.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_data;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        headTitle.setText("消息资料");
        styleType = getIntent().getIntExtra("style_type", 0);
        licenseNum = getIntent().getStringExtra("licenseNum");
        imei = getIntent().getStringExtra("imei");
        carId = getIntent().getStringExtra("carid");
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.but_back,R.id.ll_baojing,R.id.ll_zhilin})
    public void onClick(View v) {
        // Each bound id routes to one screen; an id outside these three does nothing.
        switch (v.getId()) {
            case R.id.but_back:
                onBackPressed();
                break;
            case R.id.ll_baojing:
                MsgAlarmActivity.start(this, styleType, licenseNum);
                break;
            case R.id.ll_zhilin:
                AdvOptionZlListActivity.start(this, imei, carId);
                break;
        }

    }
}
