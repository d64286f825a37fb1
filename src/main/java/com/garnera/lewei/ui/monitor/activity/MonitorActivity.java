/*
 * Drives a fleet map screen: cars appear as markers on a Baidu map, a status slide bar filters
 * them, a search box finds cars, and a sliding panel shows one car and its devices. initView wires
 * every listener, then starts location and the first requests through mPresenter. Results return
 * through the View2 callbacks, which fill the shared markers, monitorCarIds, eqsList and carList.
 * The selected marker, the shown device's imei and coordinates, and carId are kept as state that
 * the buttons in onClick read later.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baiiu.filter.a.c;
import com.baiiu.filter.typeview.SingleGridView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.google.gson.Gson;
import com.jaydenxiao.common.commonutils.KeyBordUtil;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.pickerutil.components.bean.City;
import com.jaydenxiao.common.commonwidget.pickerutil.components.bean.County;
import com.jaydenxiao.common.commonwidget.pickerutil.components.bean.Province;
import com.jaydenxiao.common.commonwidget.pickerutil.picker.CityPickerDialog;
import com.garnera.lewei.R;
import com.garnera.lewei.app.LwApplication;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.MapUtils;
import com.garnera.lewei.util.NaviHelper;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.CarBean;
import com.garnera.lewei.bean.gbean.CarIdGroupBean;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.nbean.MarkerBean;
import com.garnera.lewei.ui.monitor.adapter.CarAdapter;
import com.garnera.lewei.ui.monitor.adapter.SlideBarSource;
import com.garnera.lewei.ui.monitor.carcontrol.CarQueryContract;
import com.garnera.lewei.ui.monitor.model.MonitorAModel;
import com.garnera.lewei.ui.monitor.presenter.MonitorAPresenter;
import com.garnera.lewei.ui.other.activity.OtherActivity;
import com.garnera.lewei.widget.LocationHelper;
import com.garnera.lewei.widget.LocationLogListener;
import com.garnera.lewei.widget.ZoomControl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import so.orion.slidebar.GBSlideBar;

/**
 * 车辆监控地图页面
 */
public class MonitorActivity extends BaseAppActivity<MonitorAPresenter, MonitorAModel> implements View.OnClickListener, OnGetDistricSearchResultListener, OnGetPoiSearchResultListener, CarQueryContract.View2 {
    //*****************************************地图参数*****************************************
    //地图类
    private BaiduMap baiduMap;

    //定位相关
    private LocationHelper locationService;
    /**
     * Kept so that onDestroy can unregister exactly this listener from the shared location helper.
     */
    private LocationLogListener locationListener;

    /**
     * Latest position from handleLocation. It stays null until the first update, and startNavi
     * does nothing while it is null because it is the navigation origin.
     */
    private LatLng currentLatLng;

    private PoiSearch poiSearch;
    private DistrictSearch districtSearch;

    private UiSettings uiSettings;

    /**
     * Only the first location update recenters the map. After that, the camera moves only through
     * the locate-button path.
     */
    boolean firstLocate = true;
    /**
     * False until the locate button is tapped. While false, handleLocation stops the location
     * service after the update it just handled, so the start call in initView ends after its first
     * result.
     */
    boolean followLocation = false;

    /**
     * Tracks which map type is on screen, so the switch button alternates between normal and
     * satellite.
     */
    private boolean isNormalMap = true;
    /**
     * One-shot flag set on each locate tap. The next followed update clears it after animating to
     * zoom 17, so later updates move the location dot but not the camera.
     */
    boolean needCenter = false;

    /**
     * Filled by loadProvinces and handed to the city picker. It stays empty, or only partly
     * filled, if reading or parsing the asset fails.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    //设备imei
    public String imei;


    //*****************************************状态栏参数*****************************************
    public SlideBarSource slideBarSource;
    /**
     * The order is fixed: slide bar positions, the icon array in initHeaderAndSlideBar and the
     * counted titles in updateStatusCounts all follow it, index for index.
     */
    private String[] statusNames = {"全部", "关注", "行驶", "怠速", "报警", "停车", "离线"};

    //*****************************************车辆查询*****************************************
    //搜索车辆
    public CarAdapter carListAdapter;
    //要搜索的车辆列表
    public List<CarBean.DataBean> carList = new ArrayList<>();
    //关注的车
    public List<Integer> monitorCarIds = new ArrayList<>();
    //设备列表
    public List<CarInfoWithEquBean.DataBean.EqsBean> eqsList = new ArrayList<>();
    //设备名称和类型列表
    public List<String> imeiList = new ArrayList<>();
    //显示的设备列表
    public List<String> visibleImeiList = new ArrayList<>();

    //*****************************************maker参数*****************************************
    //所有车辆
    public List<MarkerBean> markers = new ArrayList<>();
    //选择的车辆
    private MarkerBean selectedMarker = null;

    //***************************************** 控件初始化 *****************************************
    @Bind(R.id.head)
    TextView headText;
    @Bind(R.id.rect_head)
    ImageView rectHeadImage;
    @Bind(R.id.but_right)
    TextView cityText;
    @Bind(R.id.but_action)
    ImageView actionImage;

