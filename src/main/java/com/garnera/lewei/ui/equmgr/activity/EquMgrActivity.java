/*
 * Shows the paged device list and keeps three filter codes (groupId, status, modelType) and a page
 * number that every load sends to the presenter. The presenter answers through showGroups, which
 * builds the drop-down menu, and through showEqpt, which fills equipmentList for the shared
 * EquipmentAdapter. Menu picks, resume, pull to refresh and a successful 启用 all go through load,
 * so the picked filters stay in force across reloads. Picks are read from the shared FilterState
 * instance, which onDestroy resets.
 */
package com.garnera.lewei.ui.equmgr.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baiiu.filter.DropDownMenu;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.ImeiBean;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.ui.equmgr.adapter.EquipmentAdapter;
import com.garnera.lewei.ui.equmgr.contract.EquMgrContract;
import com.garnera.lewei.ui.equmgr.model.EquMgrAModel;
import com.garnera.lewei.ui.equmgr.presenter.EquMgrAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.FilterMenuAdapter;
import com.garnera.lewei.widget.FilterState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The device list, filtered by group, rental status and device state through the drop-down menu,
 * paged from page 0. Each row's button moves (迁移), dismantles (拆机) or re-enables (启用) the
 * device; the search icon opens EquMgrSearchActivity, and 批量分配 allocates the devices of the typed IMEIs.
 */
