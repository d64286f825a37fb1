/*
 * Edits alarm settings: a phone number plus nine rows, where row 0 is a typed speed limit and rows
 * 1-8 are each an option picked from a list. initView fills the picker labels and calls
 * mPresenter.queryPer. showAlarmInfo copies the returned values into alarmValues in row order and
 * builds the list. saveSettings reads the rows back by position, turns labels into codes with
 * mapAlarmOption, checks the speed and calls mPresenter.setPer. showSaveResult shows a toast and
 * closes the screen.
 */
package com.garnera.lewei.ui.mine.activity;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.pickerutil.picker.PickerDialog;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryPerBean;
import com.garnera.lewei.ui.equmgr.adapter.OptionAdapter;
import com.garnera.lewei.ui.mine.contract.AlarmContract;
import com.garnera.lewei.ui.mine.model.AlarmOptAModel;
import com.garnera.lewei.ui.mine.presenter.AlarmOptAPresenter;
import com.garnera.lewei.util.DialogUtil;
import com.garnera.lewei.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 报警设置
 */
public class AlarmOptActivity extends BaseAppActivity<AlarmOptAPresenter, AlarmOptAModel> implements View.OnClickListener,AlarmContract.View{
    /**
     * These four fields are assigned by AlarmOptActivity$$ViewBinder when the activity binds its
     * layout.
     */
    @Bind(R.id.head)TextView headView;
    @Bind(R.id.item_title)TextView phoneTitleView;
    @Bind(R.id.item_et) EditText phoneEdit;
    @Bind(R.id.item_list)RecyclerView itemListView;
    /**
     * Stays null until showAlarmInfo calls initList; saveSettings and the row pickers depend on
     * it.
     */
    private OptionAdapter adapter;
    /**
     * Nine row titles whose order sets the row indices. saveSettings, showAlarmInfo and the click
     * switch in initList all rely on these same positions.
     */
    private String[] alarmNames={"超速报警值","断电报警","脱落报警","离线报警","离省报警","上线报警","行驶报警","超速报警","停车报警"};
    /**
     * Filled by showAlarmInfo in alarmNames order and handed to OptionAdapter as the rows'
     * starting values.
     */
    private ArrayList<String> alarmValues=new ArrayList<>();
    /**
     * Holds the three labels that initView adds; every row picker offers this list, and
     * mapAlarmOption knows exactly these three.
     */
    private List<String> pickerOptions=new ArrayList<>();
    private List<String> pushOptions=new ArrayList<>();

