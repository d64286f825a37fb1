/*
 * Shows one car on a Baidu map, keeps its live position refreshed, and lets the user open info
 * popups and start navigation from its markers. initView centres the map on the marker from the
 * Intent, starts the refresh countdown and asks the presenter for home and work data. Presenter
 * callbacks then chain: showFamilyLocation requests long-park data, showLongParkAddress draws stop
 * and alarm markers, showCarLocation moves the live marker and requests car info, and showCarInfo
 * opens the info window and restarts the countdown. Marker taps dispatch on the "info" tag in each
 * marker's Bundle and set destination and navMode, which the track button reads.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.garnera.lewei.R;
import com.garnera.lewei.app.LwApplication;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.DateUtil;
import com.garnera.lewei.util.MapUtils;
import com.garnera.lewei.util.NaviHelper;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.CarInfoBean;
import com.garnera.lewei.bean.gbean.CarLocationBean;
import com.garnera.lewei.bean.gbean.HomeCarBean;
import com.garnera.lewei.bean.gbean.LongParkAddressBean;
import com.garnera.lewei.bean.nbean.MarkerBean;
import com.garnera.lewei.ui.monitor.carcontrol.CarLocationContract;
import com.garnera.lewei.ui.monitor.model.TrackAModel;
import com.garnera.lewei.ui.monitor.presenter.TrackAPresenter;
import com.garnera.lewei.widget.ZoomControl;
import com.garnera.lewei.widget.CarTrackPopup;
import com.garnera.lewei.widget.LocationHelper;
import com.garnera.lewei.widget.LocationLogListener;
import com.garnera.lewei.widget.NaviMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing View2 lets the presenter wired in initPresenter call the show* callbacks;
 * View.OnClickListener is the target of the ButterKnife click bindings for back, track and filter.
 */
public class TrackActivity extends BaseAppActivity<TrackAPresenter,TrackAModel> implements View.OnClickListener,CarLocationContract.View2 {
    /**
     * Taken from mapView in initView; every marker, line and info window in this class goes
     * through it, so the callbacks below depend on initView having run.
     */
    private BaiduMap baiduMap;
    /**
     * Shared helper from the application; the locate button starts it, the listener stops it after
     * one fix, and onPause and onDestroy stop it too.
     */
    private LocationHelper locationService;
    private CarTrackPopup carInfoPopup;
    /**
     * The tracked car; showCarLocation swaps its marker on each update, so code reads the position
     * through getMarker() each time instead of keeping a Marker.
     */
    private MarkerBean currentBean;
    /**
     * Kept in a field so onDestroy can remove the same instance that initLocation registered.
     */
    private LocationLogListener locationListener;

    /**
     * Built once in initPopups and reused; each show*Window call overwrites every text field
     * before showing the popup.
     */
    private NaviMenuView homePopup;
    private NaviMenuView alarmPopup;
    private NaviMenuView stopPopup;

    @Bind(R.id.head) TextView titleView;
    @Bind(R.id.but_right) TextView rightButton;

    @Bind(R.id.bmapView) MapView mapView;
    @Bind(R.id.getloc) ImageView locateButton;
    @Bind(R.id.qiehuan) ImageView switchButton;
    @Bind(R.id.zoomctrl) ZoomControl zoomControl;
    @Bind(R.id.tv_timer) TextView timerView;

    /**
     * Tracks the current map type so the switch button alternates between normal and satellite.
     */
    private boolean normalMode = true;
    private String imei = "";

    /**
     * Only the first location update recentres the map; later updates leave the user's pan alone.
     */
    private boolean firstLocate = true;
    /**
     * Filter flags sent to the filter screen and updated from its result; by default stops are
     * drawn and alarms are not.
     */
    private boolean showStops = true;
    private boolean showAlarms = false;

    /**
     * Kept so the filter can remove these markers later; home, work and live markers are never
     * added to these lists.
     */
    private List<Marker> stopMarkers = new ArrayList<Marker>();
    private List<Marker> alarmMarkers = new ArrayList<Marker>();

    /**
     * In mode 1 the track button passes imei and car id to NaviHelper; in mode 2 it passes empty
     * strings.
     */
    private int navMode = 1; // 1:实时定位 2:家庭 / 公司 / 长停 / 报警

    /**
     * Written by marker taps and by showCarInfoWindow; read only by the track button.
     */
    private LatLng destination; // 导航终点

