/*
 * Shows a two-row checkable list, cut oil and power or restore, for a car whose id, IMEI and
 * equipment list arrive as intent extras from start. Tapping confirm goes through the base class's
 * network check with submitOilSetting as its retry callback. That method turns the checked row
 * into a state index and asks the presenter to switch the oil supply for carId. The presenter
 * answers through showOilSwitched, which toasts and closes the screen.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.nbean.OptItemBean;
import com.garnera.lewei.ui.monitor.carcontrol.OilSwitchContract;
import com.garnera.lewei.ui.monitor.model.AdvOptionYDAModel;
import com.garnera.lewei.ui.monitor.presenter.AdvOptionYDAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.ErrorLayout;
import com.garnera.lewei.widget.OptionListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdvOptionYDActivity extends BaseAppActivity<AdvOptionYDAPresenter, AdvOptionYDAModel> implements
        View.OnClickListener, OilSwitchContract.View2 {
    @Bind(R.id.head)
    TextView headView;
    @Bind(R.id.item_list)
    RecyclerView itemList;
    @Bind(R.id.error_layout)
    ErrorLayout errorLayout;
    @Bind(R.id.confirm)
    Button confirmButton;
    private String imei = "";
    private int carId;

    private OptionListAdapter adapter;

    private List<CarInfoWithEquBean.DataBean.EqsBean> eqsBeanList = new ArrayList<>();
    private List<String> itemNames = new ArrayList<>();
    private ArrayList<OptItemBean> optItems = new ArrayList<>();

    /**
     * Callers should launch the screen here, because initView reads back the same three extra
     * keys; the cast requires the given list to be Serializable, as ArrayList is.
     */
    public static void start(Context context, String imei, int carId, List<CarInfoWithEquBean.DataBean.EqsBean>
            eqsBeanList) {
        Intent intent = new Intent(context, AdvOptionYDActivity.class);
        intent.putExtra("imei", imei);
        intent.putExtra("carid", carId);
        intent.putExtra("eqsBean_list", (Serializable) eqsBeanList);
        context.startActivity(intent);
    }

    /**
     * The two rows differ only in their label, and the adapter receives this activity twice, as
     * its first and third argument.
     */
    private void setupList() {
        int color = getResources().getColor(R.color.item_333333);

        optItems.add(new OptItemBean("断油断电", color, false, "", "",
                "", false, true, R.drawable.cb_xze));
        optItems.add(new OptItemBean("恢复", color, false, "", "",
                "", false, true, R.drawable.cb_xze));

        itemList.addItemDecoration(new DividerItemDecoration(this,
                1, DisplayUtil.dip2px(15),
                R.drawable.item_break_shape));
        itemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionListAdapter(this, optItems, this);
        itemList.setAdapter(adapter);
    }

    private void submitOilSetting() {
        // 3 means nothing was selected; otherwise the index of the checked option
        int openState = 3;
        // If more than one holder is checked, the last one in adapter.viewHolders wins; for
        // example, only the second holder checked gives openState 1.
        for (OptionListAdapter.OptionViewHolder holder : adapter.viewHolders) {
            if (holder.checkBox.isChecked()) {
                openState = adapter.viewHolders.indexOf(holder);
            }
        }
        if (openState == 3) {
            Toast.makeText(this, "请选择断油电/恢复！", Toast.LENGTH_SHORT).show();
        } else {
            // The value sent is that holder's position in adapter.viewHolders, together with
            // carId, which is 0 when the extra was absent.
            mPresenter.setOnOffOil(carId, openState);
        }
    }

    /**
     * Shows a saved-successfully toast and finishes, closing this screen.
     */
    @Override
    public void showOilSwitched() {
        super.showShortToast("保存成功！");
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_optnormal;
    }

    @Override
    public void initPresenter() {
        // Connects the inherited presenter to this activity as its view and to the inherited
        // model.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        headView.setText("断油断电");
        confirmButton.setVisibility(View.VISIBLE);
        // Extras are read with the same keys that start writes, and carId falls back to 0 if its
        // extra is missing.
        imei = this.getIntent().getStringExtra("imei");
        carId = this.getIntent().getIntExtra("carid", 0);
        eqsBeanList = (List<CarInfoWithEquBean.DataBean.EqsBean>) this.getIntent().getSerializableExtra
                ("eqsBean_list");
        for (CarInfoWithEquBean.DataBean.EqsBean bean : eqsBeanList) {
            String itemName = "设备" + bean.getImei() + " " + bean.getModelType();
            itemNames.add(itemName);
        }
        // optItems is appended to on each call, so setupList must run only once per activity
        // instance to keep exactly two rows.
        setupList();
    }

    @Override
    @OnClick({R.id.confirm, R.id.but_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The submission is not run directly: it is handed to checkNetworkThen together
                // with errorLayout, so that base-class check decides when submitOilSetting runs.
                checkNetworkThen(errorLayout, new ErrorLayout.OnRetryListener() {
                    @Override
                    public void retry() {
                        submitOilSetting();
                    }
                });
                break;
            case R.id.but_back:
                finish();
                break;
            default:
        }
    }
}
