/*
 * Shows the advanced-settings menu for one car as six fixed rows, each opening a sub-screen for
 * that car. initView reads the car id and imei from the intent and builds the rows. Through
 * checkNetworkThen with a retry callback, it asks the presenter for the setting role and for the
 * car's devices. The presenter answers through showSettingRole and showCarInfoWithEqu, which store
 * the permission strings and device list that later row taps pass on. onClick tells rows apart by
 * their tag text. The power-cut row first goes through a verification screen, whose answer arrives
 * in onActivityResult.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.SettingRoleBean;
import com.garnera.lewei.bean.nbean.OptItemBean;
import com.garnera.lewei.ui.monitor.carcontrol.CarEquipRoleContract;
import com.garnera.lewei.ui.monitor.model.AdvOptionAModel;
import com.garnera.lewei.ui.monitor.presenter.AdvOptionAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.ErrorLayout;
import com.garnera.lewei.widget.OptionListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdvOptionActivity extends BaseAppActivity<AdvOptionAPresenter, AdvOptionAModel> implements View.OnClickListener, CarEquipRoleContract.View2 {

    @Bind(R.id.head)
    TextView titleView;
    @Bind(R.id.item_list)
    RecyclerView itemList;
    @Bind(R.id.error_layout)
    ErrorLayout errorLayout;

    /**
     * Filled once in initItems; list order is display order.
     */
    private ArrayList<OptItemBean> optItems;
    private OptionListAdapter adapter;
    private int carId;
    private String imei = "";
    /**
     * Starts empty, so a sub-screen opened before showCarInfoWithEqu arrives gets an empty device
     * list.
     */
    private List<CarInfoWithEquBean.DataBean.EqsBean> eqsBeans = new ArrayList<>();
    /**
     * Both stay null until showSettingRole runs; onClick treats a null powercutOpt as no
     * permission.
     */
    private String instructionOpt;
    private String powercutOpt;

    public AdvOptionActivity() {
        optItems = new ArrayList<>();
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
        // getStringExtra gives null when the extra is missing, replacing the "" default.
        imei = getIntent().getStringExtra("imei");
        // A missing "carid" extra gives 0.
        carId = getIntent().getIntExtra("carid", 0);
        titleView.setText("高级设置");

        initItems();
        // The callback asks for the role and the device list together; each answer fills its own
        // fields, so they may arrive in either order.
        checkNetworkThen(errorLayout, new ErrorLayout.OnRetryListener() {
            @Override
            public void retry() {
                mPresenter.settingRole();
                mPresenter.queryCarInfoWithEqu(carId);
            }
        });
    }

    private void initItems() {
        int color = getResources().getColor(R.color.item_333333);
        // onClick matches row tags against these exact titles, so renaming a row here needs the
        // same change in its case label.
        optItems.add(new OptItemBean("默认设置", color, false, "", "", "", true, false));
        optItems.add(new OptItemBean("一键设防", color, false, "", "", "", true, false));
        optItems.add(new OptItemBean("断油断电", color, false, "", "", "", true, false));
        optItems.add(new OptItemBean("超速报警", color, false, "", "", "", true, false));
        optItems.add(new OptItemBean("指令设置", color, false, "", "", "", true, false));
        optItems.add(new OptItemBean("关注设置", color, false, "", "", "", true, false));
        // Adds a divider drawn with item_break_shape, using 15dp converted to pixels.
        itemList.addItemDecoration(new DividerItemDecoration(this, 1, DisplayUtil.dip2px(15), R.drawable.item_break_shape));
        itemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionListAdapter(this, optItems, this);
        itemList.setAdapter(adapter);
    }

    /**
     * Puts the two extras that initView reads back under the same keys.
     */
    public static void start(Context context, int carid, String imei) {
        Intent intent = new Intent(context, AdvOptionActivity.class);
        intent.putExtra("carid", carid);
        intent.putExtra("imei", imei);
        context.startActivity(intent);
    }

    @OnClick(R.id.but_back)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.item_jin:
                // The tag text is the tapped row's title. A title with no matching case, or the
                // "风险点解除" case, does nothing.
                switch (v.getTag().toString()) {
                    case "风险点解除":
                        break;
                    case "默认设置":
                        //进入：默认设置
                        AdvOptionMRActivity.start(AdvOptionActivity.this, carId, eqsBeans);
                        break;
                    case "一键设防":
                        //进入：一键设防
                        AdvOptionSFActivity.start(AdvOptionActivity.this, carId);
                        break;
                    case "断油断电":
                        // "0", or no role yet (not come or failed), means no permission. Any other
                        // value opens phone verification with request code 899, which
                        // onActivityResult handles.
                        if (powercutOpt == null || powercutOpt.equals("0")) {
                            showShortToast("没有权限");
                        } else {
                            AdvOptionSMSActivity.start(AdvOptionActivity.this, "进行断油断电前需要先进行手机权限验证", "断油断电", 1, 899);
                        }
                        break;
                    case "超速报警":
                        //进入：超速报警
                        AdvOptionCSActivity.start(AdvOptionActivity.this, carId, imei, eqsBeans);
                        break;
                    case "指令设置":
                        //进入：指令设置
                        AdvOptionZLActivity.start(AdvOptionActivity.this, carId, imei, instructionOpt, eqsBeans);
                        break;
                    case "关注设置":
                        //进入：关注设置
                        AdvOptionGZActivity.start(AdvOptionActivity.this, carId, imei, eqsBeans);
                        break;
                }
                break;
        }
    }

    @Override
    public void showCarInfoWithEqu(CarInfoWithEquBean.DataBean dataBean) {
        // Replaces the list reference; screens already opened keep the list they were given.
        eqsBeans = dataBean.getEqs();
    }

    @Override
    public void showSettingRole(SettingRoleBean.DataBean dataBean) {
        // Both values come straight from the role answer and are read only when a row is tapped.
        instructionOpt = dataBean.getInstructionOpt();
        powercutOpt = dataBean.getPowercutOpt();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 899 that carries data counts. Its boolean "result"
        // defaults to false, so a missing value does not open the power-cut screen.
        if (requestCode == 899 && resultCode == Activity.RESULT_OK && data != null) {
            boolean result = data.getBooleanExtra("result", false);
            if (result) {
                AdvOptionYDActivity.start(AdvOptionActivity.this, imei, carId, eqsBeans);
            }
        }
    }
}