    // (家 / 公司)
    private HomeCarBean.DataBean homeCarData; // 上一次获取的Home Car数据
    /**
     * Cached so tapping the live marker can reopen its window without a new query.
     */
    private CarInfoBean.DataBean carInfoData; // 上一次获取的实时车辆信息

    // 长停点 / 报警
    private LongParkAddressBean.DataBean longParkData;

    /**
     * Marker extras are written only for a non-null bean, while the imei extra is always put;
     * initView reads both back.
     */
    public static void start(Context context, MarkerBean markerBean, String imei) {
        Intent starter = new Intent(context, TrackActivity.class);
        if (markerBean != null) {
            MapUtils.putMarkerExtras(starter, markerBean);
        }
        starter.putExtra("imei", imei);
        context.startActivity(starter);
    }

    private MarkerBean getCurrentBean() {
        return currentBean;
    }

    private void setCurrentBean(MarkerBean currentBean) {
        this.currentBean = currentBean;
    }

    // 显示警报浮窗
    private void showAlarmWindow(String licenseNum, String master, String brand,
                                 String masterPhone, LongParkAddressBean.DataBean.AlarmListBean data, Marker marker) {
        // Alarm-specific text comes from data, while the owner fields come from homeCarData
        // through the click handler.
        String location = data.getAlarmLocation();
        String type = data.getAlarmType();
        String time = data.getAlarmTime();

        TextView plateView = (TextView) alarmPopup.findViewById(R.id.temp_duration);
        TextView masterView = (TextView) alarmPopup.findViewById(R.id.tv_duration);
        TextView brandView = (TextView) alarmPopup.findViewById(R.id.menu_brand);
        TextView phoneView = (TextView) alarmPopup.findViewById(R.id.menu_masterPhone);
        TextView locationView = (TextView) alarmPopup.findViewById(R.id.menu_location);

        TextView typeView = (TextView) alarmPopup.findViewById(R.id.tv_loc);
        TextView timeView = (TextView) alarmPopup.findViewById(R.id.menu_date);
        TextView statusView = (TextView) alarmPopup.findViewById(R.id.menu_stutu);
        TextView imeiView=(TextView) alarmPopup.findViewById(R.id.tv_imei);

        imeiView.setText(imei);
        plateView.setText(licenseNum);
        masterView.setText(master);

        // A null or empty brand hides the row instead of showing a blank line; the phone row below
        // follows the same rule.
        if (!TextUtils.isEmpty(brand)) {
            brandView.setVisibility(View.VISIBLE);
            brandView.setText(brand);
        } else {
            brandView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(masterPhone)) {
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(masterPhone);
        } else {
            phoneView.setVisibility(View.GONE);
        }

        locationView.setText(location);

        String typeLabel = "";
        // Only codes 1, 10, 11 and 15 get a label; any other code leaves the type line empty.
        switch (type) {
            case "1":
                typeLabel = "离线报警";
                break;
            case "10":
                typeLabel = "外部断电报警";
                break;
            case "11":
                typeLabel = "光感报警";
                break;
            case "15":
                typeLabel = "防拆报警";
                break;
            default:
                break;
        }
        typeView.setText(typeLabel);
        timeView.setText(DateUtil.formatDate(time));

        String statusText = "";
        // A missing status and an unknown one both give the placeholder; for example "RUN" with
        // speed "42" gives the driving label followed by 速度：42km/h.
        if (TextUtils.isEmpty(data.getDataStatus())) {
            statusText = "----,";
        } else {
            switch (data.getDataStatus()) {
                case "STOP":
                    statusText = "停车，";
                    break;
                case "WAIT":
                    statusText = "怠速,";
                    break;
                case "RUN":
                    statusText = "行驶,";
                    break;
                default:
                    statusText = "----,";
                    break;
            }
        }

        String statusLine;
        // An empty speed keeps the line's shape with a -.- placeholder instead of a number.
        if (TextUtils.isEmpty(data.getSpeed())) {
            statusLine = statusText + "速度：-.-km/h";
        } else {
            statusLine = statusText + "速度：" + data.getSpeed() + "km/h";
        }
        statusView.setText(statusLine);

        // 显示InfoWindow
        InfoWindow infoWindow = new InfoWindow(alarmPopup, marker.getPosition(), -53);
        // Every popup in this class is anchored at the tapped marker's position with the same -53
        // y offset.
        baiduMap.showInfoWindow(infoWindow);
    }


