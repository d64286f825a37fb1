/*
 * Lists installation messages page by page, filtered by a status code string, and marks each shown
 * message as read. initView and the filter picker start a fresh load from page 1. The list's
 * pull-down restarts at page 1 and its load-more increments page. All three call loadMessages with
 * the shared page and statusFilter fields plus a mode of 0, 1 or 2. showMessageList applies the
 * returned page according to that mode and then calls readMessage once per returned item.
 */
package com.garnera.lewei.ui.msgmgr.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonwidget.pickerutil.picker.PickerDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryListBean;
import com.garnera.lewei.ui.msgmgr.adapter.InstallAdapter;
import com.garnera.lewei.ui.msgmgr.contract.MessageContract;
import com.garnera.lewei.ui.msgmgr.presenter.MessagePresenter;
import com.garnera.lewei.ui.msgmgr.model.MsgInstallModel;

import java.util.ArrayList;
import java.util.List;

public class MsgInstallActivity extends BaseAppActivity<MessagePresenter, MsgInstallModel>
        implements View.OnClickListener, MessageContract.MessageView {

    @Bind(R.id.head)
    TextView headTitle;
    @Bind(R.id.but_right)
    TextView rightButton;
    @Bind(R.id.xrcv_content)
    XRecyclerView contentList;

    private InstallAdapter installAdapter;
    /**
     * Handed to InstallAdapter and edited in place by showMessageList before each
     * notifyDataSetChanged.
     */
    private List<QueryListBean.DataBean.ListBean> installItems = new ArrayList<>();

    /**
     * Reset to 1 by initView, the picker and pull-down; raised by one before each load-more
     * request.
     */
    private int page = 1;
    private String statusFilter = "11,12"; // 11:安装成功 12：安装失败

    @Override
    public int getLayoutId() {
        return R.layout.activity_msginstall;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        headTitle.setText("安装消息");
        rightButton.setText("全部");
        Drawable drawable = getResources().getDrawable(R.drawable.img_gengdu);
        // 此为必须代码, 设置右侧图及宽高
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables uses the drawable's existing bounds, which is why they are set just
        // before. The icon sits to the right of the text.
        rightButton.setCompoundDrawables(null, null, drawable, null);
        rightButton.setCompoundDrawablePadding(3);
        rightButton.setVisibility(View.VISIBLE);
        initList();
        // The first load asks for page 1 with mode 0, using the default filter that covers both
        // statuses.
        mPresenter.loadMessages(page,statusFilter,0);
    }

    @OnClick({R.id.but_back, R.id.but_right})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.but_right:
                List<String> filters = new ArrayList<>();   // 过滤条件
                filters.add("全部类型");
                filters.add("安装成功");
                filters.add("安装失败");
                int selectIndex = 0;
                // Maps the current filter to the picker's preselected row. "12" selects index 2,
                // "安装失败", and "11,12" keeps index 0.
                switch (statusFilter) {
                    case "11":
                        selectIndex = 1;
                        break;
                    case "12":
                        selectIndex = 2;
                        break;
                    case "11,12":
                        break;
                }
                PickerDialog dialog = new PickerDialog(this, filters, selectIndex, new PickerDialog.onPickedListener() {
                    @Override
                    public void onPicked(String selected) {
                        // Each label sets both the filter sent to the presenter and the button's
                        // short text. An unmatched label keeps the old filter but still triggers
                        // the reload below.
                        switch (selected) {
                            case "全部类型":
                                statusFilter = "11,12";
                                rightButton.setText("全部");
                                break;
                            case "安装成功":
                                statusFilter = "11";
                                rightButton.setText("成功");
                                break;
                            case "安装失败":
                                statusFilter = "12";
                                rightButton.setText("失败");
                                break;
                            default:
                                break;
                        }
                        // Any pick restarts at page 1 with mode 0, so the list is replaced and the
                        // empty-background check runs again.
                        page = 1;
                        mPresenter.loadMessages(page,statusFilter,0);
                    }
                });
                dialog.show();
                break;
        }
    }

    private void initList() {
        contentList.setLayoutManager(new LinearLayoutManager(this));
        installAdapter = new InstallAdapter(this, installItems, this);
        contentList.setAdapter(installAdapter);
        //下面两个是否开启拉动刷新效果
        contentList.setLoadingMoreEnabled(true);
        contentList.setPullRefreshEnabled(true);
        contentList.setLoadingMoreProgressStyle(0);
        contentList.setRefreshProgressStyle(18);
        // a() reloads page 1 with mode 1, and b() raises page and loads it with mode 2. Both keep
        // the current statusFilter.
        contentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void a() {//下拉刷新
                page = 1;
                mPresenter.loadMessages(page,statusFilter,1);
            }

            @Override
            public void b() {//上拉加载
                page ++;
                mPresenter.loadMessages(page,statusFilter,2);
            }
        });
    }

    @Override
    public void hideLoading() {
        contentList.x();
        contentList.w();
    }

    @Override
    public void showMessageList(QueryListBean results,int refreshFlag) {
        // Mode 0 also switches the background between the empty-data drawable and the plain
        // colour. Mode 1 replaces the items without touching the background, and mode 2 appends.
        switch (refreshFlag) {
            case 0:     // 新加载
                installItems.clear();
                installItems.addAll(results.getData().getList());
                installAdapter.notifyDataSetChanged();
                if (installItems.isEmpty()) {
                    contentList.setBackgroundResource(R.drawable.zanwushuju_wenzi_layerlist);
                } else {
                    contentList.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));
                }
                break;
            case 1:     // 下拉刷新
                installItems.clear();
                installItems.addAll(results.getData().getList());
                installAdapter.notifyDataSetChanged();
                break;
            case 2:     // 上拉加载
                installItems.addAll(results.getData().getList());
                installAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // This runs for every mode, so each item of an appended page is also sent to readMessage,
        // one call per id; a page of ten items gives ten calls.
        for (QueryListBean.DataBean.ListBean listBean : results.getData().getList()) {
            mPresenter.readMessage(listBean.getId());
        }
    }

    @Override
    public void showReadResult(BaseBean results) {

    }
}
