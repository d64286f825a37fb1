/*
 * Sends an arm or disarm command for one car. start passes only the car id. initView fills a fixed
 * two-row checkbox list, with arm first and disarm second. Confirm hands submit to
 * checkNetworkThen; submit turns the checked row into a command code for the presenter, and
 * showResult shows a success toast and closes the screen.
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
import com.garnera.lewei.bean.nbean.OptItemBean;
import com.garnera.lewei.ui.monitor.carcontrol.DefenseContract;
import com.garnera.lewei.ui.monitor.model.AdvOptionSFAModel;
import com.garnera.lewei.ui.monitor.presenter.AdvOptionSFAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.ErrorLayout;
import com.garnera.lewei.widget.OptionListAdapter;

import java.util.ArrayList;

/**
 * 高级选项--设防
 */
public class AdvOptionSFActivity extends BaseAppActivity<AdvOptionSFAPresenter, AdvOptionSFAModel> implements View.OnClickListener, DefenseContract.View2 {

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
     * Row order matters: submit treats index 0 as arm and any other index as disarm.
     */
    private ArrayList<OptItemBean> optItems = new ArrayList<>();

    private void initList() {
        int color = getResources().getColor(R.color.item_333333);
        optItems.add(new OptItemBean("设防", color, false, "", "", "", false, true, R.drawable.cb_xze));
        optItems.add(new OptItemBean("撤防", color, false, "", "", "", false, true, R.drawable.cb_xze));

        itemList.addItemDecoration(new DividerItemDecoration(
                this, 1, DisplayUtil.dip2px(15.0F), R.drawable.item_break_shape));
        itemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionListAdapter(this, optItems, this);
        itemList.setAdapter(adapter);
    }

    public static void start(Context context, int carid) {
        Intent intent = new Intent(context, AdvOptionSFActivity.class);
        intent.putExtra("carid", carid);
        context.startActivity(intent);
    }


    private void submit() {
        // 3 means no row is checked. The valid codes are 1 for row 0 (arm) and 0 for row 1
        // (disarm). For example, checking the second row gives indexOf 1, so op becomes 0. If both
        // rows are checked, the later row decides.
        int op = 3;
        for (OptionListAdapter.OptionViewHolder v : adapter.viewHolders) {
            if (v.checkBox.isChecked()) {
                op = adapter.viewHolders.indexOf(v) == 0 ? 1 : 0;
            }
        }

        // The sentinel stops a request from being sent with no choice made.
        if (op == 3) showShortToast("请选择设防/撤防！");
        else
            mPresenter.setOnOffDefense(carId, op);
    }


    @Override
    public void showResult(BaseBean baseBean) {
        showShortToast("保存成功！");
        finish();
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
        titleView.setText("一键设防");
        confirmButton.setVisibility(View.VISIBLE);
        tvTipTitle.setText("提示：");
        tvTip.setText("请确认该设备支持该项指令设置。");

        // The car id defaults to 0 when the intent does not carry one.
        carId = getIntent().getIntExtra("carid", 0);
        initList();
    }


    @OnClick({R.id.confirm, R.id.but_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // submit is passed as the retry callback, so sending the command goes through
                // checkNetworkThen's network handling with errorLayout.
                checkNetworkThen(errorLayout, new ErrorLayout.OnRetryListener() {
                    @Override
                    public void retry() {
                        submit();
                    }
                });
                break;
            case R.id.but_back:
                finish();
                break;
        }
    }
}