    // 停车点浮窗
    private void showStopWindow(String licenseNum, String master, String brand,
                                String masterPhone, String address, int count, Marker marker) {
        // Unlike the alarm popup, this one also shows how many times the car stopped there.
        TextView plateView = (TextView) stopPopup.findViewById(R.id.temp_duration);
        TextView masterView = (TextView) stopPopup.findViewById(R.id.tv_duration);
        TextView brandView = (TextView) stopPopup.findViewById(R.id.menu_brand);
        TextView phoneView = (TextView) stopPopup.findViewById(R.id.menu_masterPhone);
        TextView locationView = (TextView) stopPopup.findViewById(R.id.menu_location);
        TextView countView = (TextView) stopPopup.findViewById(R.id.tv_loc);

        plateView.setText(licenseNum);
        masterView.setText(master);

        if (!TextUtils.isEmpty(brand)) {
            brandView.setVisibility(View.VISIBLE);
            brandView.setText(brand);
        } else {
            brandView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(masterPhone)) {
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(masterPhone);
        } else {
            phoneView.setVisibility(View.GONE);
        }

        locationView.setText(address);
        // The count is shown with a 次 suffix, for example 3 becomes "3次".
        countView.setText(count + "次");

        // 显示InfoWindow
        InfoWindow infoWindow = new InfoWindow(stopPopup, marker.getPosition(), -53);
        baiduMap.showInfoWindow(infoWindow);
    }

    // 家和公司浮窗
    private void showHomeWindow(String licenseNum, String master, String brand,
                                String masterPhone, String address, Marker marker) {
        // Shared by home and work markers; the caller passes either the home or the work address.
        TextView plateView = (TextView) homePopup.findViewById(R.id.temp_duration);
        TextView masterView = (TextView) homePopup.findViewById(R.id.tv_duration);
        TextView brandView = (TextView) homePopup.findViewById(R.id.menu_brand);
        TextView phoneView = (TextView) homePopup.findViewById(R.id.menu_masterPhone);
        TextView locationView = (TextView) homePopup.findViewById(R.id.menu_location);

        plateView.setText(licenseNum);
        masterView.setText(master);

        if (!TextUtils.isEmpty(brand)) {
            brandView.setVisibility(View.VISIBLE);
            brandView.setText(brand);
        } else {
            brandView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(masterPhone)) {
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(masterPhone);
        } else {
            phoneView.setVisibility(View.GONE);
        }

        locationView.setText(address);

        // 显示InfoWindow
        InfoWindow infoWindow = new InfoWindow(homePopup, marker.getPosition(), -53);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Runs refreshTask on the thread that built the activity; onPause replaces it with a fresh
     * Handler and onDestroy sets it to null.
     */
    public Handler refreshHandler = new Handler();
    /**
     * True when no countdown task exists, so toggleRefresh(true, ...) may create one; it turns
     * false once a task is posted.
     */
    public boolean refreshScheduled = true;
    public Runnable refreshTask = null;
    /**
     * Seconds left before the next location query; 0 means the next run of refreshTask queries
     * right away.
     */
    int countdown = 0;

    /**
     * fromFlag 1 clears all map overlays first and is used only from initView; 2, used by onPause
     * and onResume, leaves them. toggle true starts a task only when none is scheduled, and false
     * cancels and resets everything.
     */
    private void toggleRefresh(boolean toggle, int fromFlag) {
        if (fromFlag == 1) {
            baiduMap.clear();
        }

        if (refreshScheduled && toggle) {
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    // Trace: the first run finds countdown 0, queries and sets 10 without
                    // reposting. showCarInfoWindow later posts it again, and the runs then show 10
                    // down to 1 one second apart and query when countdown reaches 0, about 11
                    // seconds after the window opened.
                    if (countdown == 0) {
                        countdown = 10;
                        mPresenter.queryCarLocation(getCurrentBean().getCarId(), imei);
                        timerView.setText("正在刷新...");
                    } else {
                        // The task reposts itself only while counting down; after a query the
                        // chain continues only if the car-info callback arrives.
                        refreshHandler.postDelayed(this, 1000); // 1s
                        timerView.setText(countdown + " 秒后刷新");
                        countdown--;
                    }
                }
            };
            // Posted without delay, so the first location query fires at once.
            refreshHandler.post(refreshTask);
            refreshScheduled = false;
        }

