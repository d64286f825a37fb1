/*
 * Shows a pageable, filterable list of alarm messages, optionally narrowed to a licence number
 * passed at start. Loading runs as a chain through the presenter: initView asks for alarm types,
 * and showAlarmTypes then either builds the menu and loads the list or asks for groups first. The
 * drop-down is therefore only created once its option lists are in place. The filter values, page
 * number and licence number are shared fields reused by every list request. showAlarmList applies
 * each result in one of three ways, chosen by the strategy argument.
 */
package com.garnera.lewei.ui.msgmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baiiu.filter.DropDownMenu;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;
import com.garnera.lewei.bean.gbean.QueryAlarmTypeBean;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.ui.msgmgr.adapter.AlarmAdapter;
import com.garnera.lewei.ui.msgmgr.contract.AlarmQueryContract;
import com.garnera.lewei.ui.msgmgr.presenter.AlarmQueryPresenter;
import com.garnera.lewei.ui.msgmgr.model.MsgAlarmAModel;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.FilterMenuAdapter;
import com.garnera.lewei.widget.FilterState;

import java.util.ArrayList;
import java.util.List;

public class MsgAlarmActivity extends BaseAppActivity<AlarmQueryPresenter, MsgAlarmAModel>
        implements View.OnClickListener, com.baiiu.filter.b.a, AlarmQueryContract.AlarmQueryView {

    @Bind(R.id.head)
    TextView headText;
    @Bind(R.id.but_action)
    ImageView actionButton;
    @Bind(R.id.mFilterContentView)
    XRecyclerView listView;
    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    AlarmAdapter adapter;

    /**
     * 0 shows the search button and a third group tab and loads groups; 1 gives two tabs and skips
     * the group request.
     */
    private int styleType = 0;

    /**
     * This is the same list instance the adapter holds, so results are changed in place rather
     * than reassigned.
     */
    List<QueryAlarmListBean.DataBean.ListBean> alarmList = new ArrayList<>();

    /**
     * Holds one option list per tab, in tab order: types, statuses, then groups when present. The
     * lists are built out of order; see showAlarmTypes.
     */
    List<List<String>> filterOptions = new ArrayList<>();
    List<QueryAlarmTypeBean.DataBean> alarmTypes = new ArrayList<>();
    List<QueryGroupBean.DataBean.GroupListBean> groupList = new ArrayList<>();

    /**
     * The empty string is what the catch-all option of each tab sets, here and in statusCode and
     * alarmTypeCode.
     */
    private String groupId = "";    //分组ID
    /**
     * Reset to 1 before every request that replaces the list, and raised only by load-more.
     */
    private int pageNo = 1;
    private String licenseNum = "";
    private String statusCode = "";
    private String alarmTypeCode = "";


    /**
     * Both extras are read back in initView; a null or empty licenseNum gives the plain header
     * title.
     */
    public static void start(Context context, int styleType, String licenseNum) {
        Intent intent = new Intent(context, MsgAlarmActivity.class);
        intent.putExtra("style_type", styleType);
        intent.putExtra("licenseNum", licenseNum);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_filterlist;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        styleType = getIntent().getIntExtra("style_type", 0);
        licenseNum = getIntent().getStringExtra("licenseNum");

        actionButton.setImageResource(R.drawable.btn_sousuo);
        actionButton.setVisibility(styleType == 0 ? View.VISIBLE : View.INVISIBLE);

        headText.setText((licenseNum == null || "".equals(licenseNum)) ? "报警消息" : licenseNum + " 报警消息");

        initRecyclerView();

        // Added first, but it ends up at index 1 once showAlarmTypes inserts the type list at
        // index 0.
        List<String> tmpOptions = new ArrayList<>();
        tmpOptions.add("全部状态");
        tmpOptions.add("已处理");
        tmpOptions.add("未处理");
        filterOptions.add(tmpOptions);
        mPresenter.loadAlarmTypes();
    }

    private void initRecyclerView() {

        listView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this activity as its row click listener, which is why onClick also
        // handles R.id.relate_jin.
        adapter = new AlarmAdapter(this, alarmList, this);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, R.drawable.item_break_shape_large));
        listView.setLoadingMoreEnabled(true);
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreProgressStyle(0);
        listView.setRefreshProgressStyle(18);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            // pull to refresh: reload the first page
            @Override
            public void a() {
                pageNo = 1;
                mPresenter.loadAlarmList(groupId, pageNo, licenseNum, statusCode, alarmTypeCode, 1);
            }

            // load more: append the next page
            @Override
            public void b() {
                pageNo = pageNo + 1;
                mPresenter.loadAlarmList(groupId, pageNo, licenseNum, statusCode, alarmTypeCode, 2);
            }
        });
    }

    /**
     * The title count must match the size of filterOptions: three titles only after showGroups has
     * appended the group options.
     */
    private void initFilterMenu() {
        String[] titles;
        if (styleType == 0) {
            titles = new String[]{"全部类型", "全部状态", "全部分组"};
        } else {
            titles = new String[]{"全部类型", "全部状态"};
        }
        dropDownMenu.setMenuAdapter(new FilterMenuAdapter(this, titles, filterOptions, this));
    }


    @Override
    @OnClick({R.id.but_back, R.id.but_action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            // The adapter tags each row with its alarm id; the tag is compared with every id in
            // the shown list, and each match opens the detail screen.
            case R.id.relate_jin:
                for (QueryAlarmListBean.DataBean.ListBean bean : alarmList) {
                    if (v.getTag().toString().equals(bean.getId())) {
                        MsgAlarmDetailActivity.start(this, bean);
                    }
                }

                break;
            case R.id.but_action:
                startActivity(new Intent(this, MsgAlarmSearchActivity.class));
                break;
        }
    }




    /**
     * The arguments are unused; each tab's selected text is read from the FilterState singleton
     * and mapped back to request values. A tab whose text is empty keeps its previous filter.
     */
    @Override
    public void a(int value, String text, String tag) {
        dropDownMenu.a(FilterState.getInstance().tabPosition, FilterState.getInstance().tabTitle);
        dropDownMenu.d();
        if (!TextUtils.isEmpty(FilterState.getInstance().firstTabText)) {
            if (FilterState.getInstance().firstTabText.equals("全部类型")) {
                alarmTypeCode = "";
            } else {
                // Matched by display name: if no type matches, the previous code stays, and if
                // names repeat, the last match wins.
                for (QueryAlarmTypeBean.DataBean bean : alarmTypes) {
                    if (FilterState.getInstance().firstTabText.equals(bean.getName())) {
                        alarmTypeCode = bean.getCode();
                    }
                }
            }

        }

        if (!TextUtils.isEmpty(FilterState.getInstance().secondTabText)) {
            // For example, choosing the third status option sets statusCode to "1", the same
            // status value for which the adapter shows its status icon.
            switch (FilterState.getInstance().secondTabText) {
                case "全部状态":
                    statusCode = "";
                    break;
                case "已处理":
                    statusCode = "0";
                    break;
                case "未处理":
                    statusCode = "1";
                    break;
            }

        }

        if (!TextUtils.isEmpty(FilterState.getInstance().thirdTabText)) {
            if (FilterState.getInstance().thirdTabText.equals("全部分组")) {
                groupId = "";
            } else {
                // Uses the same name matching as the type tab, so no match keeps the old groupId.
                for (QueryGroupBean.DataBean.GroupListBean bean : groupList) {
                    if (FilterState.getInstance().thirdTabText.equals(bean.getGroupName())) {
                        groupId = String.valueOf(bean.getGroupId());
                    }
                }
            }
        }

        // A new filter always restarts from page 1 and replaces the list with strategy 0.
        pageNo = 1;
        mPresenter.loadAlarmList(groupId, pageNo, licenseNum, statusCode, alarmTypeCode, 0);
    }


    /**
     * Keeps the beans for the name-to-code lookup in the filter callback and puts the type options
     * first. Example: before this call filterOptions is [statuses]; after it, it is [types,
     * statuses].
     */
    @Override
    public void showAlarmTypes(List<QueryAlarmTypeBean.DataBean> alarmTypes) {

        List<String> tmpList = new ArrayList<>();
        tmpList.add("全部类型");
        for (QueryAlarmTypeBean.DataBean bean : alarmTypes) {
            tmpList.add(bean.getName());
        }
        this.alarmTypes = alarmTypes;
        filterOptions.add(0, tmpList);

        // With style 1 there is no group tab, so the menu can be built now; otherwise it waits for
        // showGroups.
        if (styleType == 1) {
            initFilterMenu();
            mPresenter.loadAlarmList(groupId, pageNo, licenseNum, statusCode, alarmTypeCode, 0);
        } else {
            mPresenter.loadGroups();
        }
    }

    /**
     * Strategy 0 replaces the list and shows a placeholder background when it is empty. 1 (pull to
     * refresh) replaces the list without touching the background, 2 (load more) appends, and any
     * other value does nothing.
     */
    @Override
    public void showAlarmList(List<QueryAlarmListBean.DataBean.ListBean> alarmList, int strategy) {
        switch (strategy) {
            case 0:
                this.alarmList.clear();
                this.alarmList.addAll(alarmList);
                adapter.notifyDataSetChanged();
                if (this.alarmList.isEmpty()) {
                    listView.setBackgroundResource(R.drawable.zanwushuju_wenzi_layerlist);
                } else {
                    listView.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));
                }
                break;
            case 1:
                this.alarmList.clear();
                this.alarmList.addAll(alarmList);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                this.alarmList.addAll(alarmList);
                adapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Appends the group options as the third list after types and statuses, then builds the
     * three-tab menu and loads the first page.
     */
    @Override
    public void showGroups(List<QueryGroupBean.DataBean.GroupListBean> groupList) {
        this.groupList = groupList;
        List<String> tmpList = new ArrayList<>();
        tmpList.add("全部分组");
        for (QueryGroupBean.DataBean.GroupListBean bean : groupList) {
            tmpList.add(bean.getGroupName());
        }
        filterOptions.add(tmpList);

        initFilterMenu();

        mPresenter.loadAlarmList(groupId, pageNo, licenseNum, statusCode, alarmTypeCode, 0);
    }

    @Override
    public void hideLoading() {
        listView.x();
        listView.w();
    }

    /**
     * FilterState is a process-wide singleton, so it is cleared here so that another opening of
     * this screen does not read this one's tab texts.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FilterState.getInstance().clear();
    }

    /**
     * Reloads page 1 with the current filters whenever the screen returns to the front, for
     * example after the search or detail screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNo = 1;
        mPresenter.loadAlarmList(groupId, pageNo, licenseNum, statusCode, alarmTypeCode, 0);
    }
}
