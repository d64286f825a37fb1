/*
 * Shows the details of one alarm passed in through the start intent and lets the user send an
 * unhandled alarm on to be handled. initView reads the alarm, then refreshStatusViews fills the
 * info list, resolves the location to an address and picks which views to show from the alarm's
 * status. Confirm opens the handling screen with request code 995. When that screen returns OK,
 * onActivityResult copies the returned opinion, remark and status into the same alarm object and
 * runs refreshStatusViews again, so that method must be safe to call more than once.
 */
package com.garnera.lewei.ui.msgmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;
import com.garnera.lewei.ui.equmgr.adapter.OptionAdapter;
import com.garnera.lewei.util.MapUtils;
import com.garnera.lewei.widget.DividerItemDecoration;

import java.util.ArrayList;

/**
 * Description ：报警详情
 */
public class MsgAlarmDetailActivity extends BaseAppActivity implements View.OnClickListener {

    @Bind(R.id.head)
    TextView titleText;
    @Bind(R.id.iv_handlestatu)
    ImageView handleStatusIcon;
    @Bind(R.id.tv_alarmtype)
    TextView alarmTypeText;  //报警类型

    @Bind(R.id.tv_time_title)
    TextView timeTitleText;  //报警时间

    @Bind(R.id.rcv_content)
    RecyclerView contentRecycler;

    @Bind(R.id.tv_alarmLoc)   //报警地点
            TextView alarmLocationText;

    @Bind(R.id.rcv_handlemsg)
    RecyclerView handleMsgRecycler;

    @Bind(R.id.line_1)
    ImageView dividerLine;

    @Bind(R.id.confirm)
    Button confirmButton;

    /**
     * Both are rebuilt on every refresh from fresh label and value lists.
     */
    private OptionAdapter contentAdapter;
    private OptionAdapter handleAdapter;

    /**
     * Set once in initView from the start intent; every display method reads it, and
     * onActivityResult updates it in place.
     */
    private QueryAlarmListBean.DataBean.ListBean alarmBean;


    /**
     * Hides the confirm button, handle list and divider first, so a second call after a status
     * change cannot leave views from the earlier state visible.
     */
    private void refreshStatusViews() {
        confirmButton.setVisibility(View.GONE);
        handleMsgRecycler.setVisibility(View.GONE);
        dividerLine.setVisibility(View.GONE);
        fillAlarmInfo();
        // Statuses "0" and "2" both count as handled and reveal the handle list; "1" shows the
        // confirm button; any other value leaves all three hidden and the icon unchanged.
        switch (alarmBean.getStatus()) {
            case "2":
            case "0":  //已处理
                handleStatusIcon.setImageResource(R.drawable.img_yichuli);
                handleMsgRecycler.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
                fillHandleList();
                break;
            case "1":  //未处理
                handleStatusIcon.setImageResource(R.drawable.img_weichuli);
                confirmButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * The alarm goes in as a serializable extra under "alarmbean", the key initView reads back.
     */
    public static void start(Context context, QueryAlarmListBean.DataBean.ListBean alarmbean) {
        Intent starter = new Intent(context, MsgAlarmDetailActivity.class);
        starter.putExtra("alarmbean", alarmbean);
        context.startActivity(starter);
    }

    /**
     * Builds four label and value rows. contentValues must stay in the same order as keys, since
     * the rows pair them by position; for example, the third row pairs 设备号 with the IMEI and the
     * model type joined by a space.
     */
    private void fillAlarmInfo() {
        alarmTypeText.setText(alarmBean.getAlarmTypeValue());
        timeTitleText.setText(alarmBean.getAlarmTime());
        String[] keys = {"车牌号", "车主姓名", "设备号", "分组"};
        ArrayList<String> keyValues = new ArrayList<>();
        ArrayList<String> contentValues = new ArrayList<>();
        // keyValues holds the row indexes as strings, "0" to "3" here.
        for (int i = 0; i < keys.length; i++) {
            keyValues.add(String.valueOf(i));
        }
        contentValues.add(alarmBean.getLicenseNum());
        contentValues.add(alarmBean.getMaster());
        contentValues.add((alarmBean.getImei() + " " + alarmBean.getModelType()));
        contentValues.add(alarmBean.getGroupName());

        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(15), R.drawable.item_break_shape);
        // The divider is added only when none exists, because this runs again on each refresh and
        // dividers would otherwise stack.
        if (contentRecycler.getItemDecorationCount() == 0) {
            contentRecycler.addItemDecoration(dividerItemDecoration);
        }

        contentRecycler.setLayoutManager(new LinearLayoutManager(this));

        contentAdapter = new OptionAdapter(this, 999,
                keys, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, new int[]{0, 1, 2, 3}, null, null, null, null, keyValues, contentValues);
        contentRecycler.setAdapter(contentAdapter);

        // Latitude and longitude are stored as strings and must parse as numbers, as
        // Double.parseDouble throws otherwise. The address arrives asynchronously, so the location
        // text stays as it was until the reverse-geocode callback sets it.
        MapUtils.reverseGeocode(new LatLng(Double.parseDouble(alarmBean.getAlarmLat()), Double.parseDouble(alarmBean.getAlarmLng())),
                new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        alarmLocationText.setText(reverseGeoCodeResult.getAddress());
                    }
                });
    }

    /**
     * Builds the two handled rows, opinion then remark, paired with keys by position. After a
     * handling round trip, these values are the ones copied in by onActivityResult.
     */
    private void fillHandleList() {
        String[] keys = {"处理意见", "备注"};
        ArrayList<String> keyValues = new ArrayList<>();
        ArrayList<String> contentValues = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            keyValues.add(String.valueOf(i));
        }
        contentValues.add(alarmBean.getDisposeOpinionValue());
        contentValues.add(alarmBean.getRemark());

        DividerItemDecoration dividerItemDecoration = new
                DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(15), R.drawable.item_break_shape);
        handleMsgRecycler.addItemDecoration(dividerItemDecoration);

        handleMsgRecycler.setLayoutManager(new LinearLayoutManager(this));

        handleAdapter = new OptionAdapter(this, 999,
                keys, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }, new int[]{0, 1}, null, null, null, null, keyValues, contentValues);
        handleMsgRecycler.setAdapter(handleAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msgalarm_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Must come before refreshStatusViews, which reads alarmBean throughout.
        alarmBean = (QueryAlarmListBean.DataBean.ListBean) getIntent().getSerializableExtra("alarmbean");
        titleText.setText("报警详情");
        refreshStatusViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 995 matches the request code passed in onClick, so only the handling screen's result
        // leads here.
        if (requestCode == 995) {  //处理过一次后重新刷新界面
            if (resultCode == RESULT_OK) {
                // A result without data still refreshes, but with the old status and texts.
                if (data != null) {
                    alarmBean.setDisposeOpinionValue(data.getStringExtra("disposeOption"));
                    alarmBean.setRemark(data.getStringExtra("remark"));
                    alarmBean.setStatus(data.getStringExtra("status"));
                }
                // For example, a returned status of "0" switches from the unhandled layout with
                // confirm visible to the handled one showing the opinion and remark list.
                refreshStatusViews();
            }
        }
    }

    @OnClick({R.id.confirm, R.id.but_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Only the alarm id is sent; the handling screen returns the new values rather
                // than this screen reloading the alarm.
                MsgAlarmHandleActivity.start(this, alarmBean.getId(), 995);
                break;
            case R.id.but_back:
                finish();
                break;
        }
    }
}