public class EquMgrActivity extends BaseAppActivity<EquMgrAPresenter, EquMgrAModel>
        implements View.OnClickListener, com.baiiu.filter.b.a, EquMgrContract.EquMgrView {

    /**
     * Menu texts and server codes are matched by index, so each pair of lists must keep the same
     * length and order; for example 租赁 at index 1 sends "1".
     */
    private static final List<String> STATUS_TEXTS = Arrays.asList("全部状态", "租赁", "待寄存");
    private static final String[] STATUS_CODES = {"0", "1", "2"};
    /**
     * The platform's device states: 0 not dismantled, 1 online, 3 offline; none for all, which
     * keeps the dismantled ones that 启用 is for.
     */
    private static final List<String> MODEL_TEXTS = Arrays.asList("全部设备", "未拆机", "在线", "离线");
    private static final String[] MODEL_CODES = {"", "0", "1", "3"};
    /** Batch allocation: started for its result, which says with "ifquit" that the devices moved. */
    private static final int REQUEST_BATCH = 112;

    private TextView headText;
    private XRecyclerView listView;
    private DropDownMenu dropDownMenu;
    private EquipmentAdapter adapter;

    /**
     * Final and handed to the adapter by reference, so it is cleared and refilled in place rather
     * than replaced.
     */
    private final List<QueryEqptListBean.DataBean.ListBean> equipmentList = new ArrayList<>();
    /**
     * Replaced by showGroups; a pick's group name is looked up here to find its id.
     */
    private List<QueryGroupBean.DataBean.GroupListBean> groupList = new ArrayList<>();

    /**
     * The defaults match the first entry of each menu column: groupId empty for all groups, status
     * "0" for 全部状态 and modelType empty for 全部设备.
     */
    private String groupId = "";
    private String status = "0";
    private String modelType = "";
    /**
     * The last page requested: load more adds one, and every other load goes back to 0.
     */
    private int page = 0;

    public static void start(Context context) {
        context.startActivity(new Intent(context, EquMgrActivity.class));
    }

    /**
     * Opens the screen for a row's 迁移 or 拆机 button and returns true; 启用 is left to the
     * caller's presenter.
     */
    static boolean openRowAction(Activity activity, QueryEqptListBean.DataBean.ListBean equipment) {
        // Any status other than the two below returns false, and both callers then send assemble
        // for the row's id.
        switch (equipment.getStatus()) {
            case "NOT_RELATED":
                // 111: started without waiting for a result; the list reloads on return.
                EquMoveHandleS1Activity.start(activity, equipment, null, 111);
                return true;
            case "NOMAL":
                // The whole row bean goes to the dismantle screen as the extra "eqptbean".
                activity.startActivity(new Intent(activity, EquDisAssembleActivity.class).putExtra("eqptbean", equipment));
                return true;
            default:
                return false;
        }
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
        headText = (TextView) findViewById(R.id.head);
        listView = (XRecyclerView) findViewById(R.id.mFilterContentView);
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        ImageView searchButton = (ImageView) findViewById(R.id.but_action);
        headText.setText("设备管理");
        searchButton.setImageResource(R.drawable.btn_sousuo);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(this);
        TextView batchButton = (TextView) findViewById(R.id.but_right);
        batchButton.setText("批量分配");
        batchButton.setVisibility(View.VISIBLE);
        batchButton.setOnClickListener(this);
        findViewById(R.id.but_back).setOnClickListener(this);

        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EquipmentAdapter(this, equipmentList, this);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));
        listView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, R.drawable.item_break_shape_large));
        listView.setLoadingMoreEnabled(true);
        listView.setPullRefreshEnabled(true);
        // Callback a reloads with mode 1 and callback b with mode 2, matching load's
        // pull-to-refresh and load-more modes.
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void a() {
                load(1);
            }

            @Override
            public void b() {
                load(2);
            }
        });
        // The menu is built once the groups are in; the list loads in onResume.
        mPresenter.queryGroup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 0 with the current filters on first open and after every return from
        // another screen.
        load(0);
    }

    @Override
    public void showGroups(List<QueryGroupBean.DataBean.GroupListBean> list) {
        // Kept so that a later pick can map a group name back to its id. Because index 0 of the
        // names is the all-groups entry, menu row n is group n-1.
        groupList = list;
        List<String> groupNames = new ArrayList<>();
        groupNames.add("全部分组");
        for (QueryGroupBean.DataBean.GroupListBean group : list) {
            groupNames.add(group.getGroupName());
        }
        List<List<String>> options = new ArrayList<>();
        options.add(groupNames);
        options.add(STATUS_TEXTS);
        options.add(MODEL_TEXTS);
        // The three titles are the first entry of each column, so the closed menu shows the
        // default filters.
        String[] titles = {"全部分组", "全部状态", "全部设备"};
        dropDownMenu.setMenuAdapter(new FilterMenuAdapter(this, titles, options, this));
    }

    /**
     * A pick in the drop-down menu: reads the three columns from FilterState and reloads page 0.
     */
    @Override
    public void a(int position, String title, String value) {
        // The picked texts are read from the shared FilterState, not from the arguments.
        FilterState filter = FilterState.getInstance();
        dropDownMenu.a(filter.lastPosition, filter.lastFilter);
        dropDownMenu.d();
        // Example: picking 全部分组 matches no group, so groupId stays empty (all groups), while a
        // named group sets its numeric id as text. With two groups of the same name, the last one
        // wins. An empty firstFilter keeps the previous groupId.
        if (!TextUtils.isEmpty(filter.firstFilter)) {
            groupId = "";
            for (QueryGroupBean.DataBean.GroupListBean group : groupList) {
                if (filter.firstFilter.equals(group.getGroupName())) {
                    groupId = String.valueOf(group.getGroupId());
                }
            }
        }
        // A text not in the list, such as null before any pick in that column, leaves the code as
        // it was.
        if (STATUS_TEXTS.contains(filter.secondFilter)) {
            status = STATUS_CODES[STATUS_TEXTS.indexOf(filter.secondFilter)];
        }
        if (MODEL_TEXTS.contains(filter.thirdFilter)) {
            modelType = MODEL_CODES[MODEL_TEXTS.indexOf(filter.thirdFilter)];
        }
        load(0);
    }

    /**
     * refreshMode 0 (open, filter, return, 启用) and 1 (pull to refresh) load page 0 again, 2
     * (load more) the next page.
     */
    private void load(int refreshMode) {
        // Example: after pages 0, 1 and 2, a load more asks for page 3, and a filter pick then
        // resets to page 0.
        page = refreshMode == 2 ? page + 1 : 0;
        // The empty fourth argument is the keyword, which only the search screen fills.
        mPresenter.queryEqptList(groupId, status, modelType, "", page, refreshMode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.but_action:
                startActivity(new Intent(this, EquMgrSearchActivity.class));
                break;
            case R.id.but_right:
                showImeiDialog();
                break;
            case R.id.relate_jin:
                // The button's tag is read as the row's index in equipmentList.
                QueryEqptListBean.DataBean.ListBean equipment = equipmentList.get((Integer) v.getTag());
                if (!openRowAction(this, equipment)) {
                    mPresenter.assemble(equipment.getId());
                }
                break;
        }
    }

    /**
     * refreshMode 0 (open, filter, resume) and 1 (pull to refresh) replace the list, 2 (load
     * more) appends.
     */
    @Override
    public void showEqpt(QueryEqptListBean.DataBean data, int refreshMode) {
        if (refreshMode != 2) {
            // Modes 0 and 1 drop the old rows first; null data or a null list then leaves the list
            // empty instead of failing.
            equipmentList.clear();
        }
        if (data != null && data.getList() != null) {
            equipmentList.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        // Only a mode-0 load switches the background between the no-data image and the plain
        // colour.
        if (refreshMode == 0) {
            if (equipmentList.isEmpty()) {
                listView.setBackgroundResource(R.drawable.zanwushuju_wenzi_layerlist);
            } else {
                listView.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));
            }
        }
    }

    @Override
    public void onQueryFinished() {
        listView.x();
        listView.w();
    }

    @Override
    public void onAssembleSuccess() {
        // The re-enabled device's row changes, so page 0 is loaded again with the same filters.
        showShortToast("启用成功");
        load(0);
    }

    /** Asks for the IMEIs to allocate, separated by commas, spaces or lines. */
    private void showImeiDialog() {
        final EditText imeiText = new EditText(this);
        imeiText.setHint("设备IMEI，以逗号分隔");
        new AlertDialog.Builder(this).setTitle("批量分配").setView(imeiText).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Example: "861, 862，863" with a full-width comma splits into three IMEIs,
                        // while an empty box gives a list holding one empty string.
                        mPresenter.queryImeiInfo(Arrays.asList(imeiText.getText().toString().trim().split("[\\s,，]+")));
                    }
                }).show();
    }

    @Override
    public void showImeiBeans(List<ImeiBean.DataBean> imeiBeans) {
        // No single device is passed, only the looked-up IMEI beans; the answer comes back to
        // onActivityResult under REQUEST_BATCH.
        EquMoveHandleS1Activity.start(this, null, imeiBeans, REQUEST_BATCH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the batch screen returns RESULT_OK with ifquit true; a cancel leaves
        // the list alone here.
        if (requestCode == REQUEST_BATCH && resultCode == RESULT_OK && data.getBooleanExtra("ifquit", false)) {
            load(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // FilterState is shared, so clearing it keeps this screen's picks from carrying over to
        // the next screen that reads it.
        FilterState.getInstance().reset();
    }
}
