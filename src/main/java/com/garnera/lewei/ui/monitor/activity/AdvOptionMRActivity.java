/*
 * Lets the user choose which of a car's devices is its default. start passes the car id and the
 * device list in the intent. initView turns each device into a labelled checkbox row and asks the
 * presenter for the current default; the answer comes back through showDefaultEqpt, which checks
 * the matching row. Confirm runs submit, which maps the checked row back to a device IMEI and
 * sends it through the presenter; showResult then shows a success toast and closes the screen.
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
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.QueryDefaultEquBean;
import com.garnera.lewei.bean.nbean.OptItemBean;
import com.garnera.lewei.ui.monitor.carcontrol.DefaultEquipContract;
import com.garnera.lewei.ui.monitor.model.AdvOptionMRAModel;
import com.garnera.lewei.ui.monitor.presenter.AdvOptionMRAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.ErrorLayout;
import com.garnera.lewei.widget.OptionListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 高级选项--默认设备
 */
public class AdvOptionMRActivity extends BaseAppActivity<AdvOptionMRAPresenter, AdvOptionMRAModel> implements View.OnClickListener, DefaultEquipContract.View2 {

    @Bind(R.id.head)
    TextView titleView;
    @Bind(R.id.item_list)
    RecyclerView itemList;
    @Bind(R.id.confirm)
    Button confirmButton;
    @Bind(R.id.tv_tip_t)
    TextView tvTipTitle;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.error_layout)
    ErrorLayout errorLayout;

    private OptionListAdapter adapter;
    private int carId;
    /**
     * Row labels, one per device and in the same order as eqsBeans. submit relies on that order to
     * map a row back to its device.
     */
    private List<String> imeiList = new ArrayList<>();
    private ArrayList<OptItemBean> optItems = new ArrayList<>();
    /**
     * An empty string means no device has been chosen; submit checks for it before sending
     * anything.
     */
    private String selectedImei = "";

    private List<CarInfoWithEquBean.DataBean.EqsBean> eqsBeans = new ArrayList<>();


    /**
     * Must run after imeiList is filled, because each label becomes one unchecked checkbox row in
     * the adapter.
     */
    private void initList() {
        int color = getResources().getColor(R.color.item_333333);
        for (String label : imeiList) {
            optItems.add(new OptItemBean(label, color, false, "", "", "", false, true, R.drawable.cb_xze));
        }

        itemList.addItemDecoration(new DividerItemDecoration(
                this, 1, DisplayUtil.dip2px(15.0F), R.drawable.item_break_shape));
        itemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionListAdapter(this, optItems, this);
        itemList.setAdapter(adapter);
    }

    public static void start(Context context, int carid, List<CarInfoWithEquBean.DataBean.EqsBean> list) {
        Intent intent = new Intent(context, AdvOptionMRActivity.class);
        intent.putExtra("carid", carid);
        // The list is cast to Serializable, so the caller must pass a serializable List such as
        // ArrayList; otherwise the cast throws.
        intent.putExtra("eqsBean_list", (Serializable) list);
        context.startActivity(intent);
    }


    private void submit() {
        // 取选中的设备串号
        for (OptionListAdapter.OptionViewHolder v : adapter.viewHolders) {
            if (v.checkBox.isChecked()) {
                int position = adapter.viewHolders.indexOf(v);
                selectedImei = eqsBeans.get(position).getImei();
            }
        }

        // selectedImei is kept between calls, so it is empty here only when no submit so far has
        // found a checked row.
        if ("".equals(selectedImei)) {
            showShortToast("请选择设备！");
        } else {
            mPresenter.setDefaultEqpt(carId, selectedImei);
        }
    }


    @Override
    public void showResult(BaseBean baseBean) {

        showShortToast("保存成功！");
        finish();
    }


    @Override
    public void showDefaultEqpt(QueryDefaultEquBean.DataBean data) {
        for (OptionListAdapter.OptionViewHolder v : adapter.viewHolders) {
            String s = v.titleView.getText().toString();
            // Rows are matched by their text. For example, the label 设备123 X contains the IMEI
            // 123, so that row is checked and every row without it is unchecked.
            v.checkBox.setChecked(s.contains(data.getImei()));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_optnormal;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleView.setText("默认设置");
        confirmButton.setVisibility(View.VISIBLE);
        tvTipTitle.setText("备注：");
        tvTip.setText("默认设备为该辆车默认显示的设备和默认追踪的设备");

        carId = getIntent().getIntExtra("carid", 0);
        // The device list comes back through getSerializableExtra. The loop that follows assumes
        // it is non-null, so start must always supply a list.
        eqsBeans = (List<CarInfoWithEquBean.DataBean.EqsBean>) getIntent().getSerializableExtra("eqsBean_list");
        for (CarInfoWithEquBean.DataBean.EqsBean eb : eqsBeans) {
            String eq = "设备" + eb.getImei() + " " + eb.getModelType();
            imeiList.add(eq);
        }
        initList();

        // The default-device query goes through checkNetworkThen with errorLayout, and the same
        // callback is used as the retry action.
        checkNetworkThen(errorLayout, new ErrorLayout.OnRetryListener() {
            @Override
            public void retry() {
                mPresenter.queryDefaultEqpt(carId);
            }
        });

    }


    @OnClick({R.id.confirm, R.id.but_back})
    @Override
    public void onClick(View view) {
        // Only the confirm and back ids are handled; any other id is ignored.
        switch (view.getId()) {
            case R.id.confirm:
                submit();
                break;
            case R.id.but_back:
                finish();
                break;
        }
    }
}
