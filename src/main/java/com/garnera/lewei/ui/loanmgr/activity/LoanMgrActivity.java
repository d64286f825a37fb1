/*
 * Shows a paged list of loans filtered through a four-column drop-down menu. Startup sets up the
 * list and the three fixed filter columns, then asks the presenter for groups; showGroupList puts
 * the group column in front, builds the menu and runs the first query. A menu choice turns the
 * labels held in the shared FilterState into query codes kept in the filter fields, goes back to
 * page 1 and queries again. Pull-down, load-more and onResume query with the same fields. Results
 * come back through showLoanList, whose load type decides whether loanList is replaced or
 * extended.
 */
package com.garnera.lewei.ui.loanmgr.activity;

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
import com.baiiu.filter.b.a;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.bean.gbean.QueryLoanListBean;
import com.garnera.lewei.ui.loanmgr.adapter.LoanListAdapter;
import com.garnera.lewei.ui.loanmgr.contract.LoanMgrContract;
import com.garnera.lewei.ui.loanmgr.model.LoanMgrModel;
import com.garnera.lewei.ui.loanmgr.presenter.LoanMgrPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.FilterMenuAdapter;
import com.garnera.lewei.widget.FilterState;

import java.util.ArrayList;
import java.util.List;

public class LoanMgrActivity extends BaseAppActivity<LoanMgrPresenter, LoanMgrModel> implements View.OnClickListener, a, LoanMgrContract.LoanListView {

    @Bind(R.id.head)
    TextView head;
    @Bind(R.id.but_action)
    ImageView butAction;
    @Bind(R.id.mFilterContentView)
    XRecyclerView mFilterContentView;
    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    LoanListAdapter loanAdapter;
    /**
     * Set by showGroupList and used by a(...) to turn a chosen group name back into its id; it
     * stays null until groups arrive.
     */
    List<QueryGroupBean.DataBean.GroupListBean> groupList;

    /**
     * loanAdapter is built with this list, so showLoanList changes it in place instead of
     * assigning a new one.
     */
    List<QueryLoanListBean.DataBean.ListBean> loanList = new ArrayList<>();
    //筛选菜单初始数据
    List<List<String>> filterItems = new ArrayList<>();

    //当前筛选条件
    private String groupId = "";//分组ID，空为选择所有
    private String loanType = "";//借款类型，0新增，1结清再贷，2借新还旧，3先转等，4续借，空为全部
    private String loanStatus = "";//放款状态0-还款中，1-还款完成，2-未放款，空为全部
    private String sortOrder = "";//剩余期次排序方式 asc 升序，desc 降序
    private String keyword = "";//搜索关键词
    /**
     * Page to request next: reset to 1 for every fresh query and raised by one on load-more.
     */
    private int pageIndex = 1;


    /**
     * Opens the loan list from any Context with no extras, so the filter fields start empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoanMgrActivity.class);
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

    /**
     * Order matters here: filterItems must already hold the type, status and sort columns before
     * showGroupList runs, because it inserts the group column ahead of them.
     */
    @Override
    public void initView() {
        head.setText("车贷管理");
        butAction.setImageResource(R.drawable.btn_sousuo);
        butAction.setVisibility(View.VISIBLE);
        initRecyclerView();
        initFilterItems();
        mPresenter.queryGroup();

    }

