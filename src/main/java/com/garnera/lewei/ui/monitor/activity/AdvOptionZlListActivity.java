/*
 * Shows records fetched page by page for the IMEI and car id passed by start. initView requests
 * page 1 with load method 0. The listener's a() resets to page 1 with method 1, and its b()
 * requests the next page with method 2. The presenter answers through showZlList, passing the same
 * method back so the results either replace or extend zlList, or through showZlEmpty.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.ZlInfoBean;
import com.garnera.lewei.ui.monitor.adapter.ZlInfoAdapter;
import com.garnera.lewei.ui.monitor.carcontrol.ZlContract;
import com.garnera.lewei.ui.monitor.model.AdvOptionZlListModel;
import com.garnera.lewei.ui.monitor.presenter.AdvOptionZlListPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级选项指令下发记录列表
 */
public class AdvOptionZlListActivity extends BaseAppActivity<AdvOptionZlListPresenter, AdvOptionZlListModel>
        implements ZlContract.View2 {
    @Bind(R.id.mFilterContentView)
    XRecyclerView filterContentView;
    @Bind(R.id.head)
    TextView headView;
    ZlInfoAdapter adapter;

    private String imei;
    /**
     * Kept as a string here, read with getStringExtra under the carid key, and passed to the
     * presenter as is.
     */
    private String carId;
    private List<ZlInfoBean.DataBean> zlList;
    /**
     * pageNo is the page last requested; pageSize is sent as the string "10" with every request.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * The extra keys must match those read in initView.
     */
    public static void start(Context context, String imei, String carId) {
        Intent intent = new Intent(context, AdvOptionZlListActivity.class);
        intent.putExtra("imei", imei);
        intent.putExtra("carid", carId);
        context.startActivity(intent);
    }

    private void setupList() {
        filterContentView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over zlList, which showZlList later clears and refills in place
        // rather than replacing, so zlList must exist before this call.
        adapter = new ZlInfoAdapter(this, zlList);
        filterContentView.setAdapter(adapter);
        filterContentView.setBackgroundColor(getResources().getColor(R.color.line_F4F5F9));
        filterContentView.addItemDecoration(new DividerItemDecoration(this,
                1, 0,
                R.drawable.item_break_shape_large));
        filterContentView.setLoadingMoreEnabled(true);
        filterContentView.setPullRefreshEnabled(true);
        filterContentView.setLoadingMoreProgressStyle(0);
        filterContentView.setRefreshProgressStyle(18);
        filterContentView.setLoadingListener(new XRecyclerView.b() {

            @Override
            public void a() {
                pageNo = 1;
                mPresenter.getZlList(String.valueOf(pageNo), String.valueOf(pageSize), imei, carId, 1);
            }

            @Override
            public void b() {
                // pageNo is incremented before the request, so after the first page and two
                // load-more events the request carries pageNo "3" and pageSize "10".
                pageNo++;
                mPresenter.getZlList(String.valueOf(pageNo), String.valueOf(pageSize), imei, carId, 2);
            }
        });
    }

    @Override
    public void showZlEmpty() {
        filterContentView.x();
        filterContentView.w();
    }

    @Override
    public void showZlList(List<ZlInfoBean.DataBean> list, int loadMethod) {
        // Methods 0 and 1 replace the contents and method 2 appends. Only method 0 swaps the
        // background: to the no-data drawable when the result is empty, and back to the plain
        // color otherwise. Any other value changes nothing.
        switch (loadMethod) {
            case 0:
                zlList.clear();
                zlList.addAll(list);
                adapter.notifyDataSetChanged();
                if (zlList.isEmpty())
                    filterContentView.setBackgroundResource(R.drawable.zanwushuju_wenzi_layerlist);
                else
                    filterContentView.setBackgroundColor(getResources().getColor(R.color
                            .line_F4F5F9));
                break;
            case 1:
                zlList.clear();
                zlList.addAll(list);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                zlList.addAll(list);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advoption_zllist;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        headView.setText("指令记录");
        imei = this.getIntent().getStringExtra("imei");
        carId = this.getIntent().getStringExtra("carid");
        // Created before setupList so the adapter is given a list, not null.
        zlList = new ArrayList<>();
        setupList();
        mPresenter.getZlList(String.valueOf(pageNo), String.valueOf(pageSize), imei, carId, 0);

    }

    @OnClick({R.id.but_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_back:
                onBackPressed();
                break;
            default:
        }
    }
}
