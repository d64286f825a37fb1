/*
 * Screen with two push switches, one for alarm messages and one for install messages, each a
 * single-item list in its own RecyclerView. initView builds both lists and passes checkNetworkThen
 * a retry callback that asks the presenter for the saved settings. The presenter's answer arrives
 * in showPushInfo, which sets each toggle from a "1" flag. Confirm reads both toggles back as "1"
 * or "0" and hands them to the presenter, and showSaveResult closes the screen. All toggle state
 * is read and written through each adapter's first view holder.
 */
package com.garnera.lewei.ui.mine.activity;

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
import com.garnera.lewei.bean.gbean.QueryPushInfoBean;
import com.garnera.lewei.bean.nbean.OptItemBean;
import com.garnera.lewei.ui.mine.contract.PushContract;
import com.garnera.lewei.ui.mine.model.GetuiOptAModel;
import com.garnera.lewei.ui.mine.presenter.GetuiOptAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.ErrorLayout;
import com.garnera.lewei.widget.OptionListAdapter;

import java.util.ArrayList;

public class GetuiOptActivity extends BaseAppActivity<GetuiOptAPresenter, GetuiOptAModel> implements View.OnClickListener, PushContract.PushView {

    @Bind(R.id.head)
    TextView title;
    @Bind(R.id.item_list)
    RecyclerView itemList;
    @Bind(R.id.item_list2)
    RecyclerView itemList2;
    @Bind(R.id.confirm)
    Button confirmButton;
    @Bind(R.id.error_layout)
    ErrorLayout errorLayout;
    /**
     * showPushInfo and submitSettings both reach the toggles through viewHolders.get(0) on these
     * adapters, so each list keeps exactly one item.
     */
    private OptionListAdapter alarmAdapter, installAdapter;
    private ArrayList<OptItemBean> alarmItems = new ArrayList<>(), installItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_optnormal2;
    }

    @Override
    public void initPresenter() {
        // Registers this activity as the view and mModel as the model, so presenter results come
        // back through the PushView methods showPushInfo and showSaveResult.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        title.setText("\u63a8\u9001\u8bbe\u7f6e");
        confirmButton.setVisibility(View.VISIBLE);
        initItemLists();
        // The retry callback's query is the only path shown that fills the toggles, by way of
        // showPushInfo.
        checkNetworkThen(errorLayout, new ErrorLayout.OnRetryListener() {
            @Override
            public void retry() {
                mPresenter.queryPushInfo();
            }
        });
    }

    private void initItemLists() {
        // One text color is shared by the rows of both lists.
        int colorMain = getResources().getColor(R.color.item_333333);
        alarmItems.add(new OptItemBean("\u63a5\u6536\u62a5\u8b66\u6d88\u606f", colorMain, false, "", "", "", false, true));
        // The divider uses a 15 dp inset converted to pixels and the item_break_shape drawable;
        // the second list repeats the same setup.
        itemList.addItemDecoration(new DividerItemDecoration(
                this, 1, DisplayUtil.dip2px(15), R.drawable.item_break_shape));
        itemList.setLayoutManager(new LinearLayoutManager(this));
        alarmAdapter= new OptionListAdapter(this, alarmItems, this);
        itemList.setAdapter(alarmAdapter);

        installItems.add(new OptItemBean("\u63a5\u6536\u5b89\u88c5\u6d88\u606f", colorMain, false, "", "", "", false, true));
        itemList2.addItemDecoration(new DividerItemDecoration(
                this, 1, DisplayUtil.dip2px(15), R.drawable.item_break_shape));
        itemList2.setLayoutManager(new LinearLayoutManager(this));
        installAdapter= new OptionListAdapter(this, installItems, this);
        itemList2.setAdapter(installAdapter);
    }

    @OnClick({R.id.but_back, R.id.confirm})
    @Override
    public void onClick(View v) {
        // Dispatches on the view id: back finishes, confirm submits, and any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.confirm:
                submitSettings();
                break;
        }
    }

    private void submitSettings() {
        // A checked toggle becomes "1" and an unchecked one "0", which is the same encoding
        // showPushInfo reads back.
        String isAlarmChecked = alarmAdapter.viewHolders.get(0).toggle.isChecked() ? "1" : "0";
        String isInstallChecked = installAdapter.viewHolders.get(0).toggle.isChecked() ? "1" : "0";
        mPresenter.setPushMsg(isAlarmChecked, isInstallChecked);
    }

    @Override
    public void showSaveResult(BaseBean data) {
        // The returned data is not inspected; any success callback shows the toast and closes the
        // screen.
        showShortToast("\u8bbe\u7f6e\u6210\u529f");
        finish();
    }

    @Override
    public void showPushInfo(QueryPushInfoBean.DataBean data) {
        String insFlag = data.getInsFlag();
        String alarmFlag = data.getAlarmFlag();
        // A flag counts as on only when it equals "1" exactly. For example, "0", "true" or null
        // all uncheck the toggle, because "1".equals(null) returns false.
        alarmAdapter.viewHolders.get(0).toggle.setChecked("1".equals(alarmFlag));
        installAdapter.viewHolders.get(0).toggle.setChecked("1".equals(insFlag));
    }
}
