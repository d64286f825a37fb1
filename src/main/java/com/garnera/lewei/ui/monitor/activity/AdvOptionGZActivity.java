/*
 * Edits three alarm switches (driving, online, parking) for one device of a car. bindViews looks
 * up the rows of a fixed layout by id and titles them. initView reads the car id, imei and device
 * list from the intent, builds "imei model" names, and either shows an empty choice or has the
 * presenter fetch the device's settings. showAttent stores the answer in the string fields, and
 * refreshViews copies those fields onto the screen. Picking a device clears attentId and fetches
 * again. Saving copies the checkboxes back into the fields and sends them with attentId. The save
 * button stays disabled until showErrorTip turns it back on or showResult closes the screen.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonwidget.pickerutil.picker.PickerDialog;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.QueryAttentBean;
import com.garnera.lewei.ui.monitor.carcontrol.AttentContract;
import com.garnera.lewei.ui.monitor.model.AdvOptionGZAModel;
import com.garnera.lewei.ui.monitor.presenter.AdvOptionGZAPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvOptionGZActivity extends BaseAppActivity<AdvOptionGZAPresenter, AdvOptionGZAModel> implements View.OnClickListener, AttentContract.View2 {
    // 车辆id
    private int carId;

    // 标题
    private TextView titleView;
    private ImageView backView;

    // 设备选择
    private RelativeLayout itemShebei;
    private TextView shebeiTitle;
    private TextView shebeiContent;
    private RelativeLayout shebeiGo;

    // 行驶报警
    private RelativeLayout itemXingshi;
    private TextView xingshiTitle;
    private CheckBox xingshiCheck;

    // 上线报警
    private RelativeLayout itemShangxian;
    private TextView shangxianTitle;
    private CheckBox shangxianCheck;

    // 停车报警
    private RelativeLayout itemTingche;
    private TextView tingcheTitle;
    private CheckBox tingcheCheck;

    // 保存
    private Button confirm;

    // 传入当前设备
    private String imei = "";

    // 车辆绑定的设备集合，选项使用
    private List<CarInfoWithEquBean.DataBean.EqsBean> eqsBeans = new ArrayList<>();
    /**
     * Entries are "imei model", separated by one space, which extractImei relies on.
     */
    private List<String> deviceNames = new ArrayList<>();

    // 关注数据
    private String attentId = "";
    /**
     * Each holds "1" for on; refreshViews ticks a box only for "1", and saveAttent writes "1" or
     * "0".
     */
    private String stopOpt = "";// 停车报警
    private String driverOpt = "";// 行驶报警
    private String onlineOpt = "";// 上线报警

    // 取设备名中第一个空格前的 imei
    private String extractImei(String s) {
        // initView builds every name with a space after the imei, so "123 A" gives "123". Text
        // without a space makes indexOf return -1, and substring then throws.
        return s.substring(0, s.indexOf(" "));
    }

    // 初始化视图
    private void bindViews() {
        // Views are looked up by hand, so initView must call this before anything reads or sets a
        // view.
        titleView = (TextView) findViewById(R.id.head);
        backView = (ImageView) findViewById(R.id.but_back);
        titleView.setText("关注设置");
        backView.setOnClickListener(this);

        confirm = (Button) findViewById(R.id.confirm);
        confirm.setText("保存");
        confirm.setOnClickListener(this);

        // 设备选择
        itemShebei = (RelativeLayout) findViewById(R.id.shebei);
        shebeiTitle = (TextView) itemShebei.findViewById(R.id.item_title);
        shebeiContent = (TextView) itemShebei.findViewById(R.id.item_content);
        shebeiGo = (RelativeLayout) itemShebei.findViewById(R.id.item_jin);

        shebeiTitle.setText("选择设备");
        // The tag is the Integer 0; onClick compares its toString with "0".
        shebeiGo.setTag(0);
        shebeiGo.setVisibility(View.VISIBLE);
        shebeiGo.setOnClickListener(this);

        // 行驶报警
        itemXingshi = (RelativeLayout) findViewById(R.id.xingshi);
        xingshiTitle = (TextView) itemXingshi.findViewById(R.id.item_title);
        // The three checkboxes have no listeners; their state is read only when saving.
        xingshiCheck = (CheckBox) itemXingshi.findViewById(R.id.item_check);
        xingshiCheck.setVisibility(View.VISIBLE);
        xingshiTitle.setText("行驶报警");

        // 上线报警
        itemShangxian = (RelativeLayout) findViewById(R.id.shangxian);
        shangxianTitle = (TextView) itemShangxian.findViewById(R.id.item_title);
        shangxianCheck = (CheckBox) itemShangxian.findViewById(R.id.item_check);
        shangxianCheck.setVisibility(View.VISIBLE);
        shangxianTitle.setText("上线报警");

        // 停车报警
        itemTingche = (RelativeLayout) findViewById(R.id.tingche);
        tingcheTitle = (TextView) itemTingche.findViewById(R.id.item_title);
        tingcheCheck = (CheckBox) itemTingche.findViewById(R.id.item_check);
        tingcheCheck.setVisibility(View.VISIBLE);
        tingcheTitle.setText("停车报警");
    }

    public static void start(Context context, int carid, String imei, List<CarInfoWithEquBean.DataBean.EqsBean> eqsBeans) {
        Intent starter = new Intent(context, AdvOptionGZActivity.class);
        starter.putExtra("carid", carid);
        starter.putExtra("imei", imei);
        starter.putExtra("eqsBean_list", (Serializable) eqsBeans);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advoption_gz;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        bindViews();
        carId = getIntent().getIntExtra("carid",0);
        imei = getIntent().getStringExtra("imei");
        // Expects the list that start put in the intent under "eqsBean_list".
        eqsBeans = (List<CarInfoWithEquBean.DataBean.EqsBean>) getIntent().getSerializableExtra("eqsBean_list");

        for (CarInfoWithEquBean.DataBean.EqsBean bean : eqsBeans) {
            String name = bean.getImei() + " " + bean.getModelType();
            deviceNames.add(name);
        }

        // With no imei there is nothing to fetch, so the screen shows the prompt text and unticked
        // boxes right away.
        if ("".equals(imei)) {
            refreshViews();
        } else {
            mPresenter.queryAttent(imei);
        }
    }

    private void refreshViews() {
        if ("".equals(imei)) {
            shebeiContent.setText("请选择设备");
        } else {
            for (String name : deviceNames) {
                // No break, so the last name that contains imei is the one shown.
                if (name.contains(imei)) {
                    shebeiContent.setText(name);
                }
            }
        }

        xingshiCheck.setChecked("1".equals(driverOpt));
        shangxianCheck.setChecked("1".equals(onlineOpt));
        tingcheCheck.setChecked("1".equals(stopOpt));
    }

    private void saveAttent() {
        // Writes the checkbox states back into the fields before sending. attentId stays "" until
        // a query for the current device returns data.
        driverOpt = (xingshiCheck.isChecked()) ? "1" : "0";
        onlineOpt = (shangxianCheck.isChecked()) ? "1" : "0";
        stopOpt = (tingcheCheck.isChecked()) ? "1" : "0";
        // attentId is sent as "" when no settings have been read for this device.
        mPresenter.setAttent(attentId, carId, imei, driverOpt, onlineOpt, stopOpt);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.confirm:
                // The switch runs on the button's text, which bindViews set to "保存".
                String btn = ((Button) v).getText().toString();
                switch (btn) {
                    case "保存":
                        saveAttent();
                        // Disabled after sending to block duplicate saves. showResult closes the
                        // screen on success; a failure (showErrorTip) enables it again.
                        confirm.setEnabled(false);
                        break;
                }
                break;
            case R.id.item_jin:
                // Finds the position of the current device to preselect in the picker; with no
                // match it stays 0.
                int index = 0;
                for (String name : deviceNames) {
                    index = name.contains(imei) ? deviceNames.indexOf(name) : index;
                }
                switch (v.getTag().toString()) {
                    case "0":
                        PickerDialog dialog = new PickerDialog(this, deviceNames, index, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String pack) {
                                shebeiContent.setText(pack);
                                imei = extractImei(pack);
                                // the record id read for the device picked before is not this one's
                                attentId = "";
                                // 根据 imei 查询报警设置
                                mPresenter.queryAttent(imei);
                            }
                        });
                        dialog.show();
                        break;
                }
                break;
        }
    }

    @Override
    public void showErrorTip(String msg) {
        super.showErrorTip(msg);
        confirm.setEnabled(true);
    }

    @Override
    public void showResult(BaseBean baseBean) {
        showShortToast("保存成功");
        finish();
    }

    @Override
    public void showAttent(QueryAttentBean.DataBean dataBean) {
        // A null answer keeps the current values and still refreshes. A non-null answer also
        // replaces imei with the one returned.
        if (dataBean != null) {
            attentId = dataBean.getId();
            stopOpt = dataBean.getStopOpt();
            driverOpt = dataBean.getDriverOpt();
            imei = dataBean.getImei();
            onlineOpt = dataBean.getOnlineOpt();
        }
        refreshViews();
    }
}
