/*
 * Runs keyword searches through the presenter with empty filters and shows the results in the same
 * EquipmentAdapter rows as the device list, reusing EquMgrActivity.openRowAction for the row
 * buttons. The keyword and page are kept, so pull to refresh, load more, resume and a successful
 * 启用 repeat the last search. History lives in shared preferences under HISTORY_KEY as one
 * comma-joined string: search writes it and showHistory reads it. showPanel keeps exactly one of
 * results, history and no-history visible.
 */
package com.garnera.lewei.ui.equmgr.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.ui.equmgr.adapter.EquipmentAdapter;
import com.garnera.lewei.ui.equmgr.adapter.OptionAdapter;
import com.garnera.lewei.ui.equmgr.contract.EquMgrSearchContract;
import com.garnera.lewei.ui.equmgr.model.EquMgrSearchAModel;
import com.garnera.lewei.ui.equmgr.presenter.EquMgrSearchAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search over all devices (plate, owner or IMEI; no filter), with the last five keywords kept as
 * history. One panel shows at a time: results, history or "no history". Result rows have the same
 * buttons as the device list.
 */
public class EquMgrSearchActivity extends BaseAppActivity<EquMgrSearchAPresenter, EquMgrSearchAModel>
        implements View.OnClickListener, EquMgrSearchContract.EquMgrSearchView {

    /**
     * This key is what sits in storage, so changing it loses every saved history.
     */
    private static final String HISTORY_KEY = "equmgr_search_histroy";

    private EditText searchEdit;
    private XRecyclerView resultView;
    private RecyclerView historyView;
    private View withHistory;
    private View noHistory;
    private EquipmentAdapter resultAdapter;

    private final List<QueryEqptListBean.DataBean.ListBean> resultList = new ArrayList<>();
    /**
     * Stays empty until the first search, which onResume uses to skip loading on first open.
     */
    private String keyword = "";
    private int page = 0;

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
        searchEdit = (EditText) findViewById(R.id.et_search);
        resultView = (XRecyclerView) findViewById(R.id.xrcv);
        historyView = (RecyclerView) findViewById(R.id.rcv_item_list);
        withHistory = findViewById(R.id.withHistory);
        noHistory = findViewById(R.id.noHistory);
        TextView searchButton = (TextView) findViewById(R.id.et_search_cancle);
        findViewById(R.id.search_view).setVisibility(View.VISIBLE);
        searchButton.setText("搜索");
        searchEdit.setHint("车牌号/车主/设备号");
        searchButton.setOnClickListener(this);
        findViewById(R.id.but_back).setOnClickListener(this);
        findViewById(R.id.tv_clearHistory).setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the editor's default handling run after the search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString());
                }
                return false;
            }
        });

        historyView.setLayoutManager(new LinearLayoutManager(this));
        historyView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(15f), R.drawable.item_break_shape));
        resultView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new EquipmentAdapter(this, resultList, this);
        resultView.setAdapter(resultAdapter);
        resultView.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));
        resultView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0, R.drawable.item_break_shape_large));
        resultView.setLoadingMoreEnabled(true);
        resultView.setPullRefreshEnabled(true);
        resultView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void a() {
                load(1);
            }

            @Override
            public void b() {
                load(2);
            }
        });
        // The history panel shows first; results appear only after a search.
        showHistory();
    }

    /**
     * Searches page 0 for the text and puts it first in the history.
     */
    private void search(String text) {
        // Only the exact empty string is refused, so a text of spaces is searched and saved as it
        // is.
        if ("".equals(text)) {
            showShortToast("请输入搜索条件");
            return;
        }
        keyword = text;
        // Saved before the query, so a keyword with no results still enters the history.
        saveHistory(text);
        showPanel(resultView);
        load(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a row's screen: the shown results are reloaded, since the device changed.
        if (!"".equals(keyword)) {
            load(0);
        }
    }

    /**
     * refreshMode 0 (search, resume) and 1 (pull to refresh) load page 0 again, 2 (load more) the
     * next page.
     */
    private void load(int refreshMode) {
        page = refreshMode == 2 ? page + 1 : 0;
        // Group, status and state are always empty here, so the keyword is searched across all
        // devices.
        mPresenter.queryEqptList("", "", "", keyword, page, refreshMode);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.et_search_cancle:
                search(searchEdit.getText().toString());
                break;
            case R.id.tv_clearHistory:
                // Storing the empty string makes getHistory return no entries, which shows the
                // no-history panel.
                SPUtils.setSharedStringData(this, HISTORY_KEY, "");
                showHistory();
                break;
            case R.id.item_jin:
                // The tag is the index given in showHistory. The list is read again from storage,
                // which keeps the same order until the next save.
                String text = getHistory()[(Integer) v.getTag()];
                // The text is put in the box so it stays visible while search moves it to the top
                // of the history.
                searchEdit.setText(text);
                search(text);
                break;
            case R.id.relate_jin:
                QueryEqptListBean.DataBean.ListBean equipment = resultList.get((Integer) v.getTag());
                if (!EquMgrActivity.openRowAction(this, equipment)) {
                    mPresenter.assemble(equipment.getId());
                }
                break;
        }
    }

    @Override
    public void showEqpt(QueryEqptListBean.DataBean data, int refreshMode) {
        // Modes 0 and 1 replace the results and mode 2 appends; null data leaves them empty.
        if (refreshMode != 2) {
            resultList.clear();
        }
        if (data != null && data.getList() != null) {
            resultList.addAll(data.getList());
        }
        resultAdapter.notifyDataSetChanged();
        // A fresh search that finds nothing falls back to the history panel, which now lists that
        // keyword first.
        if (refreshMode == 0 && resultList.isEmpty()) {
            showShortToast("无相关记录");
            showHistory();
        }
    }

    @Override
    public void onSearchFinished() {
        resultView.x();
        resultView.w();
    }

    @Override
    public void onAssembleSuccess() {
        showShortToast("启用成功");
        load(0);
    }

    private void showPanel(View panel) {
        // Comparing by identity keeps exactly one of the three views visible.
        resultView.setVisibility(panel == resultView ? View.VISIBLE : View.GONE);
        withHistory.setVisibility(panel == withHistory ? View.VISIBLE : View.GONE);
        noHistory.setVisibility(panel == noHistory ? View.VISIBLE : View.GONE);
    }

    private void showHistory() {
        String[] history = getHistory();
        if (history.length == 0) {
            showPanel(noHistory);
            return;
        }
        // Each row's tag is its own index, handed to OptionAdapter; onClick reads a history row's
        // tag back as this index.
        int[] tags = new int[history.length];
        for (int i = 0; i < tags.length; i++) {
            tags[i] = i;
        }
        historyView.setAdapter(new OptionAdapter(this, R.drawable.img_lishis, history, this, tags, null, null, null, null, null, null));
        showPanel(withHistory);
    }

    /**
     * The keywords, newest first, stored as "c,b,a,".
     */
    private String[] getHistory() {
        String stored = SPUtils.getSharedStringData(this, HISTORY_KEY);
        // Example: "c,b,a," splits into c, b and a, since split drops trailing empty strings. An
        // empty or null value gives no entries.
        return TextUtils.isEmpty(stored) ? new String[0] : stored.split(",");
    }

    private void saveHistory(String text) {
        // The new text goes first and the kept counter starts at 1 for it, so at most four older
        // entries follow.
        StringBuilder stored = new StringBuilder(text).append(",");
        int kept = 1;
        for (String old : getHistory()) {
            // Example: history e,d,c,b,a with a search for c gives c,e,d,b,a, and a search for f
            // gives f,e,d,c,b, dropping a.
            if (!old.equals(text) && kept < 5) {
                stored.append(old).append(",");
                kept++;
            }
        }
        SPUtils.setSharedStringData(this, HISTORY_KEY, stored.toString());
    }
}
