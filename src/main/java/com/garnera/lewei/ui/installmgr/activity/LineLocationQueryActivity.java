/*
 * Lists harness location entries for one car type, under a header that shows the brand, model and
 * series. The car type comes from the launching intent or from a result with request code 0; each
 * time it is set, the presenter queries harnesses, and the answer comes back through
 * onQueryResult, which refills the list the adapter reads. Results with codes 2 and 3 from the
 * correction page run the same query again for the current car type. The back, filter and confirm
 * buttons all go through one onClick.
 */
package com.garnera.lewei.ui.installmgr.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.CarTypeBean;
import com.garnera.lewei.bean.gbean.HarnessBean;
import com.garnera.lewei.ui.installmgr.adapter.LineLocationAdapter;
import com.garnera.lewei.ui.installmgr.contract.HarnessQueryContract;
import com.garnera.lewei.ui.installmgr.model.LineLocationQueryAModel;
import com.garnera.lewei.ui.installmgr.presenter.LineLocationQueryAPresenter;
import com.garnera.lewei.ui.other.activity.OtherActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *@ClassName: LineLocationQueryActivity
 */


public class LineLocationQueryActivity extends BaseAppActivity<LineLocationQueryAPresenter, LineLocationQueryAModel>
implements HarnessQueryContract.HarnessQueryView  {


    @Bind(R.id.head)
    TextView titleView;
    @Bind(R.id.but_right)
    TextView filterButton;
    @Bind(R.id.line_listview)
    ListView lineListView;

    //HEAD
    private TextView brandText,modelText,seriesText;


    /**
     * Null until a car type arrives from the intent or from a result; the query branches read it,
     * and only the code 3 branch checks it for null.
     */
    private CarTypeBean carTypeBean;

    private View headerView;
    private LineLocationAdapter adapter;
    /**
     * The adapter holds this same list object, so onQueryResult edits it in place rather than
     * replacing it.
     */
    private List<HarnessBean.DataBean> harnessList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_linelocation_query;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleView.setText("线束位置查询");
        filterButton.setText("筛选");
        //HeaderView
        headerView = View.inflate(this,R.layout.activity_linelocation_query_head,null);
        brandText = (TextView)headerView.findViewById(R.id.txt_brand);
        modelText = (TextView)headerView.findViewById(R.id.txt_model);
        seriesText = (TextView)headerView.findViewById(R.id.txt_series);

        //Intent
        if(getIntent().hasExtra("carTypeBean")){
            carTypeBean = (CarTypeBean) getIntent().getSerializableExtra("carTypeBean");

            showCarType(carTypeBean);
            mPresenter.queryHarness(carTypeBean.getBrandId(),carTypeBean.getSeriesId(),carTypeBean.getModelId(),"0","");
        }

        // The adapter keeps the car type it is given here; assigning a new one to carTypeBean
        // later does not change the adapter's copy.
        adapter = new LineLocationAdapter(this,harnessList,carTypeBean);
        // The header is added before setAdapter, which older ListView versions require.
        lineListView.addHeaderView(headerView);
        lineListView.setAdapter(adapter);
    }

    private void showCarType(CarTypeBean carType){
        if(carType!=null&&headerView!=null){
            brandText.setText(String.format("车辆品牌：%s",carType.getBrand()));
            modelText.setText(String.format("车辆型号：%s",carType.getModel()));
            seriesText.setText(String.format("车辆系列：%s",carType.getSeries()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择车型返回
        if(requestCode==0&&resultCode== Activity.RESULT_OK&&data!=null){
            carTypeBean = (CarTypeBean) data.getSerializableExtra("carTypeBean");
            showCarType(carTypeBean);
            mPresenter.queryHarness(carTypeBean.getBrandId(),carTypeBean.getSeriesId(),carTypeBean.getModelId(),"0","");
        }

        //纠错返回
        if(requestCode==2&&resultCode==Activity.RESULT_OK){
            mPresenter.queryHarness(carTypeBean.getBrandId(),carTypeBean.getSeriesId(),carTypeBean.getModelId(),"0","");
        }
        //报错返回
        else if(requestCode==3&&resultCode==Activity.RESULT_OK&&carTypeBean!=null){
            // Code 3 results come from the confirm button's page, opened with type 1. Without a
            // car type there is nothing to query again, as in initView.
            showCarType(carTypeBean);
            mPresenter.queryHarness(carTypeBean.getBrandId(),carTypeBean.getSeriesId(),carTypeBean.getModelId(),"0","");
        }
    }

    @Override
    public void onQueryResult(List<HarnessBean.DataBean> harnessList) {
        // An empty result leaves the list empty; the adapter is then told to redraw from the
        // refilled list.
        this.harnessList.clear();
        this.harnessList.addAll(harnessList);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.but_right,R.id.but_back,R.id.confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.but_right:
                OtherActivity.start(this, -1, false, "view/car/carTypes.html?linelocation=2",true,0);
                break;
            case R.id.but_back:
                finish();
                break;
            // Opens the correction page with type 1 and the current car type, which may be null;
            // its result comes back with code 3.
            case R.id.confirm:
                Intent intent = new Intent(LineLocationQueryActivity.this, ErrorCorrectionActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("carTypeBean", carTypeBean);
                startActivityForResult(intent,3);
                break;
            default:
                break;
        }
    }



}
