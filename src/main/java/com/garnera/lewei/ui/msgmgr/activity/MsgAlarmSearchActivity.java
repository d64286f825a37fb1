/*
 * Searches alarm records by keyword and keeps a short search history in shared preferences. A
 * search can start from the button, the keyboard search action, a history row or onResume; each
 * goes through searchAlarms, which saves the keyword, shows the result list and asks the presenter
 * for a page. showAlarmList then replaces or extends alarmItems according to the mode 0, 1 or 2
 * that started the load. The page and keyword fields are shared state: new searches and pull-down
 * reset page to 1, while load-more increments it and reuses the stored keyword. When no search is
 * shown, refreshHistoryView chooses between the history list and the empty-history view.
 */
package com.garnera.lewei.ui.msgmgr.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;
import com.garnera.lewei.ui.equmgr.adapter.OptionAdapter;
import com.garnera.lewei.ui.msgmgr.adapter.AlarmAdapter;
import com.garnera.lewei.ui.msgmgr.contract.AlarmListContract;
import com.garnera.lewei.ui.msgmgr.presenter.AlarmListPresenter;
import com.garnera.lewei.ui.msgmgr.model.MsgAlarmSearchAModel;
import com.garnera.lewei.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MsgAlarmSearchActivity extends BaseAppActivity<AlarmListPresenter, MsgAlarmSearchAModel>
        implements View.OnClickListener, AlarmListContract.AlarmListView {

    @Bind(R.id.et_search)
    EditText etSearch;      // 搜索框
    @Bind(R.id.et_search_cancle)
    TextView etSearchCancle;    // 搜索按钮
    @Bind(R.id.search_view)
    RelativeLayout searchView;  // 搜索框布局
    @Bind(R.id.rcv_item_list)
    RecyclerView rcvItemList;   // 历史记录条目列表
    @Bind(R.id.xrcv)
    XRecyclerView contentView;  // 搜索结果列表

    AlarmAdapter resultAdapter;    // 搜索结果适配器

    @Bind(R.id.withHistory)
    LinearLayout withHistory;
    @Bind(R.id.noHistory)
    RelativeLayout noHistory;

    private OptionAdapter historyAdapter;   //历史记录条目适配器
    /**
     * The list handed to AlarmAdapter. showAlarmList edits it in place and then calls
     * notifyDataSetChanged, and onClick scans it to find a tapped alarm by id.
     */
    List<QueryAlarmListBean.DataBean.ListBean> alarmItems = new ArrayList<>();

    /**
     * groupId, statusCode and alarmTypeCode are never reassigned in this class. They stay "" and
     * are passed unchanged to every load.
     */
    private String groupId = "";
    /**
     * The page number sent with each load. It is 1 for a new search or a pull-down, and it rises
     * by one on each load-more.
     */
    private int page = 1;
    /**
     * The last searched text. Pull-down and load-more reuse this value rather than reading
     * etSearch, so text typed after a search has no effect until a new search runs.
     */
    private String keyword = "";
    private String statusCode = "";
    private String alarmTypeCode = "";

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
        // The result list and search bar are set up before refreshHistoryView, which picks the
        // first visible area from the stored history.
        initRecyclerView();
        initSearchBar();
        refreshHistoryView();
    }

    @OnClick({R.id.but_back, R.id.et_search_cancle, R.id.tv_clearHistory})
    @Override
    public void onClick(View view) {
        // Clearing focus first fires the focus listener set in initSearchBar, which hides the soft
        // keyboard for every click handled here.
        etSearch.clearFocus();
        switch (view.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.et_search_cancle:
                // An empty box only shows a toast. Nothing is loaded, and page and keyword keep
                // their old values.
                if ("".equals(etSearch.getText().toString())) {
                    showShortToast("请输入搜索条件");
                } else {
                    page = 1;
                    keyword = etSearch.getText().toString();
                    searchAlarms(groupId,page,keyword,statusCode,alarmTypeCode,0);
                }
                break;
            case R.id.tv_clearHistory:
                clearHistory();
                switchResultView(2);
                break;
            // item_jin and relate_jin are not in the annotation above; the adapters receive this
            // activity as a listener argument. The tag is a row index from showHistory's tags, so
            // tag "2" selects the third stored entry.
            case R.id.item_jin:
                page = 1;
                keyword = getSearchHistory()[Integer.parseInt(view.getTag().toString())];
                searchAlarms(groupId,page,keyword,statusCode,alarmTypeCode,0);
                break;
            case R.id.relate_jin:
                // The tag is compared as a string with each item's id, and every matching item
                // opens MsgAlarmDetailActivity.
                for (QueryAlarmListBean.DataBean.ListBean listBean : alarmItems) {
                    if (view.getTag().toString().equals(listBean.getId())){
                        MsgAlarmDetailActivity.start(this,listBean);
                    }
                }
                break;
        }
    }

    /**
     * 初始化结果列表
     */
    private void initRecyclerView() {
        contentView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new AlarmAdapter(this, alarmItems, this);
        contentView.setAdapter(resultAdapter);
        contentView.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));
        contentView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, R.drawable.item_break_shape_large));
        //下面两个是否开启拉动刷新效果
        contentView.setLoadingMoreEnabled(true);
        contentView.setPullRefreshEnabled(true);
        contentView.setLoadingMoreProgressStyle(0);
        contentView.setRefreshProgressStyle(18);
        // a() restarts at page 1 with mode 1, and b() asks for the next page with mode 2. Both go
        // through searchAlarms, so with an empty keyword neither one loads.
        contentView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void a() {//下拉刷新
                page = 1;
                searchAlarms(groupId,page,keyword,statusCode,alarmTypeCode,1);
            }

            @Override
            public void b() {//上拉加载
                // page is raised before the request, so after three loaded pages this asks for
                // page 4.
                page ++;
                searchAlarms(groupId,page,keyword,statusCode,alarmTypeCode,2);
            }
        });
    }

    /**
     * 初始化搜索栏
     */
    private void initSearchBar() {
        etSearchCancle.setText("搜索");
        etSearchCancle.setOnClickListener(this);
        etSearch.setHint("车牌号/车类型/设备号");
        searchView.setVisibility(View.VISIBLE);
        // The keyboard search action runs the same search as the button but shows no toast for
        // empty text; searchAlarms simply skips the load.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = textView.getText().toString();
                    page = 1;
                    searchAlarms(groupId,page,keyword,statusCode,alarmTypeCode,0);
                }
                // Returning false reports the action as not consumed, so the editor's default
                // handling still runs.
                return false;
            }
        });
        // 失去焦点时隐藏键盘
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * 切换显示区域
     * @param which 0:搜索结果列表，1：搜索历史，2：无搜索历史
     */
    private void switchResultView(int which) {
        // All three areas are hidden first, so exactly one is visible for which 0, 1 or 2. Any
        // other value leaves all three hidden.
        withHistory.setVisibility(View.GONE);
        noHistory.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        switch (which) {
            case 0:
                contentView.setVisibility(View.VISIBLE);
                break;
            case 1:
                withHistory.setVisibility(View.VISIBLE);
                break;
            case 2:
                noHistory.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 搜索
     */
    private void searchAlarms(String groupId, int page,String keyword, String statusCode, String alarmTypeCode, int refreshMode) {
        // An empty keyword neither loads nor touches the history. Only x() and w() are called on
        // the result list, the same pair that hideLoading calls.
        if (!"".equals(keyword)) {
            // saveHistory reads the keyword field, which every caller passes here.
            saveHistory();
            switchResultView(0);
            // The presenter receives the same mode values, 0, 1 and 2, that showAlarmList
            // distinguishes.
            mPresenter.loadAlarmList(groupId, page,keyword,statusCode,alarmTypeCode,refreshMode);
        } else {
            contentView.x();
            contentView.w();
        }
    }

    /**
     * 处理搜索结果
     */
    @Override
    public void showAlarmList(List<QueryAlarmListBean.DataBean.ListBean> data, int flag) {
        // Flags 0 and 1 both replace the list. Only flag 0 reacts to an empty result, with a toast
        // and refreshHistoryView, which swaps the result list for the history or empty-history
        // view. Flag 2 appends, so an empty page leaves the list unchanged.
        switch (flag) {
            case 0:     // 新加载
                alarmItems.clear();
                alarmItems.addAll(data);
                resultAdapter.notifyDataSetChanged();
                if (alarmItems.isEmpty()) {
                    showShortToast("无相关记录");
                    refreshHistoryView();
                }
                break;
            case 1:     // 下拉刷新
                alarmItems.clear();
                alarmItems.addAll(data);
                resultAdapter.notifyDataSetChanged();
                break;
            case 2:     // 上拉加载
                alarmItems.addAll(data);
                resultAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 展示搜索历史
     * @param his   搜索历史列表
     */
    private void showHistory(String[] his) {
        // 历史搜索条目列表
        int[] tags = new int[his.length];
        // tags holds 0 to n-1, one per entry, so three entries give {0, 1, 2}. onClick uses a tag
        // as an index into getSearchHistory().
        for (int i = 0; i < tags.length; i++) {
            tags[i] = i;
        }
        // rcvItemList is reused on each refresh, so the divider is added only once; otherwise
        // every call would stack another decoration.
        if (rcvItemList.getItemDecorationCount() == 0) {
            rcvItemList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(15f), R.drawable.item_break_shape));
        }
        rcvItemList.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built from the current entries on every call instead of updating the
        // old one.
        historyAdapter = new OptionAdapter(this, R.drawable.img_lishis, his, this, tags,
                null, null, null, null, null, null);  // 搜索历史适配器
        rcvItemList.setAdapter(historyAdapter);
    }

    /**
     * 刷新搜索历史
     */
    private void refreshHistoryView() {
        String[] search_history = getSearchHistory();
        // With zero stored entries the empty-history view shows; otherwise the list is rebuilt and
        // then made visible.
        if (search_history.length == 0) {
            switchResultView(2);
        } else {
            showHistory(search_history);
            switchResultView(1);
        }
    }

    /**
     * 存储历史搜索
     * 最多存5条
     */
    public void saveHistory() {
        String tmpHistory = SPUtils.getSharedStringData(this, "msgalarm_search_histroy");           //逗号分隔的历史搜索
        String[] history = getSearchHistory();                                      //提取历史记录
        // When there are five or more entries, only the first four are kept before the new keyword
        // is put in front, so at most five remain. Stored "a,b,c,d,e," with keyword "f" becomes
        // "f,a,b,c,d,". With four entries there is no trimming, and the new keyword makes five.
        if (history.length > 4) {                                                   //最多存4条
            tmpHistory = "";
            for (int i = 0; i < 4; i++) {
                tmpHistory += history[i] + ",";
            }
        }
        StringBuilder sb = new StringBuilder(keyword).append("," + tmpHistory); //最新记录前置

        // Nothing is written when the text is empty or when it is already one of the kept
        // entries.
        if (!TextUtils.isEmpty(keyword) && !("," + tmpHistory).contains("," + keyword + ",")) {   //去掉重复记录和空字符串记录
            // Both sides are wrapped in commas so only whole entries match. With history "a,ab,",
            // the keyword "a" is found as ",a," and nothing is written, while "b" is not found
            // inside ",a,ab,".
            SPUtils.setSharedStringData(this, "msgalarm_search_histroy", sb.toString());
        }
    }

    /**
     * 获取历史搜索
     */
    public String[] getSearchHistory() {
        String history = SPUtils.getSharedStringData(this, "msgalarm_search_histroy"); //逗号分隔的字符串
        // split drops trailing empty strings, so "a,b," gives {"a","b"}. When the first element is
        // "", from empty stored text or a leading comma, it is treated as no history.
        String[] histories = history.split(",");                                            // 转换成数组
        if (histories[0].equals("")) {
            histories = new String[0];
        }
        return histories;
    }

    /**
     * 清除历史搜索
     */
    public void clearHistory() {
        // Writes an empty value rather than removing the key; getSearchHistory reads that value as
        // zero entries.
        SPUtils.setSharedStringData(this, "msgalarm_search_histroy", "");
    }

    @Override
    public void hideLoading() {
        contentView.x();
        contentView.w();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first start, from page 1. With an empty keyword
        // it only calls x() and w().
        page = 1;
        // The keyword field outlives the pause, so returning from MsgAlarmDetailActivity reruns
        // the last search from page 1 and replaces the list. The repeated saveHistory call writes
        // nothing because the keyword is already stored.
        searchAlarms(groupId,page,keyword,statusCode,alarmTypeCode,0);
    }
}
