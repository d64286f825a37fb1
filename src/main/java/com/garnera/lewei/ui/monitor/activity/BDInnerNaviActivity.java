/*
 * Runs turn-by-turn guidance inside this screen by hosting the navigation SDK's view. It forwards
 * lifecycle, back and configuration events to either the common module or the route guide manager,
 * chosen by useNaviCommonModule, and sends key events to the module. When an imei is passed in, it
 * adds a tappable overlay for each orientation and polls the car's location every 25 seconds. A
 * poll that finds the car 2 km or more from the destination asks the user to move the end point
 * there, while a tap moves it at once. onDestroy removes pending polls, requests and messages
 * before the SDK is torn down.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.NaviHelper;
import com.garnera.lewei.bean.gbean.CarLocationBean;
import com.garnera.lewei.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 内嵌式导航Activity
 */
public class BDInnerNaviActivity extends Activity {
    /**
     * Static, so the last orientation seen by any instance carries into the next launch and picks
     * which overlay setupNaviViews shows first; it changes only in onConfigurationChanged.
     */
    private static boolean isPortrait = true;
    private final String logTag = BDInnerNaviActivity.class.getName();
    private BNRoutePlanNode routePlanNode = null;
    private BaiduNaviCommonModule naviCommonModule = null;
    /**
     * Picks which SDK entry point receives events; it is not reassigned in this class, so the
     * BNRouteGuideManager branches run only if this initial value is changed.
     */
    private boolean useNaviCommonModule = true;


    /**
     * Read from intent extras; an empty imei skips the overlays and polling, and an empty value in
     * either field makes requestCarLocation return without sending anything.
     */
    private String imei;
    private String carId;
    private View portraitNaviView;
    private View landscapeNaviView;
    /**
     * Set false for 8 seconds after each overlay tap by disableClickTemporarily, so taps in that
     * window send no request.
     */
    private boolean clickable = true;

    private ConfirmDialog destinationChangeDialog;
    /**
     * Starts as the endLL extra and moves to the car's position only when the drift dialog is
     * confirmed; a tap that resets the end node directly leaves it as it was, so later polls still
     * measure drift from the old point.
     */
    private LatLng destination;