    @Bind(R.id.bmapView)
    MapView mapView;
    @Bind(R.id.getloc)
    ImageView locateButton;
    @Bind(R.id.qiehuan)
    ImageView switchMapButton;
    @Bind(R.id.quanjing)
    CheckBox panoramaCheck;
    @Bind(R.id.ding_center)
    ImageView centerPin;
    @Bind(R.id.zoomctrl)
    ZoomControl zoomControl;

    @Bind(R.id.sb_zhuangtai)
    GBSlideBar statusSlideBar;

    @Bind(R.id.et_search)
    EditText searchEdit;

    @Bind(R.id.layout_default)
    FrameLayout defaultFrameLayout;
    @Bind(R.id.iv_carNo)
    ImageView carNoIcon;
    @Bind(R.id.list_carNo)
    ListView carNoList;

    @Bind(R.id.menu_location)
    TextView locationText;
    @Bind(R.id.startNavi)
    View naviView;
    @Bind(R.id.menu_carStatus_t)
    TextView carStatusTitleText;
    @Bind(R.id.menu_carStatus)
    TextView carStatusText;
    @Bind(R.id.cb_xiala)
    CheckBox dropdownCheck;
    @Bind(R.id.menu_eqs)
    SingleGridView<String> eqsGrid;
    @Bind(R.id.tv_loc)
    TextView createTimeText;
    @Bind(R.id.menu_status)
    TextView statusText;
    @Bind(R.id.menu_zlstatus)
    TextView zlStatusText;
    @Bind(R.id.temp_duration)
    TextView licenseNumText;
    @Bind(R.id.tv_duration)
    TextView masterText;
    @Bind(R.id.menu_brand)
    TextView brandText;
    @Bind(R.id.menu_masterPhone)
    TextView masterPhoneText;

    @Bind(R.id.btn_shezhi)
    RadioButton settingsButton;

    @Bind(R.id.carInfo)
    NestedScrollView carInfoMenu;
    @Bind(R.id.relate_mengban)
    RelativeLayout maskLayout;
    @Bind(R.id.shouzhi)
    ImageView guideImage;
    @Bind(R.id.iv_electricLever)
    ImageView electricLeverIcon;
    @Bind(R.id.tv_electricValue)
    TextView electricValueText;
    @Bind(R.id.iv_gsmLever)
    ImageView gsmLeverIcon;
    @Bind(R.id.view_acc)
    LinearLayout accLayout;
    @Bind(R.id.txt_acc)
    TextView accText;
    @Bind(R.id.txt_date)
    TextView dateText;
    @Bind(R.id.txt_type)
    TextView typeText;

    /**
     * Coordinates of the device last shown by showEqsDetail, kept as strings. startNavi parses
     * them and skips navigation when either is null or not numeric.
     */
    private String latitude;
    private String longitude;
    /**
     * Set from showCarInfoWithEqu and passed along by the alarm button.
     */
    public String carId;

    /**
     * 启动
     *
     * @param context
     */
    public static void start(Context context) {
        // Starts the screen with no extras, because initView loads everything it needs itself.
        Intent intent = new Intent(context, MonitorActivity.class);
        context.startActivity(intent);
    }

    /**
     * 更新信号状态
     *
     * @param eqsBean
     */
    private void updateSignalStatus(CarInfoWithEquBean.DataBean.EqsBean eqsBean) {
        // Only the exact strings 20, 40, 60, 80 and 100 choose a battery image. Any other
        // non-empty value, such as "50", leaves the icon visible with whatever image it had
        // before. An empty or null value hides it.
        String electricLever = eqsBean.getElectricLever();
        if (TextUtils.isEmpty(electricLever)) {
            electricLeverIcon.setVisibility(View.GONE);
        } else {
            electricLeverIcon.setVisibility(View.VISIBLE);
            switch (electricLever) {
                case "20":
                    electricLeverIcon.setImageResource(R.drawable.img_dianliang1);
                    break;
                case "40":
                    electricLeverIcon.setImageResource(R.drawable.img_dianliang2);
                    break;
                case "60":
                    electricLeverIcon.setImageResource(R.drawable.img_dianliang3);
                    break;
                case "80":
                    electricLeverIcon.setImageResource(R.drawable.img_dianliang4);
                    break;
                case "100":
                    electricLeverIcon.setImageResource(R.drawable.img_dianliang5);
                    break;
            }
        }

        // The raw value is shown as is; an empty value hides the text.
        String electricValue = eqsBean.getElectricValue();
        if (TextUtils.isEmpty(electricValue)) {
            electricValueText.setVisibility(View.GONE);
        } else {
            electricValueText.setVisibility(View.VISIBLE);
            electricValueText.setText(electricValue);
        }

        // Signal uses the same scheme: "1" to "5" select an image, and other non-empty values keep
        // the previous one.
        String gsmLever = eqsBean.getGsmLever();
        if (TextUtils.isEmpty(gsmLever)) {
            gsmLeverIcon.setVisibility(View.GONE);
        } else {
            gsmLeverIcon.setVisibility(View.VISIBLE);
            switch (gsmLever) {
                case "1":
                    gsmLeverIcon.setImageResource(R.drawable.img_xinhao1);
                    break;
                case "2":
                    gsmLeverIcon.setImageResource(R.drawable.img_xinhao2);
                    break;
                case "3":
                    gsmLeverIcon.setImageResource(R.drawable.img_xinhao3);
                    break;
                case "4":
                    gsmLeverIcon.setImageResource(R.drawable.img_xinhao4);
                    break;
                case "5":
                    gsmLeverIcon.setImageResource(R.drawable.img_xinhao5);
                    break;
            }
        }
    }