    private void initRecyclerView() {
        mFilterContentView.setLayoutManager(new LinearLayoutManager(this));
        //初始化RecyclerView数据项
        loanAdapter = new LoanListAdapter(this, loanList, this);
        mFilterContentView.setAdapter(loanAdapter);
        mFilterContentView.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));
        mFilterContentView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, R.drawable.item_break_shape_large));

        mFilterContentView.setLoadingMoreEnabled(true);
        mFilterContentView.setPullRefreshEnabled(true);
        mFilterContentView.setLoadingMoreProgressStyle(0);
        mFilterContentView.setRefreshProgressStyle(18);
        // The listener reads the filter fields when it fires, so it always uses the latest choice.
        // a goes back to page 1 with load type 1, which replaces loanList; b asks for the next
        // page with type 2, which appends to it.
        mFilterContentView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void a() {
                pageIndex = 1;
                mPresenter.queryLoanList(groupId, loanType, loanStatus, sortOrder, keyword, pageIndex, 1);
            }

            @Override
            public void b() {
                pageIndex++;
                mPresenter.queryLoanList(groupId, loanType, loanStatus, sortOrder, keyword, pageIndex, 2);
            }
        });
    }

    /**
     * In each column the first entry is the label that means no filter, and a(...) maps it to an
     * empty code. The later entries map to codes by position; for example, the first type after
     * the label gives "0".
     */
    private void initFilterItems() {
        List<String> typeItems = new ArrayList<>();
        typeItems.add("借款性质");
        typeItems.add("新增");
        typeItems.add("结清再贷");
        typeItems.add("借新还旧");
        typeItems.add("先转等");
        typeItems.add("续借");

        filterItems.add(typeItems);

        List<String> statusItems = new ArrayList<>();
        statusItems.add("放款状态");
        statusItems.add("还款中");
        statusItems.add("还款完成");
        statusItems.add("未放款");

        filterItems.add(statusItems);

        List<String> sortItems = new ArrayList<>();
        sortItems.add("智能排序");
        sortItems.add("剩余期次从多到少");
        sortItems.add("剩余期次从少到多");

        filterItems.add(sortItems);

    }

    /**
     * The four headers line up with filterItems only after showGroupList has put the group column
     * at index 0, which is why this method is called from there.
     */
    private void initDropDownMenu() {
        String headers[] = {"全部分组", "借款性质", "放款状态", "智能排序"};


        //init dropdownview
        dropDownMenu.setMenuAdapter(new FilterMenuAdapter(this, headers, filterItems, this));
    }

    @Override
    public void hideLoading() {
        mFilterContentView.x();
        mFilterContentView.w();
    }

    /**
     * Reads each column's chosen label from FilterState. If a stored label is empty or matches no
     * case, that filter field keeps its previous value.
     */
    @Override
    public void a(int position, String title, String value) {

        dropDownMenu.a(FilterState.getInstance().tabTitles,
                FilterState.getInstance().tabContents);
        dropDownMenu.d();

        //获取当前搜索条件
        if (!TextUtils.isEmpty(FilterState.getInstance().groupName)) {
            if (FilterState.getInstance().groupName.equals("全部分组")) {
                groupId = "";
            } else {
                // Every group is scanned, so with duplicate names the last match wins, and no
                // match leaves groupId unchanged. Example: a stored name equal to that of the
                // group with id 12 sets groupId to "12".
                for (QueryGroupBean.DataBean.GroupListBean bean : groupList) {

                    if (FilterState.getInstance().groupName.equals(bean.getGroupName())) {
                        groupId = String.valueOf(bean.getGroupId());
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(FilterState.getInstance().loanType)) {
            switch (FilterState.getInstance().loanType) {
                case "借款性质":
                    loanType = "";
                    break;
                case "新增":
                    loanType = "0";
                    break;
                case "结清再贷":
                    loanType = "1";
                    break;
                case "借新还旧":
                    loanType = "2";
                    break;
                case "先转等":
                    loanType = "3";
                    break;
                case "续借":
                    loanType = "4";
                    break;
            }
        }

        if (!TextUtils.isEmpty(FilterState.getInstance().loanStatus)) {
            switch (FilterState.getInstance().loanStatus) {
                case "放款状态":
                    loanStatus = "";
                    break;
                case "还款中":
                    loanStatus = "0";
                    break;
                case "还款完成":
                    loanStatus = "1";
                    break;
                case "未放款":
                    loanStatus = "2";
                    break;
            }
        }
        // The first option after the label (most remaining periods first) gives "desc", the second
        // gives "asc", and the label itself clears the sort.
        if (!TextUtils.isEmpty(FilterState.getInstance().sortOrder)) {
            switch (FilterState.getInstance().sortOrder) {
                case "智能排序":
                    sortOrder = "";
                    break;
                case "剩余期次从多到少":
                    sortOrder = "desc";
                    break;
                case "剩余期次从少到多":
                    sortOrder = "asc";
                    break;
            }
        }

        // A changed filter always goes back to page 1 with load type 0, so the list is replaced
        // and the empty-state background is checked again.
        pageIndex = 1;
        mPresenter.queryLoanList(groupId, loanType, loanStatus, sortOrder, keyword, pageIndex, 0);
    }

    /**
     * The search screen gets no filter values; it queries with its own filter fields, all of which
     * start empty.
     */
    @Override
    @OnClick({R.id.but_back, R.id.but_action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.but_action:
                startActivity(new Intent(LoanMgrActivity.this, LoanMgrSearchActivity.class));
                break;
        }
    }

    @Override
    public void showGroupList(List<QueryGroupBean.DataBean.GroupListBean> groups) {
        groupList = groups;
        List<String> list = new ArrayList<>();
        list.add("全部分组");
        for (QueryGroupBean.DataBean.GroupListBean bean : groupList) {
            list.add(bean.getGroupName());
        }
        // Inserting at index 0 puts the group column ahead of the three fixed ones, in the same
        // order as the headers in initDropDownMenu.
        filterItems.add(0, list);
        initDropDownMenu();
        // First query with the empty default filters and the current pageIndex.
        mPresenter.queryLoanList(groupId, loanType, loanStatus, sortOrder, keyword, pageIndex, 0);
    }


    //loadType：0 首次加载，1 下拉刷新，2 加载更多
    @Override
    public void showLoanList(List<QueryLoanListBean.DataBean.ListBean> list, int loadType) {

        // Only type 0 switches between the normal colour and the empty-state drawable; types 1 and
        // 2 leave the background as it is, and any other type changes nothing.
        switch (loadType) {
            case 1:
                loanList.clear();
                loanList.addAll(list);
                loanAdapter.notifyDataSetChanged();
                break;
            case 2:
                // Adds the new page after the rows already shown.
                loanList.addAll(list);
                loanAdapter.notifyDataSetChanged();
                break;
            case 0:


                loanList.clear();
                loanList.addAll(list);
                loanAdapter.notifyDataSetChanged();
                if (loanList.isEmpty()) {

                    mFilterContentView.setBackgroundResource(R.drawable.zanwushuju_wenzi_layerlist);
                } else {
                    mFilterContentView.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));

                }
                break;


        }


    }

    @Override
    protected void onDestroy() {
        // FilterState is reached through getInstance rather than owned by this activity, so its
        // selections are reset here once the activity is destroyed.
        super.onDestroy();
        //重置状态
        FilterState.getInstance().reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on first start, so on creation loans are queried here as well as from
        // showGroupList. Coming back from the search screen reloads page 1 with the current
        // filters.
        pageIndex = 1;
        mPresenter.queryLoanList(groupId, loanType, loanStatus, sortOrder, keyword, pageIndex, 0);
    }
}
