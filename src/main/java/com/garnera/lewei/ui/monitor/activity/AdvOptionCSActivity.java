/*
 * Edits the over-speed alarm of one device of a car. The screen has a device picker row, a
 * speed-limit input row and an on/off checkbox row. initView reads the car id, current imei and
 * device list from the intent. It builds "imei, model" names for the picker, and through
 * checkNetworkThen has the presenter fetch the current alarm setting, which showOverSpeed writes
 * into the input and checkbox. Picking another device changes imei and fetches its setting.
 * Confirm checks the typed limit and sends it with the checkbox state, and showResult closes the
 * screen once the save succeeds. Rows are reached through the adapters' viewHolders by position,
 * so row order matters.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonwidget.pickerutil.picker.PickerDialog;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.QueryOverSpeedBean;
import com.garnera.lewei.bean.nbean.OptItemBean;
import com.garnera.lewei.ui.monitor.carcontrol.OverSpeedContract;
import com.garnera.lewei.ui.monitor.model.AdvOptionCSAModel;
import com.garnera.lewei.ui.monitor.presenter.AdvOptionCSAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.ErrorLayout;
import com.garnera.lewei.widget.OptionListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvOptionCSActivity extends BaseAppActivity<AdvOptionCSAPresenter, AdvOptionCSAModel> implements View.OnClickListener, OverSpeedContract.View2 {
    @Bind(R.id.head)
    TextView titleView;
    @Bind(R.id.item_list)
    RecyclerView itemList;
    @Bind(R.id.item_list2)
    RecyclerView secondItemList;
    @Bind(R.id.confirm)
    Button confirmButton;
    @Bind(R.id.tv_tip_t)
    TextView tipTitleView;
    @Bind(R.id.tv_tip)
    TextView tipView;
    @Bind(R.id.error_layout)
    ErrorLayout errorLayout;

    /**
     * Rows of the first list: index 0 is the device picker, index 1 the limit input.
     */
    private ArrayList<OptItemBean> items;
    /**
     * Holds the single checkbox row, read at index 0.
     */
    private ArrayList<OptItemBean> secondItems;
    private OptionListAdapter adapter;
    private OptionListAdapter secondAdapter;
    private String imei = "";
    private int carId;
    private List<CarInfoWithEquBean.DataBean.EqsBean> eqsBeans = new ArrayList<>();
    /**
     * Entries are "imei, model", e.g. "123, A"; the picker shows them and onPicked splits them at
     * the comma.
     */
    private List<String> deviceNames = new ArrayList<>();

    public AdvOptionCSActivity() {
        items = new ArrayList<>();
        secondItems = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_optnormal2;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleView.setText("超速报警");
        confirmButton.setVisibility(View.VISIBLE);
        tipTitleView.setText("提示：");
        tipView.setText("请确认该设备支持该项指令设置，无线设备未开启实时监控时不支持超速报警设置");

        imei = getIntent().getStringExtra("imei");
        carId = getIntent().getIntExtra("carid", 0);
        // The list put in the intent by start; the loop below expects it to be present.
        eqsBeans = (List<CarInfoWithEquBean.DataBean.EqsBean>) getIntent().getSerializableExtra("eqsBean_list");
        for (CarInfoWithEquBean.DataBean.EqsBean bean : eqsBeans) {
            String name = bean.getImei() + ", " + bean.getModelType();
            deviceNames.add(name);
        }

        initItems();
        checkNetworkThen(errorLayout, new ErrorLayout.OnRetryListener() {
            @Override
            public void retry() {
                // Fetches the alarm setting for the imei received in the intent.
                mPresenter.queryOverSpeed(imei);
            }
        });
    }

    private void initItems() {
        String initialDev = "";
        for (String name : deviceNames) {
            // The last name that contains imei wins, e.g. imei "456" with names "123, A" and "456,
            // B" gives "456, B"; with no match the row starts empty.
            initialDev = name.contains(imei) ? name : initialDev;
        }
        int color = getResources().getColor(R.color.item_999999);
        items.add(new OptItemBean("选择设备", color, false, "", "", initialDev, true, false));
        // submitOverSpeed and showOverSpeed reach this row as viewHolders index 1, so it has to
        // stay second.
        items.add(new OptItemBean("超速报警值", color, true, "Km/h", "请输入数值", "", false, false));
        // 设置分割线
        itemList.addItemDecoration(new DividerItemDecoration(this, 1, DisplayUtil.dip2px(15), R.drawable.item_break_shape));
        itemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionListAdapter(this, items, this);
        itemList.setAdapter(adapter);

        // Reached as index 0 of secondAdapter's view holders, for both reading and setting the
        // checkbox.
        secondItems.add(new OptItemBean("开启超速报警", color, false, "", "", "", false, true));
        // 设置分割线
        secondItemList.addItemDecoration(new DividerItemDecoration(this, 1, DisplayUtil.dip2px(15), R.drawable.item_break_shape));
        secondItemList.setLayoutManager(new LinearLayoutManager(this));
        secondAdapter = new OptionListAdapter(this, secondItems, this);
        secondItemList.setAdapter(secondAdapter);
    }

    /**
     * The device list is cast to Serializable for the extra, so the list passed in must be
     * serializable.
     */
    public static void start(Context context, int id, String imei, List<CarInfoWithEquBean.DataBean.EqsBean> eqsBeans) {
        Intent intent = new Intent(context, AdvOptionCSActivity.class);
        intent.putExtra("carid", id);
        intent.putExtra("imei", imei);
        intent.putExtra("eqsBean_list", (Serializable) eqsBeans);
        context.startActivity(intent);
    }

    @OnClick({R.id.but_back, R.id.confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.confirm:
                //提交超速报警值与状态
                submitOverSpeed();
                break;
            case R.id.item_jin:
                String title = v.getTag().toString();
                switch (title) {
                    case "选择设备":
                        // Preselects the name equal to the text shown in row 0; with no match the
                        // picker starts at index 0. indexOf returns the first of equal names.
                        int init = 0;
                        for (String name : deviceNames) {
                            init = adapter.viewHolders.get(0).contentView.getText().equals(name)
                                    ? deviceNames.indexOf(name) : init;
                        }
                        PickerDialog dialog = new PickerDialog(this, deviceNames, init, new PickerDialog.onPickedListener() {
                            @Override
                            public void onPicked(String pack) {
                                adapter.viewHolders.get(0).contentView.setText(pack);
                                // Text before the first comma is the imei, e.g. "123, A" gives
                                // "123".
                                imei = pack.split(",")[0];
                                //查询超速报警
                                mPresenter.queryOverSpeed(imei);
                            }
                        });
                        dialog.show();
                        break;
                }
                break;
        }
    }

    private void submitOverSpeed() {
        int status = 0;
        // The checkbox state becomes status 1 when ticked and 0 otherwise.
        if (secondAdapter.viewHolders.get(0).checkBox.isChecked()) {
            status = 1;
        }
        String limit = adapter.viewHolders.get(1).inputView.getText().toString();
        // Empty input becomes "0", which the check below rejects with the greater-than-zero toast.
        if ("".equals(limit)) {
            limit = "0";
        }
        double dLimit = 0;
        // Text that is not a number, such as "abc", clears the input and stops the save.
        try {
            dLimit = Double.parseDouble(limit);
        } catch (Exception e) {
            showShortToast("请输入正确数值");
            adapter.viewHolders.get(1).inputView.setText("");
            return;
        }
        // Zero and negative values, e.g. "-5", stop here.
        if (dLimit <= 0) {
            showShortToast("超速报警值需大于0");
            return;
        }

        // The string as typed is sent, not dLimit, e.g. "80.0" goes out as "80.0".
        mPresenter.saveOverSpeed(carId, imei, limit, status);
    }

    @Override
    public void showResult(BaseBean baseBean) {
        showShortToast("设置成功");
        finish();
    }

    @Override
    public void showOverSpeed(QueryOverSpeedBean.DataBean dataBean) {
        int overSpeed = dataBean.getOverSpeed();
        String limit = "";
        // A stored value of 0 or less leaves the input empty rather than showing "0".
        if (overSpeed > 0) {
            limit = String.valueOf(dataBean.getOverSpeed());
        }
        adapter.viewHolders.get(1).inputView.setText(limit);

        String overSpeedOpt = dataBean.getOverSpeedOpt();
        // Only "1" ticks the box; null or any other value leaves it unticked.
        secondAdapter.viewHolders.get(0).checkBox.setChecked("1".equals(overSpeedOpt));
    }
}