    /**
     * 初始化搜索事件
     */
    private void initSearchListeners() {
        // Every text change issues a new search, and results arrive through showCarsByNumName.
        // Clearing the box empties the list locally without a request.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptiness is checked before trimming, so text made only of spaces still sends a
                // query with an empty key.
                if (!"".equals(s.toString())) {
                    mPresenter.queryCarByNumName(String.valueOf(s).trim());
                } else {
                    carList.clear();
                    carListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's search key queries the untrimmed text and hides the keyboard. Returning
        // true for every action consumes all editor actions, not only search.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        String searchKey = v.getText().toString();
                        if (!"".equals(searchKey)) {
                            mPresenter.queryCarByNumName(searchKey);
                            KeyBordUtil.hideSoftKeyboard(searchEdit);
                        } else {
                            carList.clear();
                            carListAdapter.notifyDataSetChanged();
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 设置slideBar事件
     */
    private void setupSlideBarListener() {
        //状态栏点击选择
        statusSlideBar.setOnGbSlideBarListener(new so.orion.slidebar.b() {

            @Override
            public void a(int position) {
                // position indexes statusNames, so slide bar positions must follow that
                // order. updateStatusCounts replaces the titles with counted ones such as "行驶[3]",
                // but matching here always uses the plain names.
                String status = statusNames[position];
                if (status.equals("全部")) {
                    for (MarkerBean markerBean : markers) {
                        // Markers without a map overlay are skipped in every branch, so their
                        // state never changes.
                        if (markerBean.getMarker() != null) {
                            markerBean.getMarker().setVisible(true);
                        }
                    }
                } else if (status.equals("关注")) {
                    // Hides every marker first, then shows those whose car id is in monitorCarIds,
                    // the followed list kept by showAttentCars.
                    for (MarkerBean markerBean : markers) {
                        if (markerBean.getMarker() != null) {
                            markerBean.getMarker().setVisible(false);
                        }
                    }
                    for (MarkerBean markerBean : markers) {
                        if (markerBean.getMarker() != null) {
                            for (Integer attentCarId : monitorCarIds) {
                                if (markerBean.getCarId() == attentCarId) {
                                    markerBean.getMarker().setVisible(true);
                                }
                            }
                        }
                    }
                } else {
                    // The remaining positions show only markers whose status equals the plain name
                    // exactly; markers with a null status are hidden.
                    for (MarkerBean markerBean : markers) {
                        if (markerBean.getMarker() != null) {
                            if (status.equals(markerBean.getZhuangtai())) {
                                markerBean.getMarker().setVisible(true);
                            } else {
                                markerBean.getMarker().setVisible(false);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * 初始化地图
     */
    private void initMap() {
        //获取地图
        baiduMap = mapView.getMap();
        // Zoom is handled by zoomControl, so the built-in zoom buttons and the scale bar are
        // turned off.
        zoomControl.setMapView(baiduMap);
        mapView.setLogoPosition(LogoPosition.logoPostionleftBottom);
        mapView.showZoomControls(false);
        //隐藏比例尺
        mapView.showScaleControl(false);
        //设置地图类型
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //地图相关设置
        uiSettings = baiduMap.getUiSettings();
        //地图角度改变手势
        uiSettings.setOverlookingGesturesEnabled(false);
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
    }

    /**
     * 显示默认布局
     */
    private void showDefaultLayout() {
        // Moving focus to the map takes it away from searchEdit. Its focus listener then hides the
        // result list, the list icon and the keyboard.
        defaultFrameLayout.setVisibility(View.VISIBLE);
        mapView.setFocusable(true);
        mapView.setFocusableInTouchMode(true);
        mapView.requestFocus();
    }

    private void setupFilterView() {
        // The check box switches the device grid between the full label list and the short list of
        // up to three labels, keeping the currently checked position.
        dropdownCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                int pos = eqsGrid.getCheckedItemPosition();
                if (isChecked) {
                    eqsGrid.a(imeiList, pos);
                } else {
                    eqsGrid.a(visibleImeiList, pos);
                }
            }
        });
        // Each grid item is displayed by its own label text.
        eqsGrid.a(new c<String>(null, this) {
            @Override
            public String a(String item) {
                return item;
            }

            @Override
            protected void a(FilterCheckedTextView view) {
                // Styles each cell with centered text at size 9, the selector background and at
                // most two lines, which fits the two-line imei and model labels.
                view.setPadding(0, com.baiiu.filter.c.c.a(b, 4), 0, com.baiiu.filter.c.c.a(b, 4));
                view.setGravity(Gravity.CENTER);
                view.setBackgroundResource(R.drawable.selector_filter_grid);
                view.setTextSize(9);
                view.setMaxLines(2);
            }
        }).a(new com.baiiu.filter.b.b<String>() {
            @Override
            public void a(String result) {
                // Maps the tapped label back to an index. updateEqsList builds imeiList in eqsList
                // order, so that index selects the matching device; two devices with identical
                // labels both resolve to the first.
                showEqsDetail(imeiList.indexOf(result));
            }
        });
    }

    private void initHeaderAndSlideBar() {
        //标题
        rectHeadImage.setVisibility(View.VISIBLE);
        // Default title until a group is chosen; onActivityResult replaces it with the group name.
        headText.setText("今日新增");
        BDLocation lastLocation = AppState.getInstance().getLastLocation();
        // Shows the last known city followed by four spaces, or just the spaces when no city is
        // stored. Every later write to cityText keeps the same padding.
        cityText.setText(lastLocation != null && lastLocation.getCity() != null ? lastLocation.getCity() + "    " : "    ");
        cityText.setVisibility(View.VISIBLE);
        actionImage.setImageResource(R.drawable.img_gengdu);
        actionImage.setVisibility(View.VISIBLE);
        searchEdit.setHint("输入车牌号/车主姓名搜索车辆");
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus returns to the map layout and hides the search list, its icon and
                // the keyboard.
                if (!hasFocus) {
                    defaultFrameLayout.setVisibility(View.VISIBLE);
                    KeyBordUtil.hideSoftKeyboard(searchEdit);
                    carNoList.setVisibility(View.GONE);
                    carNoIcon.setVisibility(View.GONE);
                } else {
                    defaultFrameLayout.setVisibility(View.INVISIBLE);
                    carNoList.setVisibility(View.VISIBLE);
                    carNoIcon.setVisibility(View.VISIBLE);
                    // The keyboard request is posted to run 100 ms later instead of inline, after
                    // the visibility changes above.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            KeyboardUtils.showSoftInput(searchEdit);
                        }
                    }, 100);
                }
            }
        });


        // Icons follow statusNames, one per slide bar position. The text colors set next follow
        // the same order.
        slideBarSource = new SlideBarSource(
                getResources(),
                new int[]{
                        R.drawable.btn_quangbu,
                        R.drawable.btn_guangzhu,
                        R.drawable.btn_xingshi,
                        R.drawable.btn_daisu,
                        R.drawable.btn_baojing,
                        R.drawable.btn_tingche,
                        R.drawable.btn_lixiang
                },
                statusNames);
        //滑动条样式
        slideBarSource.setTextColors(new int[]{-15159301, -14764209, -735742, -9069849, -308394, -3158066, -10394245});
        statusSlideBar.setAdapter(slideBarSource);
        // The bar starts at position 0, 全部.
        statusSlideBar.setPosition(0);
    }

    private void initLocation() {
        BitmapDescriptorFactory
                .fromResource(R.drawable.ic_launcher);
        // Normal mode, with the direction arrow on and a null descriptor for the default location
        // icon.
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                null);
        baiduMap.setMyLocationConfigeration(locationConfiguration);
        // The location helper comes from the application and is shared, so this screen only adds
        // and removes its own listener.
        locationService = LwApplication.getInstance().getServiceHelper();
        //注册定位监听
        locationService.addListener(locationListener = new LocationLogListener() {
            @Override
            public void handleLocation(BDLocation location) {
                // mapView is set to null in onDestroy, so an update arriving after that is
                // ignored.
                if (location != null && mapView != null) {
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    if (firstLocate) {
                        firstLocate = false;
                        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
                        baiduMap.setMapStatus(msu);
                    }
                    //如果是正在定位状态，则显示定位图标
                    if (followLocation) {
                        // The location dot is drawn only while following. The direction is a fixed
                        // 100, and the accuracy circle uses the result's radius.
                        MyLocationData locationData = new MyLocationData.Builder()
                                .accuracy(location.getRadius())
                                .direction(100).latitude(location.getLatitude())
                                .longitude(location.getLongitude()).build();
                        baiduMap.setMyLocationData(locationData);
                        if (needCenter) {
                            needCenter = false;
                            //设置中心位置
                            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                            MapUtils.animateToPoint(baiduMap, point, 17);
                            // Centering also stores this result as the app's last location, which
                            // initHeaderAndSlideBar reads for the city label next time.
                            AppState.getInstance().setLastLocation(location);
                            cityText.setText(location.getCity() + "    ");
                        }
                    } else {
                        // When not following, the service stops after this update; that is how the
                        // initial start from initView ends once currentLatLng is recorded.
                        locationService.stop();
                    }
                }
            }
        });

        // Options are applied after the listener is registered and before initView calls start.
        locationService.setOption(locationService.getDefaultOption());

    }

    /**
     * 加载本地城市数据
     */
    private void loadProvinces() {
        //加载城市
        String string = "";
        //读取城市信息
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("address.txt")))) {
            // Reads address.txt from assets line by line and joins the lines without separators.
            // It parses the result as a JSON array and turns each element into a Province through
            // Gson. Any failure is only printed, and provinces keeps what was added before the
            // failure.
            String line;
            while ((line = reader.readLine()) != null)
                string += line;

            JSONArray jsonArray = new JSONArray(string);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++)
                provinces.add(gson.fromJson(jsonArray.getString(i), Province.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取选择的maker
     *
     * @return
     */
    public MarkerBean getSelectedMarker() {
        return selectedMarker;
    }

    /**
     * 显示设备详情
     *
     * @param number
     */
    public void showEqsDetail(int number) {
        // number must be a valid index into eqsList. The reverse geocode answers asynchronously,
        // so the address can appear after the rest of the panel is filled.
        CarInfoWithEquBean.DataBean.EqsBean eqsBean = eqsList.get(number);
        try {
            naviView.setTag(eqsBean.getImei());
            latitude = eqsBean.getLatitude();
            longitude = eqsBean.getLongitude();
            //判断地址数据
            if (TextUtils.equals(latitude, "22.537582") && TextUtils.equals(longitude, "114.028873")) {
                // This exact coordinate pair gets a waiting message instead of a geocode lookup,
                // and startNavi refuses to navigate to the same pair.
                locationText.setText("定位正常，等待设备上传最新定位数据");
            } else {
                // A null or non-numeric coordinate throws inside parseDouble and lands in the
                // catch, which shows 暂无位置信息.
                MapUtils.reverseGeocode(new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude)), new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        locationText.setText(result.getAddress());
                    }
                });
            }
        } catch (Exception e) {
            locationText.setText("暂无位置信息");
        }
        //显示控制参数
        if (!TextUtils.isEmpty(eqsBean.getDataCreateTime())) {
            dateText.setText(eqsBean.getDataCreateTime());
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(eqsBean.getDataType())) {
            typeText.setText(eqsBean.getDataType());
            typeText.setVisibility(View.VISIBLE);
        } else {
            typeText.setVisibility(View.GONE);
        }
        createTimeText.setText(eqsBean.getCreateTime());
        statusText.setText(eqsBean.getStatus());
        zlStatusText.setText(eqsBean.getInstructStatusStr());
        carStatusText.setText(eqsBean.getCarStatus());
        //设置标题
        if (eqsBean.getStatus().contains("在线")) {
            // Any status containing 在线 counts as online, so the title reads as current rather than
            // last status.
            carStatusTitleText.setText("当前车辆状态：");
        } else {
            carStatusTitleText.setText("上次车辆状态：");
        }
        // Remembered for the tracking, playback, alarm and settings buttons in onClick.
        imei = eqsBean.getImei();
        updateSignalStatus(eqsBean);
        // Settings are enabled only when the stored permission list contains this code, and
        // nothing here disables them again.
        if (AppState.getInstance().getStringList().contains("1100010")) {
            settingsButton.setEnabled(true);
        }

        // The ACC row is hidden when its text is empty.
        if (!TextUtils.isEmpty(eqsBean.getAccStatusStr())) {
            accLayout.setVisibility(View.VISIBLE);
            accText.setText(eqsBean.getAccStatusStr());
        } else {
            accLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示车辆信息
     *
     * @param dataBean
     */
    @Override
    public void showCarInfoWithEqu(CarInfoWithEquBean.DataBean dataBean) {
        // The car id is also stored as a string tag on licenseNumText, which startNavi reads back.
        licenseNumText.setText(dataBean.getLicenseNum());
        licenseNumText.setTag("" + dataBean.getCarId());
        //设置车辆编号
        carId = String.valueOf(dataBean.getCarId());
        masterText.setText(dataBean.getMaster());
        // The brand and phone rows are hidden when their text is blank after trimming.
        if (!"".equals(dataBean.getBrand().trim())) {
            brandText.setText(dataBean.getBrand());
            brandText.setVisibility(View.VISIBLE);
        } else {
            brandText.setVisibility(View.GONE);
        }
        if (!"".equals(dataBean.getMasterPhone().trim())) {
            masterPhoneText.setText(dataBean.getMasterPhone());
            masterPhoneText.setVisibility(View.VISIBLE);
        } else {
            masterPhoneText.setVisibility(View.GONE);
        }

        // Replaces the device list, rebuilds the grid labels, then shows details for every device
        // flagged as default. If two are flagged, the later one ends up in the panel. If none is,
        // the panel and the stored coordinates keep the previous device's values.
        eqsList = dataBean.getEqs();
        updateEqsList(dataBean.getEqs());
        for (int i = 0; i < dataBean.getEqs().size(); i++) {
            if (dataBean.getEqs().get(i).isDefaultFlag()) {
                showEqsDetail(i);
                eqsGrid.setItemChecked(i, true);
            }
        }
    }

    public void setSelectedMarker(MarkerBean markerBean) {
        selectedMarker = markerBean;
    }

    /**
     * Collects one marker per call. When the collected count equals carIdsSize, the batch is
     * complete, so the status counts are recomputed and the map is fitted to every marker that has
     * an overlay. For example, a group of 3 cars triggers this on the third call. markers must be
     * cleared before a new batch, as showCorpCars and onActivityResult do, or the equality check
     * can miss.
     */
    @Override
    public void showCarLocation(MarkerBean markerBean, int carIdsSize, boolean showMenu) {
        //更新状态栏
        markers.add(markerBean);
        if (carIdsSize == markers.size()) {
            updateStatusCounts();
            List<LatLng> points = new ArrayList<>();
            for (MarkerBean bean : markers) {
                if (bean.getMarker() != null) {
                    points.add(bean.getMarker().getPosition());
                }
            }
            MapUtils.fitBounds(baiduMap, points);
        }
        //判断是否显示
        if (showMenu) {
            // With showMenu set, details for this car are requested, it becomes the selected
            // marker and the panel opens. The tutorial overlay shows while its preference is still
            // empty.
            mPresenter.queryCarInfoWithEqu(markerBean.getCarId());
            setSelectedMarker(markerBean);
            carInfoMenu.setVisibility(View.VISIBLE);
            if ("".equals(SPUtils.getSharedStringData(this, "map_whether_teach"))) {
                showTeachOverlay();
            }
        }
    }


    public void updateEqsList(List<CarInfoWithEquBean.DataBean.EqsBean> eqsBeanList) {
        //清空
        imeiList.clear();
        // Both lists are rebuilt from scratch, so a device list shorter than the previous one
        // leaves no stale labels behind.
        visibleImeiList.clear();
        //添加到集合
        for (CarInfoWithEquBean.DataBean.EqsBean eqsBean : eqsBeanList) {
            // Labels take the form imei, newline, model, in eqsList order; showEqsDetail relies on
            // that order through indexOf.
            imeiList.add(eqsBean.getImei() + "\n" + eqsBean.getModelType());
        }
        //填数值
        if (imeiList.size() > 3) {
            for (int i = 0; i < 3; i++) {
                visibleImeiList.add(imeiList.get(i));
            }
        } else {
            visibleImeiList.addAll(imeiList);
        }
        // Resets the grid to the short list at position 0. Unchecking the box afterwards fires its
        // listener only if it was checked, which sets the short list once more.
        eqsGrid.a(visibleImeiList, 0);
        dropdownCheck.setChecked(false);
    }


    /**
     * 显示教程
     */
    public void showTeachOverlay() {
        // Tapping the mask hides it. The preference is written as soon as the overlay appears, so
        // later marker taps skip it unless the preference is cleared.
        maskLayout.setVisibility(View.VISIBLE);
        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maskLayout.setVisibility(View.GONE);
            }
        });
        Animation animation = AnimationUtils.loadAnimation(
                MonitorActivity.this, R.anim.shouzhi_anim);
        guideImage.startAnimation(animation);
        SPUtils.setSharedStringData(this, "map_whether_teach", "loaded");
    }


    /**
     * 更新关注列表
     *
     * @param myCarIdList
     */
    @Override
    public void showAttentCars(List<Integer> myCarIdList) {
        // Replaces the followed ids in place, so the slide bar listener and updateStatusCounts
        // keep iterating the same list object.
        if (monitorCarIds != null) {
            monitorCarIds.clear();
            monitorCarIds.addAll(myCarIdList);
        }
    }

    /**
     * 更新状态栏车辆个数
     */
    public void updateStatusCounts() {
        // Counts markers per status and builds titles such as 行驶[3]; a zero count gives the bare
        // name. 关注 counts every marker whose car id is followed, even one with a null status,
        // while 全部 counts only markers that have a status.
        int offlineCount = 0;
        int stoppedCount = 0;
        int alarmCount = 0;
        int idlingCount = 0;
        int drivingCount = 0;
        int attentCount = 0;
        int allCount = 0;

        for (MarkerBean markerBean : markers) {
            if (monitorCarIds.indexOf(markerBean.getCarId()) >= 0) {
                attentCount++;
            }
            if (markerBean.getZhuangtai() != null) {
                allCount++;
                if ("行驶".equals(markerBean.getZhuangtai())) {
                    drivingCount++;
                }
                if ("怠速".equals(markerBean.getZhuangtai())) {
                    idlingCount++;
                }
                if ("报警".equals(markerBean.getZhuangtai())) {
                    alarmCount++;
                }
                if ("停车".equals(markerBean.getZhuangtai())) {
                    stoppedCount++;
                }
                if ("离线".equals(markerBean.getZhuangtai())) {
                    offlineCount++;
                }
            }
        }
        // Titles stay in statusNames order, since the slide bar listener reads the plain names by
        // the same position.
        String[] status = {
                "全部" + (allCount == 0 ? "" : "[" + allCount + "]"),
                "关注" + (attentCount == 0 ? "" : "[" + attentCount + "]"),
                "行驶" + (drivingCount == 0 ? "" : "[" + drivingCount + "]"),
                "怠速" + (idlingCount == 0 ? "" : "[" + idlingCount + "]"),
                "报警" + (alarmCount == 0 ? "" : "[" + alarmCount + "]"),
                "停车" + (stoppedCount == 0 ? "" : "[" + stoppedCount + "]"),
                "离线" + (offlineCount == 0 ? "" : "[" + offlineCount + "]")
        };
        slideBarSource.setTitles(status);
        // The bar is moved back to position 0 after every recount.
        statusSlideBar.setPosition(0);
    }

    /**
     * 显示车队车辆
     *
     * @param carIds
     */
    @Override
    public void showCorpCars(List<Integer> carIds) {
        // Removes old markers and map overlays, then sends one location request per car, passing
        // carIds.size() as the total that showCarLocation compares against.
        markers.clear();
        baiduMap.clear();
        for (Integer carId : carIds) {
            mPresenter.queryCarLocation(baiduMap, carId, carIds.size(), false, false, null);
        }
    }

    /**
     * 显示搜索的车
     *
     * @param carList
     */
    @Override
    public void showCarsByNumName(List<CarBean.DataBean> carList) {
        // Copies into the existing list, because carListAdapter was built on this same list
        // object.
        this.carList.clear();
        this.carList.addAll(carList);
        carListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_monitor;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Order matters here. Provinces load before the picker can open. initMap must run before
     * anything touches baiduMap. initLocation must assign locationService before the start call
     * below and before the locate button can be used. The followed list and the default group are
     * requested last, once every callback target exists.
     */
    @Override
    public void initView() {
        //加载省市数据
        loadProvinces();
        //筛选设置
        setupFilterView();
        //标题和状态栏
        initHeaderAndSlideBar();
        setupSlideBarListener();
        //初始化地图设置
        initMap();
        //初始化导航
        NaviHelper.initNavi(this);
        //全景事件
        panoramaCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    centerPin.setVisibility(View.VISIBLE);
                } else {
                    centerPin.setVisibility(View.GONE);
                }
            }
        });
        //定位事件
        locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Following stays on once enabled, and each tap asks for one recenter. The service
                // then runs until onPause stops it.
                followLocation = true;
                needCenter = true;
                locationService.start();
            }
        });

        //切换地图类型事件
        switchMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNormalMap) {
                    //卫星视图
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                    isNormalMap = false;
                } else {
                    //普通视图
                    baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                    isNormalMap = true;
                }
            }
        });

        // Both search objects report back to this activity, through onGetDistrictResult and
        // onGetPoiResult.
        districtSearch = DistrictSearch.newInstance();
        districtSearch.setOnDistrictSearchListener(this);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        //车辆搜索
        carListAdapter = new CarAdapter(MonitorActivity.this, carList);
        carNoList.setAdapter(carListAdapter);
        initSearchListeners();

        //搜索车辆事件
        carNoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a search result returns to the map and shows only that car, with a
                // single location request whose total is 1.
                showDefaultLayout();
                int carId = carList.get(position).getCarId();
                markers.clear();
                baiduMap.clear();
                mPresenter.queryCarLocation(baiduMap, carId, 1, true, true, null);
                // Clearing the text also empties the result list through the text watcher.
                searchEdit.setText("");
            }
        });
        //marker事件
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers are matched by identity with the clicked overlay. The panel opens even
                // when none matches, and then it still shows the previously selected car.
                for (MarkerBean markerBean : markers) {
                    if (markerBean.getMarker() == marker) {
                        mPresenter.queryCarInfoWithEqu(markerBean.getCarId());
                        setSelectedMarker(markerBean);
                        break;
                    }
                }
                carInfoMenu.setVisibility(View.VISIBLE);
                //教程逻辑
                if ("".equals(SPUtils.getSharedStringData(MonitorActivity.this, "map_whether_teach"))) {
                    showTeachOverlay();
                }
                // Returning true marks the marker click as handled.
                return true;
            }
        });

        //初始化定位与状态
        initLocation();
        // This start produces the initial position; with followLocation still false, the listener
        // stops the service again after the first update.
        locationService.start();
        mPresenter.queryAttentCarList();
        //默认加载车队车辆
        mPresenter.queryGroupMonth("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 996 is the request code used when the title opens the filter page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 996:
                    String groupInfo = intent.getStringExtra("groupInfo");
                    List<Integer> carIdList = new ArrayList<>();
                    String groupName = "";
                    // The literal "undefined" means no group was picked. The list then stays
                    // empty, and the map and title are left unchanged.
                    if (!groupInfo.equals("undefined")) {
                        Gson gson = new Gson();
                        CarIdGroupBean groupBean = gson.fromJson(groupInfo, CarIdGroupBean.class);
                        carIdList = groupBean.getCars();
                        groupName = groupBean.getGroupName();
                    }
                    //添加到地图显示
                    if (!carIdList.isEmpty()) {
                        baiduMap.clear();
                        markers.clear();
                        for (Integer carId : carIdList) {
                            mPresenter.queryCarLocation(baiduMap, carId, carIdList.size(), false, false, null);
                        }
                    }
                    //设置标题
                    if (!"".equals(groupName))
                        headText.setText(groupName);
                    break;
            }
        }
    }

    @OnClick({R.id.ding_center, R.id.iv_carNo, R.id.et_search_cancle, R.id.but_back, R.id.head, R.id.rect_head, R.id.but_right, R.id.but_action, R.id.close_menu, R.id.startNavi, R.id.menu_refresh, R.id.btn_genzong, R.id.btn_huifang, R.id.btn_baojing, R.id.btn_shezhi})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ding_center:
                //搜索地图中心附近的公交站
                LatLng my_location = baiduMap.getMapStatus().target;
                // Searches for 公交站 within 500 m of the current map center, nearest first.
                // onGetPoiResult then opens the panorama of the first result.
                PoiNearbySearchOption locationSearchOption = new PoiNearbySearchOption()
                        .keyword("公交站")
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .location(my_location)
                        .radius(500)
                        .pageNum(1);
                poiSearch.searchNearby(locationSearchOption);
                break;
            //返回地图页面
            case R.id.iv_carNo:
                showDefaultLayout();
                break;
            //返回地图界面
            case R.id.et_search_cancle:
                showDefaultLayout();

                break;
            case R.id.but_back:
                finish();
                break;
            case R.id.head:
            case R.id.rect_head:
                OtherActivity.start(this, -1, false, "view/monitor/filter.html", true, 996);
                break;
            case R.id.but_right:
            case R.id.but_action:
                showDefaultLayout();
                // With a county picked, the city and county are searched; otherwise the province
                // is passed as the city and the picked city as the district.
                CityPickerDialog cityPicker = new CityPickerDialog(MonitorActivity.this, provinces, null, null, null, new CityPickerDialog.onCityPickedListener() {
                    @Override
                    public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
                        String cityName = "";
                        String districtName = "";
                        if (selectCounty != null) {
                            cityName = selectCity.getAreaName();
                            districtName = selectCounty.getAreaName();
                        } else {
                            cityName = selectProvince.getAreaName();
                            districtName = selectCity.getAreaName();
                        }
                        //搜索
                        districtSearch.searchDistrict(new DistrictSearchOption().cityName(cityName).districtName(districtName));
                    }
                });
                cityPicker.show();
                break;

            case R.id.close_menu:
                carInfoMenu.setVisibility(View.GONE);
                break;
            case R.id.startNavi:
                // Navigation needs stored coordinates other than the waiting pair, a current
                // position and numeric values. A missing tag becomes an empty string, and any
                // exception is only logged.
                if (latitude != null && longitude != null) {
                    if (!(latitude.equals("22.537582") && longitude.equals("114.028873"))) {
                        if (currentLatLng != null) {
                            LatLng destination;
                            try {
                                destination = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                                String equipNo;
                                if (naviView.getTag() == null || TextUtils.isEmpty(naviView.getTag().toString())) {
                                    equipNo = "";
                                } else {
                                    equipNo = naviView.getTag().toString();
                                }
                                String carId;
                                if (licenseNumText.getTag() == null || TextUtils.isEmpty(licenseNumText.getTag().toString())) {
                                    carId = "";
                                } else {
                                    carId = licenseNumText.getTag().toString();
                                }
                                NaviHelper.startNavi(this, currentLatLng, destination, equipNo, carId);
                                ToastUitl.showShort("正在进入导航");
                            } catch (Exception e) {
                                LogUtils.logd(e.getMessage());
                            }
                        }
                    }
                }

                AppState.getInstance().getLastLocation();
                break;
            case R.id.menu_refresh:
                // Re-requests details for the selected car only if its marker is still in markers;
                // nothing happens when no marker is selected.
                for (MarkerBean markerBean : markers) {
                    //通过地址比较
                    if (getSelectedMarker() != null) {
                        if (markerBean.getMarker() == getSelectedMarker().getMarker()) {
                            mPresenter.queryCarInfoWithEqu(markerBean.getCarId());
                            setSelectedMarker(markerBean);
                            break;
                        }
                    }
                }
                break;
            case R.id.btn_genzong:
                // The tracking, playback, alarm and settings buttons all pass on the selected
                // marker together with the last imei shown by showEqsDetail.
                TrackActivity.start(this, getSelectedMarker(), imei);
                break;
            case R.id.btn_huifang:
                PlayBackActivity.launch(this, getSelectedMarker(), imei);
                break;
            case R.id.btn_baojing:
                MsgDataActivity.launch(this, 1, getSelectedMarker().getLicenseNum(), imei, carId);
                break;
            case R.id.btn_shezhi:
                AdvOptionActivity.start(this, getSelectedMarker().getCarId(), imei);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Releases location, both searches and the map. Nulling mapView makes any late location
        // callback return early.
        locationService.stop();
        locationService.removeListener(locationListener);
        districtSearch.destroy();
        poiSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        // A null result or any error code is ignored without feedback.
        if (districtResult == null || districtResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        List<List<LatLng>> polyLines = districtResult.getPolylines();
        if (polyLines != null) {
            // Builds bounds that cover every boundary point and fits the map to them. The city
            // label changes only when the result names a city.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (List<LatLng> latLngs : polyLines) {
                for (LatLng latLng : latLngs) {
                    builder.include(latLng);
                }
            }
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            if (districtResult.getCityName() != null && !"".equals(districtResult.getCityName())) {
                cityText.setText(districtResult.getCityName() + "    ");
            }
        }

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            showLongToast("未找到结果");
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Opens the panorama for the first result, which is the nearest given the requested
            // sort. Error codes other than not-found are ignored.
            List<PoiInfo> results = poiResult.getAllPoi();
            PoiInfo busStation = results.get(0);
            MapUtils.openPanorama(this, busStation.uid);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onPause() {
        // The map's lifecycle follows the activity. Location updates stop and the keyboard hides
        // when the screen leaves the foreground.
        mapView.onPause();
        locationService.stop();
        KeyBordUtil.hideSoftKeyboard(searchEdit);
        super.onPause();
    }


    @Override
    public void onResume() {
        mapView.onResume();
        // The followed list is requested again on every resume, so the 关注 filter reflects changes
        // made on other screens.
        mPresenter.queryAttentCarList();
        super.onResume();
    }
}