        // Besides removing the task, this resets the handler, task, flag and countdown, so the
        // next toggleRefresh(true, ...) queries immediately.
        if (!toggle) {
            refreshHandler.removeCallbacks(refreshTask);
            refreshHandler = new Handler();
            refreshTask = null;
            refreshScheduled = true;
            countdown = 0;
        }
    }

    /**
     * The info popup's action always navigates to the live car with its imei and car id, whatever
     * navMode is.
     */
    private void initPopups() {
        // 初始化车辆信息快照
        carInfoPopup = new CarTrackPopup(this);
        carInfoPopup.setActionListener(new CarTrackPopup.Callback() {
            @Override
            public void onAction() {
                BDLocation lastLocation = AppState.getInstance().getLastLocation();
                // Navigation needs a last known location from AppState; until one exists the user
                // only gets a please-wait toast.
                if (getCurrentBean() != null && lastLocation != null) {
                    LatLng startPoint =  new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    // The end point is read from currentBean's marker at tap time, so it follows
                    // the latest position update.
                    NaviHelper.startNavi(TrackActivity.this, startPoint, currentBean.getMarker().getPosition(), imei, String.valueOf(getCurrentBean().getCarId()));
                    ToastUitl.showShort("正在进入导航");
                } else {
                    ToastUitl.showShort("导航正在初始化，请稍后点击查看");
                }
            }
        });

        // 初始化Home
        homePopup = new NaviMenuView(this, R.layout.popup_carinfo_home_track);
        alarmPopup = new NaviMenuView(this, R.layout.popup_carinfo_alerm_track);
        stopPopup = new NaviMenuView(this, R.layout.popup_carinfo_stop_track);
    }

    /**
     * Called from showCarInfo and from a tap on the live marker; the address arrives later through
     * reverse geocoding, while every other field is filled right away.
     */
    private void showCarInfoWindow(CarInfoBean.DataBean data) {
        // 获取位置
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) { }
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                TextView view = (TextView) carInfoPopup.findViewById(R.id.menu_location);
                if (view.getText() != result.getAddress()) {
                    view.setText(result.getAddress());
                }
            }
        };
        // The geocode result arrives asynchronously and writes into the same popup, so the address
        // may change after the window is already visible.
        MapUtils.reverseGeocode(getCurrentBean().getMarker().getPosition(), listener);

        // 赋值
        TextView plateView = (TextView) carInfoPopup.findViewById(R.id.temp_duration);
        TextView masterView = (TextView) carInfoPopup.findViewById(R.id.tv_duration);
        TextView brandView = (TextView) carInfoPopup.findViewById(R.id.menu_brand);
        TextView phoneView = (TextView) carInfoPopup.findViewById(R.id.menu_masterPhone);
        TextView createTimeView = (TextView) carInfoPopup.findViewById(R.id.tv_loc);
        TextView statusView = (TextView) carInfoPopup.findViewById(R.id.menu_status);

        plateView.setText(data.getLicenseNum());
        masterView.setText(data.getMaster());
        createTimeView.setText(data.getCreateTime());
        statusView.setText(data.getCarStatus());

        // Trimming first means a brand made only of spaces hides the row as well.
        if (!TextUtils.isEmpty(data.getBrand().trim())) {
            brandView.setVisibility(View.VISIBLE);
            brandView.setText(data.getBrand());
        } else {
            brandView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getMasterPhone().trim())) {
            phoneView.setVisibility(View.VISIBLE);
            phoneView.setText(data.getMasterPhone());
        } else {
            phoneView.setVisibility(View.GONE);
        }

        // This rewrites the title only while it still starts with 实时跟踪; for example that text
        // becomes "<plate> 实时跟踪", which no longer matches, so later updates leave it unchanged.
        if (titleView.getText().toString().startsWith("实时跟踪")) {
            titleView.setText(data.getLicenseNum() + " 实时跟踪");
        }

        // 显示InfoWindow
        InfoWindow infoWindow = new InfoWindow(carInfoPopup, getCurrentBean().getMarker().getPosition(), -53);
        // After the window is shown, refreshTask is posted again with a one-second delay. This is
        // the only place the countdown restarts after a query; a countdown already running (the
        // live marker tapped) is dropped first, so only one runs.
        baiduMap.showInfoWindow(infoWindow);

        // 开始刷新
        refreshHandler.removeCallbacks(refreshTask);
        refreshHandler.postDelayed(refreshTask, 1000);

        // 设置导航终点
        destination = getCurrentBean().getMarker().getPosition();
        // Every car-info update resets the navigation target to the live car, replacing a home,
        // stop or alarm target chosen earlier.
        navMode = 1;
    }

    /**
     * A null or empty list adds nothing, and entries missing either coordinate are skipped; each
     * drawn marker is tagged "stop" and recorded in stopMarkers.
     */
    private void addStopMarkers(LongParkAddressBean.DataBean data) {
        if (data.getAfterList() == null) {
            return;
        }
        if (data.getAfterList().size() == 0) {
            return;
        }

        for (int i = 0; i < data.getAfterList().size(); i++) {
            LongParkAddressBean.DataBean.AlterListBean temp = data.getAfterList().get(i);
            if (temp == null
                    || TextUtils.isEmpty(temp.getLatitude())
                    || TextUtils.isEmpty(temp.getLongitude())) {
                continue;
            }

            double lat = Double.parseDouble(temp.getLatitude());
            double lng = Double.parseDouble(temp.getLongitude());
            LatLng point = new LatLng(lat, lng);

            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_stop);
            OverlayOptions option = new MarkerOptions().position(point).icon(icon);

            Marker marker = (Marker) baiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            bundle.putString("info", "stop");
            // Storing the entry in the marker's Bundle lets the click handler rebuild the popup
            // without searching longParkData.
            bundle.putSerializable("data", temp);
            marker.setExtraInfo(bundle);
            stopMarkers.add(marker);
        }
    }

    private void initTitleBar() {
        titleView.setText("实时跟踪"); // 目前标题

        rightButton.setText("筛选");

        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its intrinsic minimum size first.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_screening);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightButton.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Mirrors addStopMarkers; the "alerm" tag must match the string the click handler compares
     * against.
     */
    private void addAlarmMarkers(LongParkAddressBean.DataBean data) {
        if (data.getAlarmList() == null) {
            return;
        }
        if (data.getAlarmList().size() == 0) {
            return;
        }

        for (int i = 0; i < data.getAlarmList().size(); i++) {
            LongParkAddressBean.DataBean.AlarmListBean temp = data.getAlarmList().get(i);
            if (temp == null
                    || TextUtils.isEmpty(temp.getAlarmLat())
                    || TextUtils.isEmpty(temp.getAlarmLng())) {
                continue;
            }

            double lat = Double.parseDouble(temp.getAlarmLat());
            double lng = Double.parseDouble(temp.getAlarmLng());
            LatLng point = new LatLng(lat, lng);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_alarm);
            OverlayOptions option = new MarkerOptions().position(point).icon(icon);

            Marker marker = (Marker) baiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            bundle.putString("info", "alerm");
            bundle.putSerializable("data", temp);
            marker.setExtraInfo(bundle);
            alarmMarkers.add(marker);
        }
    }

    // 初始化定位信息
    private void initLocation() {
        // config location
        BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher);
        // NORMAL mode does not move the map, direction display is enabled, and null keeps the
        // default location icon.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(config);

        locationService = LwApplication.getInstance().getServiceHelper();
        // The result of setOption is only logged; nothing here depends on it.
        Log.i("BAIDUMAP_RELATED", "initLocationClient: " + locationService.setOption(locationService.getDefaultOption()));

        // Register listener
        locationListener = new LocationLogListener() {
            @Override
            public void handleLocation(BDLocation bdLocation) {
                // mapView is set to null in onDestroy, so a fix arriving after that is ignored.
                if (bdLocation == null || mapView == null) {
                    return;
                }

                LatLng myPoint = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

                // The car position, when known, and the user's position are framed together, so
                // both stay visible after a fix.
                List<LatLng> points = new ArrayList<LatLng>();
                if (getCurrentBean() != null && getCurrentBean().getMarker() != null) {
                    points.add(getCurrentBean().getMarker().getPosition());
                }
                points.add(myPoint);

                MapUtils.fitBoundsZoomOut(baiduMap, points);

                // Make location
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(100).latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                // The direction is fixed at 100 rather than taken from the fix.
                baiduMap.setMyLocationData(locData);
                // Stopping after each fix makes the locate button give a single update per press.
                locationService.stop();
            }
        };

        locationService.addListener(locationListener);
    }

    private void setMarkerClickListener() {
        // Dispatches on the "info" tag; each branch also needs its cached data, so a tap before
        // that data has loaded does nothing.
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                final Bundle extraInfo = marker.getExtraInfo();
                final String info = (String) extraInfo.get("info");

                if (info.equals("home") && homeCarData != null) {
                    // 家
                    String temp = homeCarData.getLocalAddress();
                    // Stored as "lng,lat", for example "113.26,23.13" gives longitude 113.26 and
                    // latitude 23.13.
                    String[] tags = temp.split(",");
                    double lat = Double.parseDouble(tags[1]);
                    double lng = Double.parseDouble(tags[0]);
                    LatLng home = new LatLng(lat, lng);

                    destination = home;
                    navMode = 2;

                    showHomeWindow(
                            homeCarData.getLicenseNum(),
                            homeCarData.getMaster(),
                            homeCarData.getSeries(),
                            homeCarData.getMasterPhone(),
                            homeCarData.getMasterAddress(),
                            marker);
                } else if (info.equals("work") && homeCarData != null) {
                    // 公司
                    String temp = homeCarData.getLocalWordAddress();
                    String[] tags = temp.split(",");
                    double lat = Double.parseDouble(tags[1]);
                    double lng = Double.parseDouble(tags[0]);
                    LatLng work = new LatLng(lat, lng);

                    destination = work;
                    navMode = 2;

                    showHomeWindow(
                            homeCarData.getLicenseNum(),
                            homeCarData.getMaster(),
                            homeCarData.getSeries(),
                            homeCarData.getMasterPhone(),
                            homeCarData.getMasterWorkAddress(),
                            marker);
                } else if (info.equals("shishi") && carInfoData != null) {
                    // 实时位置
                    destination = getCurrentBean().getMarker().getPosition();
                    navMode = 1;

                    showCarInfoWindow(carInfoData);
                } else if (info.equals("stop") && longParkData != null && homeCarData != null) {
                    // 停车点
                    Object obj = marker.getExtraInfo().get("data");
                    if (obj != null) {
                        final LongParkAddressBean.DataBean.AlterListBean temp
                                = (LongParkAddressBean.DataBean.AlterListBean) obj;
                        double lat = Double.parseDouble(temp.getLatitude());
                        double lng = Double.parseDouble(temp.getLongitude());
                        destination = new LatLng(lat, lng);

                        navMode = 2;

                        showStopWindow(
                                homeCarData.getLicenseNum(),
                                homeCarData.getMaster(),
                                homeCarData.getSeries(),
                                homeCarData.getMasterPhone(),
                                temp.getOftenStopAddress(),
                                temp.getPointNum(),
                                marker);
                    }
                } else if (info.equals("alerm") && longParkData != null && homeCarData != null) {
                    // 警报点
                    Object obj = marker.getExtraInfo().get("data");
                    // Same as the stop branch, but with the alarm entry stored by addAlarmMarkers.
                    if (obj != null) {
                        final LongParkAddressBean.DataBean.AlarmListBean temp
                                = (LongParkAddressBean.DataBean.AlarmListBean) obj;
                        double lat = Double.parseDouble(temp.getAlarmLat());
                        double lng = Double.parseDouble(temp.getAlarmLng());
                        destination = new LatLng(lat, lng);

                        navMode = 2;

                        showAlarmWindow(
                                homeCarData.getLicenseNum(),
                                homeCarData.getMaster(),
                                homeCarData.getSeries(),
                                homeCarData.getMasterPhone(),
                                temp,
                                marker);
                    }
                }

                // Returning true consumes every marker tap, including tags that match no branch.
                return true;
            }
        });
    }

    @Override
    public void showCarInfo(CarInfoBean.DataBean data) {
        // A null result keeps the previous data, and because only showCarInfoWindow reposts
        // refreshTask, the countdown stays stopped until the next pause and resume.
        if (data != null) {
            carInfoData = data;
            showCarInfoWindow(carInfoData);
        }
    }

    @Override
    public void showCarLocation(CarLocationBean.DataBean data) {
        // 更新Marker
        MarkerBean markerBean = getCurrentBean();
        // Captured before the marker is replaced, so it is the start of the trail segment and of
        // the bearing.
        LatLng oldPos = markerBean.getMarker().getPosition();

        // Positions
        double lng = Double.parseDouble(data.getLongitude());
        double lat = Double.parseDouble(data.getLatitude());
        LatLng point = new LatLng(lat, lng);

        double rotate = 0;
        BitmapDescriptor icon = null;

        if (this.firstLocate && this.baiduMap != null) {
            this.firstLocate = false;
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(point);
            this.baiduMap.setMapStatus(update);
        }

        // When the car has not moved, rotate stays 0 and no line is drawn, so a stationary car's
        // icon points straight up.
        if (oldPos.latitude != point.latitude || oldPos.longitude != point.longitude) {
            rotate = -MapUtils.bearing(oldPos, point);
            MapUtils.drawLine(baiduMap, oldPos, point);
        }

        // isAlarm
        if (data.getIsAlarm().equals("1")) {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.img_baojing);
        } else {
            // epqtStatus
            if (data.getEpqtStatus().equals("0")) {
                icon = BitmapDescriptorFactory.fromResource(R.drawable.img_lixian);
            } else {
                // carStatus
                switch (data.getCarStatus()) {
                    case "1":
                        icon = BitmapDescriptorFactory.fromResource(R.drawable.img_xingshi);
                        break;
                    case "2":
                        icon = BitmapDescriptorFactory.fromResource(R.drawable.img_tingche);
                        break;
                    case "3":
                        icon = BitmapDescriptorFactory.fromResource(R.drawable.img_jiasu);
                        break;
                    default:
                        icon = BitmapDescriptorFactory.fromResource(R.drawable.img_lixian);
                        break;
                }
            }
        }

        if (point != null && oldPos != point) {
            // The old marker is removed before the new one is added, so only one live marker is on
            // the map.
            markerBean.getMarker().remove();
            OverlayOptions option = new MarkerOptions()
                    .position(point).rotate((float) rotate).icon(icon);

            Marker marker = (Marker) baiduMap.addOverlay(option);
            // Centring the anchor makes the rotation pivot on the icon's middle rather than its
            // bottom edge.
            marker.setAnchor(0.5f, 0.5f);

            markerBean.setMarker(marker);
            Bundle bundle = new Bundle();
            // The "shishi" tag makes a tap on this marker reopen the car info window.
            bundle.putString("info", "shishi");
            marker.setExtraInfo(bundle);

            // Requests car info next, and that callback restarts the refresh countdown.
            mPresenter.queryCarInfo(markerBean.getCarId(), imei);
        }
    }

    @Override
    public void showFamilyLocation(HomeCarBean.DataBean data) {
        // The long-park query is sent first, even when data is null, so stop and alarm markers
        // still load.
        mPresenter.queryLongParkAddress(getCurrentBean().getCarId(), imei, 0);

        if (data == null) {
            ToastUitl.showShort("获取家庭、公司信息失败");
        } else {
            homeCarData = data;
            // 家
            String homePos = data.getLocalAddress();
            // Coordinates are used only when the string contains a comma; the format is "lng,lat"
            // as in the click handler.
            if (!TextUtils.isEmpty(homePos) && homePos.contains(",")) {
                double latitude = Double.parseDouble(homePos.split(",")[1]);
                double longitude = Double.parseDouble(homePos.split(",")[0]);
                LatLng home = new LatLng(latitude, longitude);

                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_home);
                OverlayOptions option = new MarkerOptions().position(home).icon(icon);

                // Home and work markers are not kept in any list, so the filter never removes
                // them.
                Marker marker = (Marker) baiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                bundle.putString("info", "home");
                marker.setExtraInfo(bundle);
            }

            // 公司
            String workPos = data.getLocalWordAddress();
            if (!TextUtils.isEmpty(workPos) && workPos.contains(",")) {
                double latitude = Double.parseDouble(workPos.split(",")[1]);
                double longitude = Double.parseDouble(workPos.split(",")[0]);
                LatLng work = new LatLng(latitude, longitude);

                BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_company);
                OverlayOptions option = new MarkerOptions().position(work).icon(icon);

                Marker marker = (Marker) baiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                bundle.putString("info", "work");
                marker.setExtraInfo(bundle);
            }
        }
    }

    @Override
    public void showLongParkAddress(LongParkAddressBean.DataBean data) {
        // On failure the previously cached longParkData is kept, so the filter can still redraw
        // markers from it.
        if (data == null) {
            ToastUitl.showShort("获取长停、报警信息失败");
        } else {
            longParkData = data;

            // With the default flags only stop markers are drawn here; alarms appear after the
            // filter enables them.
            if (showStops) {
                addStopMarkers(data);
            }

            if (showAlarms) {
                addAlarmMarkers(data);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_monitor_track;
    }

    @Override
    public void initPresenter() {
        // Wires the presenter to this view and the model before initView sends the first queries.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Without the extra, imei stays "", and that value is sent with every query.
        if (getIntent().hasExtra("imei")) {
            imei = getIntent().getStringExtra("imei");
        }

        // Navigation is set up here, before any button can start it.
        NaviHelper.initNavi(this);

        baiduMap = mapView.getMap();

        zoomControl.setMapView(baiduMap);

        initTitleBar();
        initPopups();
        setMarkerClickListener();
        // The map is passed in so the bean can carry its marker; the code below reads that
        // marker's position.
        MarkerBean markerBean = MapUtils.markerFromIntent(getIntent(), baiduMap);
        setCurrentBean(markerBean);

        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener stops the service after one fix, so each press gives a single
                // relocation.
                locationService.start(); // Relocate
            }
        });

        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (normalMode) {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    normalMode = false;
                } else {
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    normalMode = true;
                }
            }
        });

        this.mapView.showZoomControls(false);
        this.mapView.showScaleControl(false);

        // BAIDUMAP RELATED
        LatLng position = markerBean.getMarker().getPosition();
        // Centre on the starting marker before the first live position arrives.
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(position);
        baiduMap.setMapStatus(update);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMyLocationEnabled(true);

        // Runs after baiduMap is set, because the location configuration and listener both use it.
        initLocation();

        // Flag 1 clears the map's overlays, then the first location query is posted at once.
        toggleRefresh(true, 1);

        // 获取家、公司信息
        mPresenter.queryFamilyLocation(getCurrentBean().getCarId());
    }

    // for result
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the filter screen launched from the right button.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            // A missing extra means show.
            showStops = data.getBooleanExtra("isStop", true);
            showAlarms = data.getBooleanExtra("isAlarm", true);

            // Hiding removes each marker from the map and empties the list; the empty list is what
            // lets the re-show branch below run later.
            if (!showStops && stopMarkers.size() > 0) {
                for (int i = 0; i < stopMarkers.size(); i++) {
                    Marker temp = stopMarkers.get(i);
                    temp.remove();
                }
                stopMarkers.clear();
            }

            if (!showAlarms && alarmMarkers.size() > 0) {
                for (int i = 0; i < alarmMarkers.size(); i++) {
                    Marker temp = alarmMarkers.get(i);
                    temp.remove();
                }
                alarmMarkers.clear();
            }

            // Markers are rebuilt from cached data only when the list is empty, so confirming a
            // filter that is already shown does not duplicate them.
            if (showStops && (stopMarkers.size() == 0)
                    && longParkData != null
                    && longParkData.getAfterList() != null
                    && longParkData.getAfterList().size() > 0) {
                addStopMarkers(longParkData);
            }

            if (showAlarms && (alarmMarkers.size() == 0)
                    && longParkData != null
                    && longParkData.getAlarmList() != null
                    && longParkData.getAlarmList().size() > 0) {
                addAlarmMarkers(longParkData);
            }
        }
    }

    @OnClick({R.id.but_back, R.id.btn_track, R.id.but_right})
    @Override
    public void onClick(View v) {
        // The ids here match the ButterKnife click bindings for the track, back and filter
        // buttons.
        switch (v.getId()) {
            case R.id.btn_track:
                BDLocation lastLocation = AppState.getInstance().getLastLocation();
                if (getCurrentBean() != null && lastLocation != null) {
                    LatLng startPoint =  new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

                    // Mode 1 sends the car's identifiers along; other targets are plain places, so
                    // empty strings are sent.
                    if (navMode == 1) {
                        NaviHelper.startNavi(this, startPoint, destination, imei, String.valueOf(getCurrentBean().getCarId()));
                    } else {
                        NaviHelper.startNavi(this, startPoint, destination, "", "");
                    }

                    ToastUitl.showShort("正在进入导航");
                } else {
                    ToastUitl.showShort("导航正在初始化，请稍后点击查看");
                }
                break;
            case R.id.but_back:
                finish();
                break;
            case R.id.but_right:
                Intent intent = new Intent(this, ScreenIngActivity.class);
                // The current flags are passed so the filter screen opens with them; its result
                // returns in onActivityResult.
                intent.putExtra("isStop", showStops);
                intent.putExtra("isAlarm", showAlarms);
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and the listener removed before the map is destroyed;
        // setting mapView to null makes any late callback return early.
        locationService.stop();
        locationService.removeListener(locationListener);
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        // The task is removed before the handler is set to null, so no countdown tick runs after
        // destroy.
        refreshHandler.removeCallbacks(refreshTask);
        refreshHandler = null;
        refreshTask = null;
        refreshScheduled = true;
        System.gc();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        locationService.stop();

        super.onPause();

        // Flag 2 cancels the countdown without clearing the map's overlays.
        toggleRefresh(false, 2);
    }

    @Override
    public void onResume() {
        mapView.onResume();

        super.onResume();

        // refreshTask is null only after a pause cancelled it, so resuming starts a fresh cycle
        // with an immediate query; if a task already exists, the running cycle is kept.
        if (refreshTask == null) {
            refreshScheduled = true;
            toggleRefresh(true, 2);
        }
    }
}
