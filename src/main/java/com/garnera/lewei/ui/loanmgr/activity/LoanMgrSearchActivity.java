/*
 * Lets the user search loans by keyword and switches one area between three panels: results, a
 * history list, or a no-history notice. A search can be typed with the keyboard's search action,
 * sent with the search button or picked from history. It goes back to page 1 and runs through
 * searchLoans, which saves history, shows the results panel and asks the presenter, and results
 * return through showLoanList. History is kept in shared preferences as one comma-joined string,
 * newest first; saveHistory caps it and getHistory splits it. The filter parameters go with every
 * query alongside the keyword.
 */
package com.garnera.lewei.ui.loanmgr.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.QueryLoanListBean;
import com.garnera.lewei.ui.equmgr.adapter.OptionAdapter;
import com.garnera.lewei.ui.loanmgr.adapter.LoanListAdapter;
import com.garnera.lewei.ui.loanmgr.contract.SearchLoanContract;
import com.garnera.lewei.ui.loanmgr.model.LoanMgrSearchAModel;
import com.garnera.lewei.ui.loanmgr.presenter.LoanMgrSearchAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class LoanMgrSearchActivity extends BaseAppActivity<LoanMgrSearchAPresenter, LoanMgrSearchAModel> implements View.OnClickListener, SearchLoanContract.SearchLoanView {
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.et_search_cancle)
    TextView etSearchCancle;
    @Bind(R.id.search_view)
    RelativeLayout searchView;
    @Bind(R.id.noHistory)
    RelativeLayout noHistory;
    @Bind(R.id.rcv_item_list)
    RecyclerView rcvItemList;
    @Bind(R.id.withHistory)
    LinearLayout withHistory;
    @Bind(R.id.xrcv)
    XRecyclerView contentView;
    LoanListAdapter resultAdapter;

    /**
     * Created again on each initHistoryList call.
     */
    private OptionAdapter historyAdapter;


    /**
     * resultAdapter is built with this list, so showLoanList changes it in place.
     */
    List<QueryLoanListBean.DataBean.ListBean> resultList = new ArrayList<>();

    //当前筛选条件
    private String groupIdParam = "";//分组ID，空为全部
    private String loanTypeParam = "";//借款类型
    private String loanStatusParam = "";//借款状态
    private String sortOrderParam = "";//指标排序:升序(asc)，降序(desc)
    /**
     * The last submitted search text, not the live text in the box; refresh, load-more and
     * onResume reuse it.
     */
    private String keyword = "";
    private int pageIndex = 1;

    //0 显示搜索结果，1 显示历史记录，2 显示无历史记录
    private void setHistoryState(int state) {

        // All three panels are hidden first, so at most one is visible; a state outside 0 to 2
        // leaves all of them hidden.
        withHistory.setVisibility(View.GONE);
        noHistory.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);

        switch (state) {
            case 0:
                contentView.setVisibility(View.VISIBLE);
                break;
            case 1:
                withHistory.setVisibility(View.VISIBLE);
                break;
            case 2:
                noHistory.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * An empty keyword sends no query and keeps the current panel. Otherwise the keyword is saved
     * to history, and the results panel is shown. This happens on every
     * call, including refresh and load-more.
     */
    private void searchLoans(String groupIdParam, String loanTypeParam, String loanStatusParam, String sortOrderParam, String keyword, int pageIndex, int queryType) {
        // An empty keyword only makes the same two contentView calls as hideLoading.
        if ("".equals(keyword)) {
            contentView.x();
            contentView.w();
        } else {
            // Because history is saved before the query, a search with no results still shows up
            // in history when showLoanList falls back to loadHistory.
            saveHistory();
            setHistoryState(0);
            mPresenter.queryLoanList(groupIdParam, loanTypeParam, loanStatusParam, sortOrderParam, keyword, pageIndex, queryType);

        }
    }

    private void initHistoryList(String[] historyArray) {

        // Each row's tag is its index into historyArray. The item_jin case in onClick parses the
        // tag back and reads getHistory() at that index, so both must list the same entries in the
        // same order.
        int[] tags = new int[historyArray.length];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = i;
        }

        rcvItemList.setLayoutManager(new LinearLayoutManager(LoanMgrSearchActivity.this));
        historyAdapter = new OptionAdapter(LoanMgrSearchActivity.this, R.drawable.img_lishis, historyArray, this, tags, null, null, null, null, null, null);
        rcvItemList.setAdapter(historyAdapter);
    }

    private void loadHistory() {

        // The adapter is rebuilt on every call, so the panel always matches the stored string at
        // that moment.
        String[] historyArray = getHistory();
        if (historyArray.length == 0) {
            setHistoryState(2);
        } else {

            initHistoryList(historyArray);
            setHistoryState(1);

        }
    }

    private void initSearchBox() {
        etSearchCancle.setText("搜索");
        etSearch.setHint("车牌号/车类型/设备号");
        searchView.setVisibility(View.VISIBLE);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = v.getText().toString();
                    pageIndex = 1;
                    searchLoans(groupIdParam, loanTypeParam, loanStatusParam, sortOrderParam, keyword, pageIndex, 0);


                }

                return false;
            }
        });
        /*失去焦点后，自动隐藏虚拟键盘*/
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus)
                    KeyBordUtil.hideSoftKeyboard(etSearch);
            }
        });
    }

    private void initResultList() {
        // Added here rather than in initHistoryList, which runs on every loadHistory;
        // addItemDecoration adds another decoration each time it is called, so adding it there
        // would stack dividers. The 15 dp gap is converted to pixels first.
        rcvItemList.addItemDecoration(new DividerItemDecoration(LoanMgrSearchActivity.this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(15.0F), R.drawable.item_break_shape));
        contentView.setLayoutManager(new LinearLayoutManager(this));
        //初始化RecyclerView数据项
        resultAdapter = new LoanListAdapter(this, resultList, this);
        contentView.setAdapter(resultAdapter);
        contentView.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));
        contentView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, R.drawable.item_break_shape_large));

        contentView.setLoadingMoreEnabled(true);
        contentView.setPullRefreshEnabled(true);
        contentView.setLoadingMoreProgressStyle(0);
        contentView.setRefreshProgressStyle(18);
        // As on the main list, a goes back to page 1 with load type 1 and b asks for the next page
        // with type 2. Both go through searchLoans, so with an empty keyword nothing is queried,
        // although b still raises pageIndex.
        contentView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void a() {
                pageIndex = 1;
                searchLoans(groupIdParam, loanTypeParam, loanStatusParam, sortOrderParam, keyword, pageIndex, 1);
            }

            @Override
            public void b() {
                pageIndex++;
                searchLoans(groupIdParam, loanTypeParam, loanStatusParam, sortOrderParam, keyword, pageIndex, 2);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_xrcv;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // initResultList runs first, so the history list already has its divider when loadHistory
        // fills it.
        initResultList();
        initSearchBox();
        loadHistory();
    }

    @Override
    @OnClick({R.id.et_search_cancle, R.id.tv_clearHistory, R.id.but_back})
    public void onClick(View v) {
        // Clearing focus first fires the focus listener, which hides the keyboard no matter which
        // view was tapped.
        etSearch.clearFocus();
        switch (v.getId()) {
            case R.id.et_search_cancle:
                // Here the box text is checked before searching; the keyboard path instead passes
                // empty text on to searchLoans, which stops it there.
                if ("".equals(etSearch.getText().toString())) {
                    showShortToast("请输入搜索条件");
                } else {
                    pageIndex = 1;
                    keyword = etSearch.getText().toString();
                    searchLoans(groupIdParam, loanTypeParam, loanStatusParam, sortOrderParam, keyword, pageIndex, 0);

                }
                break;
            case R.id.tv_clearHistory:
                clearHistory();
                // Panel 2 is shown directly because the stored string is now empty and getHistory
                // would return no entries.
                setHistoryState(2);
                break;
            case R.id.but_back:
                finish();
                break;
            case R.id.item_jin:

                pageIndex = 1;
                // Example: with "c,b,a," stored, tapping the third row (tag 2) searches "a".
                keyword = getHistory()[Integer.parseInt(v.getTag().toString())];
                searchLoans(groupIdParam, loanTypeParam, loanStatusParam, sortOrderParam, keyword, pageIndex, 0);

                break;
        }
    }

    //loadType：0 首次加载，1 下拉刷新，2 加载更多
    @Override
    public void showLoanList(List<QueryLoanListBean.DataBean.ListBean> list, int loadType) {

        switch (loadType) {
            case 1:
                resultList.clear();
                resultList.addAll(list);
                resultAdapter.notifyDataSetChanged();
                break;
            case 2:
                resultList.addAll(list);
                resultAdapter.notifyDataSetChanged();
                break;
            case 0:
                resultList.clear();
                resultList.addAll(list);
                resultAdapter.notifyDataSetChanged();
                // An empty first page shows a toast and falls back to the history panels. Because
                // searchLoans saved the keyword first, it now appears at the top unless it was
                // already stored.
                if (resultList.isEmpty()) {
                    showShortToast("无相关记录");
                    loadHistory();
                }
                break;


        }
    }

    @Override
    public void hideLoading() {
        contentView.x();
        contentView.w();
    }


    /**
     * 获取历史记录
     */
    public String[] getHistory() {

        // split drops trailing empty strings, so "b,a," gives [b, a]. An empty stored string gives
        // [""], which the next line turns into an empty array.
        String[] historyArray = SPUtils.getSharedStringData(this, "loanmgr_search_histroy").split(",");
        return historyArray[0].equals("") ? new String[0] : historyArray;
    }

    public void clearHistory() {
        // Stores an empty string, which getHistory reads back as no entries.
        SPUtils.setSharedStringData(this, "loanmgr_search_histroy", "");
    }

    /**
     * When more than 4 entries are stored, only the newest 4 are kept before the new one is
     * prepended. For example, "e,d,c,b,a," plus "f" gives "f,e,d,c,b,". Up to five entries are
     * stored. An empty keyword, or one already among the kept entries, is not saved.
     */
    public void saveHistory() {

        String originStr = SPUtils.getSharedStringData(this, "loanmgr_search_histroy");

        String[] historyValues = getHistory();
        if (historyValues.length > 4) {
            originStr = "";
            for (int i = 0; i < 4; i++) {
                originStr += historyValues[i] + ",";
            }
        }
        StringBuilder sb = new StringBuilder(keyword).append("," + originStr);

        // Wrapping both sides in commas matches whole entries only, so "b" is not found in
        // ",ab,c,". A repeated keyword stays where it is and is not moved to the front.
        if (!TextUtils.isEmpty(keyword) && !("," + originStr).contains("," + keyword + ",")) {
            SPUtils.setSharedStringData(this, "loanmgr_search_histroy", sb.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the last search with the current keyword from page 1. Before any search the
        // keyword is "", so nothing is queried.
        pageIndex = 1;
        searchLoans(groupIdParam, loanTypeParam, loanStatusParam, sortOrderParam, keyword, pageIndex, 0);
    }
}