    /**
     * Inflates the same layout twice, one overlay per orientation, and stacks both over the
     * navigation view with addContentView, so it must run after setContentView in onCreate.
     * Margins are raw pixels, and the landscape copy is shifted 880 px to the right. Both start
     * hidden until switchNaviView shows the one matching isPortrait.
     */
    private void setupNaviViews() {
        portraitNaviView = View.inflate(this, R.layout.view_navi_new, null);
        landscapeNaviView = View.inflate(this, R.layout.view_navi_new, null);

        FrameLayout.LayoutParams portraitParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        portraitParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        portraitParams.topMargin = -100;
        addContentView(portraitNaviView, portraitParams);
        portraitNaviView.setVisibility(View.GONE);

        FrameLayout.LayoutParams landscapeParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        landscapeParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        landscapeParams.topMargin = -100;
        landscapeParams.leftMargin = 880;
        addContentView(landscapeNaviView, landscapeParams);
        landscapeNaviView.setVisibility(View.GONE);
        switchNaviView(isPortrait);

        // Both listeners do the same thing: a tap requests the car's location with type 1, which
        // moves the end node without the drift check, then locks taps for 8 seconds.
        portraitNaviView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (clickable) {
                                                        requestCarLocation(imei, carId, 1);
                                                        disableClickTemporarily();
                                                    }
                                                }
                                            }
        );
        landscapeNaviView.setOnClickListener(new View.OnClickListener() {
                                                 @Override
                                                 public void onClick(View v) {
                                                     if (clickable) {
                                                         requestCarLocation(imei, carId, 1);
                                                         disableClickTemporarily();
                                                     }
                                                 }
                                             }
        );
    }

    /**
     * 当车辆位置于初始目的地点的位置有较大偏移时（如drift此处设置为2000，即2km）
     * 显示此弹窗（提示用户是否刷新目的地）
     *
     * @param curPos 车辆当前位置
     */
    private void showDestinationChangedDialog(final LatLng curPos) {
        // No dialog is shown without a destination, and none while the car is under 2000 m from
        // it: a distance of 1500 m returns here, while 2500 m goes on.
        if (destination == null) {
            return;
        }
        final double drift = 2000d;
        if (DistanceUtil.getDistance(destination, curPos) < drift) {
            return;
        }
        // A dialog left from an earlier poll is closed and replaced, so repeated polls do not
        // stack dialogs and the one shown carries the newest position.
        if (destinationChangeDialog != null) {
            if (destinationChangeDialog.isShowing()) {
                destinationChangeDialog.dismiss();
            }
            destinationChangeDialog = null;
        }
        // The text divides drift by 1000 and truncates to int, so 2000 m reads as 2km.
        destinationChangeDialog = new ConfirmDialog.Builder(this).setTitle("目的地变动通知")
                .setContent("当前车辆定位偏离预设的目的地" + (int) (drift / 1000) + "km，建议重新刷新目的地。")
                .setConfirmText("我知道了")
                .setCancelText(null)
                .setListener(new ConfirmDialog.ConfirmListener() {
                    // Confirming moves the SDK's end node to curPos, longitude first as
                    // BNRoutePlanNode takes it, and makes that point the new destination, so
                    // following polls measure drift from there.
                    @Override
                    public void onConfirm() {
                        destinationChangeDialog.dismiss();
                        //重设置destination
                        BNRouteGuideManager.getInstance().resetEndNodeInNavi(
                                new BNRoutePlanNode(curPos.longitude, curPos.latitude, null, "到这里结束", BNRoutePlanNode.CoordinateType.BD09LL));
                        destination = curPos;
                    }

                    @Override
                    public void onCancel() {
                        destinationChangeDialog.dismiss();
                    }
                }).build();
        destinationChangeDialog.show();

    }

    /**
     * 请求车辆最新位置,type 2->检查是否发生地点漂移,其他->直接更新导航终点
     *
     * @param imei  设备imei
     * @param carid 车辆id
     * @param type  请求类型
     */
    private void requestCarLocation(String imei, String carid, final int type) {
        if (TextUtils.isEmpty(imei) || TextUtils.isEmpty(carid)) {
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("imei", imei);
        data.put("carId", carid);
        // The body is the common params plus session_token and a data map holding imei and carId,
        // sent as JSON.
        HashMap<String, Object> params = ApiClient.addCommonParams(new HashMap<String, Object>());
        params.put("session_token", AppState.getInstance().getSessionToken());
        params.put("data", data);
        // Tagging with this activity lets onDestroy cancel the request through cancelTag.
        OkGo.post(AppConfig.CAR_LOCATION_URL).tag(this).upJson(new Gson().toJson(params))
                .execute(new StringCallback() {
                    void parseCarLocation(String response, Call call, Response response1) {
                        CarLocationBean car = (CarLocationBean) JsonUtils.fromJson(response, new TypeToken<CarLocationBean>() {
                        }.getType());
                        // A reply that does not parse is dropped; a failed one shows its message,
                        // with or without data; a good one without data is dropped.
                        if (car == null)
                            return;
                        if (car.getStatus() != 1) {
                            ToastUitl.showShort(car.getMessage());
                            return;
                        } else if (car.getData() != null) {
                            // Latitude and longitude arrive as strings and are parsed into
                            // LatLng(latitude, longitude).
                            LatLng newLatLng = new LatLng(Double.parseDouble(car.getData().getLatitude()),
                                    Double.parseDouble(car.getData().getLongitude()));
                            // Type 2 comes from the 25-second poll and only offers the dialog; any
                            // other type, such as 1 from a tap, resets the end node without
                            // comparing it to destination.
                            if (type == 2) {
                                showDestinationChangedDialog(newLatLng);
                            } else {
                                // BNRoutePlanNode takes longitude before latitude, the reverse of
                                // LatLng.
                                BNRouteGuideManager.getInstance().resetEndNodeInNavi(
                                        new BNRoutePlanNode(newLatLng.longitude, newLatLng.latitude, null, "到这里结束", BNRoutePlanNode.CoordinateType.BD09LL));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Object s, Call call, okhttp3.Response response) {
                        parseCarLocation((String) s, call, response);
                    }
                });
    }

    /**
     * 按屏幕方向切换显示的视图
     *
     * @param isPortrait 是否竖屏
     */
    private void switchNaviView(boolean isPortrait) {
        // Exactly one of the two overlays is visible after each call.
        if (isPortrait) {
            portraitNaviView.setVisibility(View.VISIBLE);
            landscapeNaviView.setVisibility(View.GONE);
        } else {
            portraitNaviView.setVisibility(View.GONE);
            landscapeNaviView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 8秒内不允许再次点击
     */
    private void disableClickTemporarily() {
        clickable = false;
        // This Handler binds to the calling thread's looper, the UI thread for click callbacks, so
        // clickable is set back to true there 8000 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                clickable = true;
                LogUtils.logd("倒计时结束 可以点击了");
            }
        }, 8000);
    }

    /**
     * 在routePlanNode的位置绘制自定义图层标记
     */
    private void drawDestinationMarker() {
        // With a route plan node, a one-item layer with the launcher icon is placed at its
        // coordinates and coordinate type; without one, no items are set, yet the layer is still
        // switched on.
        List<BNRouteGuideManager.CustomizedLayerItem> items = new ArrayList<BNRouteGuideManager.CustomizedLayerItem>();
        if (routePlanNode != null) {
            // 在百度地图指定经纬度位置绘制
            BNRouteGuideManager.CustomizedLayerItem item = new BNRouteGuideManager.CustomizedLayerItem(
                    routePlanNode.getLongitude(), routePlanNode.getLatitude(), routePlanNode.getCoordinateType(),
                    getResources().getDrawable(R.mipmap.ic_launcher), 1);
            items.add(item);
            BNRouteGuideManager.getInstance().setCustomizedLayerItems(items);
        }
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    private Handler layerHandler = null;

    /**
     * 创建处理自定义图层消息的Handler
     */
    private void initLayerHandler() {
        if (layerHandler == null) {
            // Runs on the main looper. Message 1 draws the marker, 2 hides the layer, and 3 resets
            // the end node to a fixed GCJ02 point; only message 1 is sent in this class, five
            // seconds after onCreate.
            layerHandler = new Handler(this.getMainLooper()) {
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        // 显示自定义图层
                        drawDestinationMarker();
                    } else if (msg.what == 2) {
                        // 关闭自定义图层
                        BNRouteGuideManager.getInstance().showCustomizedLayer(false);
                    } else if (msg.what == 3) {
                        // 改变终点（传入新的终点位置）
                        BNRouteGuideManager.getInstance().resetEndNodeInNavi(
                                new BNRoutePlanNode(116.21142, 40.85087, "百度大厦11", null, BNRoutePlanNode.CoordinateType.GCJ02));
                    }
                }
            };
        }

    }

    @Override
    public void onBackPressed() {
        // Back goes to the active SDK entry point; super is not called, so the activity does not
        // finish here on its own.
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onBackPressed(false);
            }
        } else {
            BNRouteGuideManager.getInstance().onBackPressed(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only portrait and landscape update the flag; any other orientation value keeps the
        // previous one.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        }
        // The overlays exist only when an imei was passed in.
        if (portraitNaviView != null) {
            switchNaviView(isPortrait);
        }

        // After the overlays are swapped, the change is passed on to whichever SDK entry point is
        // active.
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onConfigurationChanged(newConfig);
            }
        } else {
            BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imei and carId are read only when an imei extra is present.
        if (getIntent().hasExtra("imei")) {
            imei = getIntent().getStringExtra("imei");
            carId = getIntent().getStringExtra("carId");
        }
        // endLL must hold "latitude,longitude": "39.9,116.4" gives latitude 39.9 and longitude
        // 116.4.
        String ll = getIntent().getStringExtra("endLL");
        destination = new LatLng(Double.parseDouble(ll.split(",")[0]), Double.parseDouble(ll.split(",")[1]));

        // Registers this instance in NaviHelper.activities; onDestroy removes it.
        NaviHelper.activities.add(this);
        initLayerHandler();
        View view = null;
        if (useNaviCommonModule) {
            // If no module is returned, view stays null and no content view is set.
            naviCommonModule = NaviModuleFactory.getNaviModuleManager().getNaviCommonModule(
                    0, this,
                    5, navigationListener);
            if (naviCommonModule != null) {
                naviCommonModule.onCreate();
                view = naviCommonModule.getView();
            }

        } else {
            view = BNRouteGuideManager.getInstance().onCreate(this, navigationListener);
        }
        if (view != null) {
            setContentView(view);
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Read before the delayed marker message is queued, so drawDestinationMarker sees
                // it when message 1 arrives.
                routePlanNode = (BNRoutePlanNode) bundle.getSerializable("routePlanNode");
            }
        }
        if (layerHandler != null) {
            layerHandler.sendEmptyMessageDelayed(1, 5000);
        }
        // Polling starts only when an imei is present; post runs the first poll at once.
        if (!TextUtils.isEmpty(imei)) {
            setupNaviViews();
            refreshHandler.post(refreshRunnable);
        }

    }

    /**
     * Built during field initialization, so it is bound to the thread that constructs the
     * activity; message 1 polls with type 2, which checks for drift.
     */
    Handler refreshHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    requestCarLocation(imei, carId, 2);
                    LogUtils.logd("正在刷新...");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Sends message 1 and then reposts itself 25000 ms later, so polls run at 0, 25 and 50 seconds
     * and onward until onDestroy removes it.
     */
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshHandler.sendEmptyMessage(1);
            refreshHandler.postDelayed(this, 25000);

        }
    };

    @Override
    protected void onDestroy() {
        // The repeating runnable and a refresh message still queued are removed before the handler
        // is dropped, so it cannot repost itself; a location request in flight is cancelled, and
        // the marker message still due is dropped.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler = null;
        OkGo.getInstance().cancelTag(this);
        layerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onDestroy();
            }
        } else {
            BNRouteGuideManager.getInstance().onDestroy();
        }
        NaviHelper.activities.remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events reach the navigation module only in module mode; otherwise they go straight
        // to super.
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                // 将按键事件交给导航模块处理
                Bundle mBundle = new Bundle();
                mBundle.putInt("keyCode", keyCode);
                mBundle.putParcelable("event", event);
                // The module answers through the same bundle under "module.ret", where true means
                // it consumed the key. If that value is missing, unboxing null throws a
                // NullPointerException, which is caught, so the key falls through to
                // super.onKeyDown.
                naviCommonModule.setModuleParams(1, mBundle);
                try {
                    boolean ret = (Boolean) mBundle.get("module.ret");
                    if (ret) {
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onPause, onResume, onStart and onStop each call super first and then forward to the active
     * SDK entry point.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onPause();
            }
        } else {
            BNRouteGuideManager.getInstance().onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onResume();
            }
        } else {
            BNRouteGuideManager.getInstance().onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onStart();
            }
        } else {
            BNRouteGuideManager.getInstance().onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (useNaviCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onStop();
            }
        } else {
            BNRouteGuideManager.getInstance().onStop();
        }
    }

    private BNRouteGuideManager.OnNavigationListener navigationListener = new BNRouteGuideManager.OnNavigationListener() {

        @Override
        public void onNaviGuideEnd() {
            // Finishing here runs onDestroy, which stops polling and releases the SDK.
            finish();
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
            // Action type 0 means arrival and shows a toast; every action is logged afterwards.
            if (actionType == 0) {
                Log.i(logTag, "notifyOtherAction actionType = " + actionType + ",导航到达目的地！");
                ToastUitl.showLong("已到达目的地");
            }

            Log.i(logTag, "actionType:" + actionType + "arg1:" + arg1 + "arg2:" + arg2 + "obj:" + obj.toString());
        }
    };


}
