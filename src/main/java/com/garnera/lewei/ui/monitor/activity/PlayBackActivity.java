/*
 * Reads the car id, IMEI and plate from the intent, and keeps one picked Calendar day plus begin
 * and end hours and minutes, from which format builds the request times. The picker dialogs only
 * change these fields and the shown texts; nothing is sent until query runs, first from initView
 * and then from the query button. The presenter answers through showDayPoints, which redraws the
 * map, and the MapView follows the activity's resume, pause and destroy.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.DayPointsBean;
import com.garnera.lewei.bean.nbean.MarkerBean;
import com.garnera.lewei.ui.monitor.carcontrol.DayPointsContract;
import com.garnera.lewei.ui.monitor.model.PlayBackAModel;
import com.garnera.lewei.ui.monitor.presenter.PlayBackAPresenter;
import com.garnera.lewei.util.MapUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Track playback of one car: a day and a time range are picked (today from 00:00 to now at first)
 * and the car's track points in that range are drawn on the map as its path, with the car at the
 * last point.
 */
public class PlayBackActivity extends BaseAppActivity<PlayBackAPresenter, PlayBackAModel>
        implements View.OnClickListener, DayPointsContract.View2 {

    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView dayText;
    private TextView beginText;
    private TextView endText;
    private CheckBox lbsBox;

    /**
     * 0 when the intent has no carId.
     */
    private int carId;
    /**
     * Stays empty unless the intent carries imei.
     */
    private String imei = "";
    /**
     * The day picked; begin and end are its hours and minutes.
     */
    private final Calendar day = Calendar.getInstance();
    private int beginHour = 0;
    private int beginMinute = 0;
    /**
     * Set to the current time in initView, so the first query runs from midnight to now.
     */
    private int endHour;
    private int endMinute;

    /**
     * The marker's extras are the ones TrackActivity reads (MapUtils.putMarkerExtras).
     */
    public static void launch(Activity activity, MarkerBean marker, String imei) {
        Intent intent = new Intent(activity, PlayBackActivity.class);
        MapUtils.putMarkerExtras(intent, marker);
        intent.putExtra("imei", imei);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_back;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        carId = getIntent().getIntExtra("carId", 0);
        if (getIntent().hasExtra("imei")) {
            imei = getIntent().getStringExtra("imei");
        }
        String licenseNum = getIntent().getStringExtra("licensenum");
        ((TextView) findViewById(R.id.head)).setText(licenseNum == null ? "轨迹回放" : licenseNum + " 轨迹回放");
        findViewById(R.id.but_back).setOnClickListener(this);
        dayText = (TextView) findViewById(R.id.tv_day);
        beginText = (TextView) findViewById(R.id.tv_begin);
        endText = (TextView) findViewById(R.id.tv_end);
        lbsBox = (CheckBox) findViewById(R.id.cb_lbs);
        dayText.setOnClickListener(this);
        beginText.setOnClickListener(this);
        endText.setOnClickListener(this);
        findViewById(R.id.btn_query).setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();

        endHour = day.get(Calendar.HOUR_OF_DAY);
        endMinute = day.get(Calendar.MINUTE);
        showRange();
        query();
    }

    private void showRange() {
        // The date-only pattern ignores hour and minute, so 0, 0 is passed.
        dayText.setText(format("yyyy-MM-dd", 0, 0));
        beginText.setText(format("HH:mm", beginHour, beginMinute));
        endText.setText(format("HH:mm", endHour, endMinute));
    }

    /**
     * The picked day at the given time, in the given pattern.
     */
    private String format(String pattern, int hour, int minute) {
        // Cloned so that setting the time never changes the picked day itself.
        Calendar time = (Calendar) day.clone();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        // Locale.CHINA keeps the digits and separators the same whatever the device language.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time.getTime());
    }

    private void query() {
        // Times are compared as minutes of the day. Begin 08:30 is 510 and end 08:00 is 480, so
        // that query is refused; opening the screen at exactly 00:00 gives 0 against 0 and is
        // refused too.
        if (beginHour * 60 + beginMinute >= endHour * 60 + endMinute) {
            showShortToast("开始时间需早于结束时间");
            return;
        }
        // Begin and end go as full timestamps on the picked day, the day goes again as yyyyMMdd,
        // and the lbsBox state comes last.
        mPresenter.dayPoints(carId, imei, format("yyyy-MM-dd HH:mm:ss", beginHour, beginMinute),
                format("yyyy-MM-dd HH:mm:ss", endHour, endMinute), format("yyyyMMdd", 0, 0), lbsBox.isChecked());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.tv_day:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // The picker's month is zero-based like Calendar's, so it is set as given.
                        // Only the day changes, and the new range is sent at the next query.
                        day.set(year, month, dayOfMonth);
                        showRange();
                    }
                }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.tv_begin:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        beginHour = hour;
                        beginMinute = minute;
                        showRange();
                    }
                }, beginHour, beginMinute, true).show();
                break;
            case R.id.tv_end:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        endHour = hour;
                        endMinute = minute;
                        showRange();
                    }
                }, endHour, endMinute, true).show();
                break;
            case R.id.btn_query:
                query();
                break;
        }
    }

    /**
     * Draws the points as one line and puts the car at the last one. Points without numeric
     * coordinates are skipped.
     */
    @Override
    public void showDayPoints(List<DayPointsBean.DataBean> dayPoints) {
        // Clearing first removes the previous query's line and marker.
        baiduMap.clear();
        List<LatLng> path = new ArrayList<>();
        if (dayPoints != null) {
            for (DayPointsBean.DataBean point : dayPoints) {
                try {
                    // Coordinates arrive as strings; a null or non-numeric one throws, and that
                    // point is dropped.
                    path.add(new LatLng(Double.parseDouble(point.getLatitude()), Double.parseDouble(point.getLongitude())));
                } catch (Exception e) {
                    // not a position
                }
            }
        }
        if (path.isEmpty()) {
            showShortToast("该时段没有轨迹");
            return;
        }
        // A single point gets only the marker, since a line needs at least two points.
        if (path.size() > 1) {
            baiduMap.addOverlay(new PolylineOptions().width(10).color(0xAA5898F7).points(path));
        }
        baiduMap.addOverlay(new MarkerOptions().position(path.get(path.size() - 1))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_xingshi)));
        // fitBounds is given every kept point, so the view is fitted to the whole path.
        MapUtils.fitBounds(baiduMap, path);
    }

    @Override
    public void onResume() {
        // Forwarded so the MapView resumes with the screen; the map SDK expects the hosting
        // activity to pass on resume, pause and destroy.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