    // Maps a picked option label to its code; any other text is passed through unchanged
    private String mapAlarmOption(String origin){
        String code=origin;
        // For example, the second label in pickerOptions becomes "1" and the third becomes "2";
        // the cases match the labels initView adds.
        switch (origin){
            case "不报警":
                code="0";
                break;
            case "仅消息推送报警":
                code="1";
                break;
            case "消息推送+短信报警":
                code="2";
                break;
        }
        return code;
    }
    /**
     * Reads rows by position, so adapter.holders must hold rows 0-8. Runs from confirm and from
     * the save choice of the back dialog; does nothing until showAlarmInfo has built the list.
     */
    private void saveSettings(){
        if(adapter==null){
            return;
        }
        String telephone=phoneEdit.getText().toString();
        // Row 0 is read from its editText and rows 1-8 from contentText, which lines up with new
        // int[]{0} and new int[]{1,...,8} in initList.
        String overSpeed=adapter.holders.get(0).editText.getText().toString();
        String wireOutageOpt=mapAlarmOption(adapter.holders.get(1).contentText.getText().toString());
        String wirelessFallOffOpt=mapAlarmOption(adapter.holders.get(2).contentText.getText().toString());
        String offlineOpt=mapAlarmOption(adapter.holders.get(3).contentText.getText().toString());
        String leaveProvinceOpt=mapAlarmOption(adapter.holders.get(4).contentText.getText().toString());
        String onlineOpt=mapAlarmOption(adapter.holders.get(5).contentText.getText().toString());
        String driverOpt=mapAlarmOption(adapter.holders.get(6).contentText.getText().toString());
        String overSpeedOpt=mapAlarmOption(adapter.holders.get(7).contentText.getText().toString());
        String stopOpt=mapAlarmOption(adapter.holders.get(8).contentText.getText().toString());
        // An empty field is caught before tryInteger runs, so the checks below only see text that
        // was actually typed.
        if (TextUtils.isEmpty(overSpeed)) {
            ToastUitl.showShort("请输入速度");
            return;
        }
        // The valid range is 1-200. For example, 0 gets its own message and 201 gets the range
        // message. overSpeed is sent as the typed text, not as speed.
        Integer  speed=FormatUtil.tryInteger(overSpeed);
        if(speed==0){
            ToastUitl.showShort("请输入大于0数值");
            return;
        }
        // The speed<=0 side also catches negative numbers; for example, -5 gets the 0-200 message.
        if(speed>200||speed<=0){
            ToastUitl.showShort("请输入0-200数值");
            return;
        }

        // Arguments go in the order phone number, speed text, then the eight codes for rows 1-8.
        // Any change to the row order in alarmNames has to be matched here.
        mPresenter.setPer(telephone,overSpeed,wireOutageOpt,wirelessFallOffOpt,offlineOpt,leaveProvinceOpt,onlineOpt,driverOpt,overSpeedOpt,stopOpt);
    }
    /**
     * Runs from showAlarmInfo after alarmValues holds all nine values. The adapter is built with
     * alarmNames, alarmValues and pickerOptions. Each call adds another divider decoration to
     * itemListView.
     */
    private void initList(){
        itemListView.addItemDecoration(new DividerItemDecoration(
                this,1, DisplayUtil.dip2px(15),R.drawable.item_break_shape));
        itemListView.setLayoutManager(new LinearLayoutManager(this));
        // The hint and unit arrays have one entry per row: row 0 gets the 0-200 hint and the unit
        // text, and rows 1-8 get empty strings.
        adapter=new OptionAdapter(this, alarmNames, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag is cast to int and selects the row. Rows 1-8 each open a
                // PickerDialog over pickerOptions and write the picked label into that row's
                // contentText, which saveSettings later maps to a code. Any other tag does
                // nothing.
                switch ((int)v.getTag()){
                    case 1:
                        new PickerDialog(AlarmOptActivity.this, pickerOptions, 0, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String picked) {
                                adapter.holders.get(1).contentText.setText(picked);
                            }
                        }).show();
                        break;
                    case 2:
                        new PickerDialog(AlarmOptActivity.this, pickerOptions, 0, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String picked) {
                                adapter.holders.get(2).contentText.setText(picked);
                            }
                        }).show();
                        break;
                    case 3:
                        new PickerDialog(AlarmOptActivity.this, pickerOptions, 0, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String picked) {
                                adapter.holders.get(3).contentText.setText(picked);
                            }
                        }).show();
                        break;
                    case 4:
                        new PickerDialog(AlarmOptActivity.this, pickerOptions, 0, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String picked) {
                                adapter.holders.get(4).contentText.setText(picked);
                            }
                        }).show();
                        break;
                    case 5:
                        new PickerDialog(AlarmOptActivity.this, pickerOptions, 0, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String picked) {
                                adapter.holders.get(5).contentText.setText(picked);
                            }
                        }).show();
                        break;
                    case 6:
                        new PickerDialog(AlarmOptActivity.this, pickerOptions, 0, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String picked) {
                                adapter.holders.get(6).contentText.setText(picked);
                            }
                        }).show();
                        break;
                    case 7:
                        new PickerDialog(AlarmOptActivity.this, pickerOptions, 0, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String picked) {
                                adapter.holders.get(7).contentText.setText(picked);
                            }
                        }).show();
                        break;
                    case 8:
                        new PickerDialog(AlarmOptActivity.this, pickerOptions, 0, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String picked) {
                                adapter.holders.get(8).contentText.setText(picked);
                            }
                        }).show();
                        break;
                }
            }
        },new int[]{1,2,3,4,5,6,7,8},null,new int[]{0},
                new String[]{"请输入0-200数值",
                        "", "", "", "", "", "", "", ""
                }, new String[]{"公里/小时",
                    "", "", "", "", "", "", "", ""
        }, alarmValues,pickerOptions);
              itemListView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarmoption;
    }

    @Override
    public void initPresenter() {
        // Links this activity and mModel into the presenter that initView and saveSettings call.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        headView.setText("报警设置");
        phoneTitleView.setText("手机号码");
        phoneEdit.setHint("请输入手机号码");
        pushOptions.add("不报警");pushOptions.add("仅消息推送报警");
        // The labels go into the same list instance that initList later passes to OptionAdapter,
        // so they are in place before queryPer's result builds the rows.
        pickerOptions.add("不报警");pickerOptions.add("仅消息推送报警");pickerOptions.add("消息推送+短信报警");
        mPresenter.queryPer();
    }

    @Override
    public void showSaveResult(BaseBean baseBean) {
        // baseBean is not read: any call here shows the toast and closes the screen.
        showShortToast("保存成功");
        finish();
    }

    @Override
    public void showAlarmInfo(QueryPerBean.DataBean dataBean) {
        // On an empty list, add with an index appends, so the list ends up in alarmNames order:
        // index 0 is the speed value and 1-8 are the option settings.
        alarmValues.add(0,dataBean.getOverSpeed());
        alarmValues.add(1,dataBean.getWireOutageOpt());
        alarmValues.add(2,dataBean.getWirelessFallOffOpt());
        alarmValues.add(3,dataBean.getOfflineOpt());
        alarmValues.add(4,dataBean.getLeaveProvinceOpt());
        alarmValues.add(5,dataBean.getOnlineOpt());
        alarmValues.add(6,dataBean.getDriverOpt());
        alarmValues.add(7,dataBean.getOverSpeedOpt());
        alarmValues.add(8,dataBean.getStopOpt());
        phoneEdit.setText(dataBean.getTelephone());
        phoneEdit.setVisibility(View.VISIBLE);
        // initList reads alarmValues, so it runs only after all nine values are in place.
        initList();
    }

    @OnClick({R.id.confirm,R.id.but_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.confirm:
                saveSettings();
                break;
            case R.id.but_back:
                // The back button asks whether to save instead of closing at once.
                DialogUtil.showTwoButtonDialog(this, "提示","是否保存当前设置","保存","不保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Saving goes through saveSettings, so the screen closes only through
                        // showSaveResult. A failed check, or a list that is not built yet, leaves
                        // the screen open.
                        saveSettings();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The other choice closes the screen without sending anything.
                        finish();
                    }
                });
                break;
        }
    }
}
