/*
 * Sends the app's server requests over OkGo and returns most replies as RxJava Observables. Each
 * endpoint method fills a fresh map with its own fields and passes it, with the caller's Context,
 * to buildPostRequest. That method nests the map under a data key, adds device and app fields from
 * addCommonParams and the session token held by AppState, and posts the whole map as JSON. The
 * reply is parsed into the bean type named on each BeanJsonConverter and wrapped by RxAdapter, so
 * the request runs only when a caller subscribes. All callers share one instance obtained through
 * getInstance.
 */
package com.garnera.lewei.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.RxAdapter;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.app.LwApplication;
import com.garnera.lewei.util.AppInfo;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.DeviceUtil;
import com.garnera.lewei.bean.QueryAdvertBean;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.CarBean;
import com.garnera.lewei.bean.gbean.CarInfoBean;
import com.garnera.lewei.bean.gbean.CarInfoInstruction;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.CarLocationBean;
import com.garnera.lewei.bean.gbean.CheckAppUpdateBean;
import com.garnera.lewei.bean.gbean.CheckH5UpdateBean;
import com.garnera.lewei.bean.gbean.DayPointsBean;
import com.garnera.lewei.bean.gbean.GetIntBean;
import com.garnera.lewei.bean.gbean.GuanzhuBean;
import com.garnera.lewei.bean.gbean.HarnessBean;
import com.garnera.lewei.bean.gbean.HomeCarBean;
import com.garnera.lewei.bean.gbean.ImeiBean;
import com.garnera.lewei.bean.gbean.LoginBean;
import com.garnera.lewei.bean.gbean.LongParkAddressBean;
import com.garnera.lewei.bean.gbean.MenuBean;
import com.garnera.lewei.bean.gbean.PublicGroupBean;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;
import com.garnera.lewei.bean.gbean.QueryAlarmTypeBean;
import com.garnera.lewei.bean.gbean.QueryAttentBean;
import com.garnera.lewei.bean.gbean.QueryBannerBean;
import com.garnera.lewei.bean.gbean.QueryCorpBean;
import com.garnera.lewei.bean.gbean.QueryDefaultEquBean;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.bean.gbean.QueryGroupBean;
import com.garnera.lewei.bean.gbean.QueryGroupBeanV2;
import com.garnera.lewei.bean.gbean.QueryGroupMonthBean;
import com.garnera.lewei.bean.gbean.QueryListBean;
import com.garnera.lewei.bean.gbean.QueryLoanListBean;
import com.garnera.lewei.bean.gbean.QueryOverSpeedBean;
import com.garnera.lewei.bean.gbean.QueryPerBean;
import com.garnera.lewei.bean.gbean.QueryPositionBean;
import com.garnera.lewei.bean.gbean.QueryPushInfoBean;
import com.garnera.lewei.bean.gbean.QuerySetupByImeiBean;
import com.garnera.lewei.bean.gbean.SMSCheckBean;
import com.garnera.lewei.bean.gbean.ScanBean;
import com.garnera.lewei.bean.gbean.SettingRoleBean;
import com.garnera.lewei.bean.gbean.ZlInfoBean;
import com.garnera.lewei.bean.gbean.UploadImageBean;
import com.garnera.lewei.widget.BeanJsonConverter;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Keeps no per-request state. Each call builds a new map and a new request, and the session token
 * is read again on every call, so calls cannot affect each other through this object.
 */
public class ApiClient {
    /**
     * Created by the first getInstance call and reused after that. volatile makes the written
     * reference visible to other threads.
     */
    public static volatile ApiClient instance;

    /**
     * Private, so getInstance is the only way to get an ApiClient.
     */
    private ApiClient() {
    }

    /**
     * Builds the JSON POST that every endpoint method uses. For endpoint data {imei: "123"}, the
     * body holds the common device fields, session_token and data: {imei: "123"} side by side at
     * the top level.
     */
    private PostRequest buildPostRequest(Context context, String api, HashMap<String, Object> data) {
        HashMap<String, Object> postData = new HashMap<>();
        // addCommonParams fills the map it is given and returns that same map, so the reassignment
        // still points at the original object.
        postData = ApiClient.addCommonParams(postData);
        // The token is read when the request is built, not when it is sent. With Gson's default
        // settings, a null token is left out of the JSON instead of being sent as null.
        postData.put("session_token", AppState.getInstance().getSessionToken());
        // Endpoint fields stay nested under data and never mix with the common keys. An endpoint
        // field named imei therefore does not clash with the top-level imei key that
        // addCommonParams adds.
        postData.put("data", data);

        // The context tag lets OkGo cancel all requests started with that context in one call by
        // tag.
        PostRequest postRequest = OkGo.post(api).tag(context);
        Gson gson = new Gson();
        // upJson sends the serialized map as the request body. Gson's default settings skip map
        // entries whose value is null, so any key put with null, here or in addCommonParams, does
        // not appear in the body.
        postRequest.upJson(gson.toJson(postData));
        return postRequest;
    }

    /**
     * Lazily creates the single instance on the first call and returns the same object on every
     * later call.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /**
     * Adds the device and app fields to the given map and returns that same map. buildPostRequest
     * places these fields at the top level of every POST body, outside data.
     */
    public static HashMap<String, Object> addCommonParams(HashMap<String, Object> postData) {
        postData.put("platform", "android");
        postData.put("app_version", AppInfo.getVersionName(LwApplication.getAppContext()));
        postData.put("os_version", DeviceUtil.getOsVersion(LwApplication.getAppContext()));
        postData.put("phone_model", DeviceUtil.getPhoneModel());
        postData.put("service_provider", DeviceUtil.getServiceProvider(LwApplication.getAppContext()));
        postData.put("network_type", DeviceUtil.getNetworkType(LwApplication.getAppContext()));
        // These five keys are put with null values. With Gson's default settings they are dropped
        // during serialization, so the body built by buildPostRequest does not contain them.
        postData.put("channel", null);
        postData.put("sign", null);
        postData.put("client_ip", null);
        postData.put("imei", null);
        postData.put("mac_Address", null);
        // Width and height come from DisplayUtil using the application context, not the context
        // passed by the calling screen.
        postData.put("width", DisplayUtil.getScreenWidth(LwApplication.getAppContext()));
        postData.put("height", DisplayUtil.getScreenHeight(LwApplication.getAppContext()));
        // Milliseconds since the epoch, taken when the body is built. A request built earlier and
        // sent later still carries the earlier value.
        postData.put("timestamp", System.currentTimeMillis());
        return postData;
    }

    /**
     * 获取app的最新版本控制
     */
    public Observable<CheckAppUpdateBean> checkAppUpdate(Context context) {
        // An empty data map still goes out as an empty data object, so the body holds only the
        // common fields, the session token and {}.
        HashMap<String, Object> postData = new HashMap<>();
        // The empty braces create an anonymous subclass of BeanJsonConverter, which keeps
        // CheckAppUpdateBean in its generic superclass at runtime. RxAdapter.create turns the call
        // into an Observable of that bean. Every Observable method below ends with this same
        // pattern, changing only the endpoint and the bean type.
        return buildPostRequest(context, AppConfig.CHECK_APP_UPDATE, postData).getCall(new BeanJsonConverter<CheckAppUpdateBean>() {
        }, RxAdapter.<CheckAppUpdateBean>create());
    }

    /**
     * 获取h5的最新版本控制
     *
     * @param key 0为imei,1为GPS
     * @return
     */
    public Observable<CheckH5UpdateBean> checkH5Update(Context context, int key) {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("key", key);
        return buildPostRequest(context, AppConfig.CHECK_H5_UPDATE, postData).getCall(new BeanJsonConverter<CheckH5UpdateBean>() {
        }, RxAdapter.<CheckH5UpdateBean>create());
    }

    /**
     * 获取月份成交统计
     *
     * @param status
     * @return
     */
    public Observable<QueryGroupMonthBean> getGroupMonthStats(Context context, String status) {
        HashMap<String, Object> postData = new HashMap<>();
        // status is sent as a string exactly as given; nothing here checks its value.
        postData.put("status", status);
        return buildPostRequest(context, AppConfig.QUERY_GROUP_MONTH, postData).getCall(new BeanJsonConverter<QueryGroupMonthBean>() {
        }, RxAdapter.<QueryGroupMonthBean>create());
    }

    /**
     * 某月公海
     *
     * @param groupId
     * @param status
     * @param years
     * @return
     */
    public Observable<PublicGroupBean> getPublicGroup(Context context, int groupId, String status, String years) {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("groupId", groupId);
        postData.put("status", status);
        // Only an exact empty string skips the put. A null years is still put, but Gson then omits
        // it, so both "" and null send no years field, and any other text is sent unchanged.
        if (!"".equals(years)) {
            postData.put("years", years);
        }
        return buildPostRequest(context, AppConfig.QUERY_PUBLIC_GROUP, postData).getCall(new BeanJsonConverter<PublicGroupBean>() {
        }, RxAdapter.<PublicGroupBean>create());
    }

    public Observable<QuerySetupByImeiBean> getSetupByImei(Context context, String imei) {
        HashMap<String, Object> postData = new HashMap<>();
        // This imei is nested under data. It is separate from the top-level imei key, which
        // addCommonParams always sets to null.
        postData.put("imei", imei);
        return buildPostRequest(context, AppConfig.QUERY_SETUP_BY_IMEI, postData).getCall(new BeanJsonConverter<QuerySetupByImeiBean>() {
        }, RxAdapter.<QuerySetupByImeiBean>create());
    }

    /**
     * 获取文件token
     *
     * @return
     */
    public Observable<GetIntBean> getIntData(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Uses the same empty-data request shape as checkAppUpdate; only the endpoint and the
        // reply type differ.
        return buildPostRequest(context, AppConfig.GET_INT_DATA, postData).getCall(new BeanJsonConverter<GetIntBean>() {
        }, RxAdapter.<GetIntBean>create());
    }

    /**
     * 按类型获取数据
     *
     * @param type
     * @return
     */
    public Observable<GetIntBean> getIntDataByType(Context context, String type) {
        HashMap<String, Object> postData = new HashMap<>();
        // type goes out as a JSON string under data and is not checked here.
        postData.put("type", type);
        return buildPostRequest(context, AppConfig.GET_INT_DATA_BY_TYPE, postData).getCall(new BeanJsonConverter<GetIntBean>() {
        }, RxAdapter.<GetIntBean>create());
    }

    /**
     * 上传识别图片，获取识别imei信息
     *
     * @param image64
     * @return
     */
    public Observable<ScanBean> scanImage(Context context, String image64) {
        HashMap<String, Object> postData = new HashMap<>();
        // The whole image64 string is put into the JSON body as one value, so the request size
        // grows with the image. uploadImage sends the same field to a different endpoint.
        postData.put("image64", image64);
        return buildPostRequest(context, AppConfig.SCAN_IMAGE, postData).getCall(new BeanJsonConverter<ScanBean>() {
        }, RxAdapter.<ScanBean>create());
    }

    /**
     * 获取消息
     *
     * @return
     */
    public Observable<QueryPushInfoBean> getPushInfo(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Sends no fields of its own; the server gets only the common fields and the session
        // token.
        return buildPostRequest(context, AppConfig.QUERY_PUSH_INFO, postData).getCall(new BeanJsonConverter<QueryPushInfoBean>() {
        }, RxAdapter.<QueryPushInfoBean>create());
    }

    /**
     * 标记消息为已读
     *
     * @param msgid
     * @return
     */
    public Observable<BaseBean> markMessageRead(Context context, int msgid) {
        HashMap<String, Object> postData = new HashMap<>();
        // msgid is an int, so it goes out as a JSON number.
        postData.put("msgid", msgid);
        return buildPostRequest(context, AppConfig.MARK_MESSAGE_READ, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 分页获取列表
     *
     * @param page
     * @param type
     * @return
     */
    public Observable<QueryListBean> getQueryList(Context context, int page, String type) {
        HashMap<String, Object> postData = new HashMap<>();
        // page is sent as given, with no lower bound checked here, and type is sent alongside it
        // as a string.
        postData.put("page", page);
        postData.put("type", type);
        return buildPostRequest(context, AppConfig.QUERY_LIST, postData).getCall(new BeanJsonConverter<QueryListBean>() {
        }, RxAdapter.<QueryListBean>create());
    }

    /**
     * 获取首页车辆列表
     *
     * @param condition 搜索条件
     * @return
     */
    public Observable<CarBean> getCarList(Context context, String condition) {
        HashMap<String, Object> postData = new HashMap<>();
        // condition is sent even when empty. A null condition is dropped by Gson, so the server
        // then receives no condition key at all.
        postData.put("condition", condition);
        return buildPostRequest(context, AppConfig.QUERY_CAR_LIST, postData).getCall(new BeanJsonConverter<CarBean>() {
        }, RxAdapter.<CarBean>create());
    }

    /**
     * 获取车辆及设备信息
     *
     * @param carId
     * @return
     */
    public Observable<CarInfoWithEquBean> getCarInfoWithEquipment(Context context, int carId) {
        HashMap<String, Object> postData = new HashMap<>();
        // carId is an int here and goes out as a JSON number, as in the other car methods below.
        postData.put("carId", carId);
        return buildPostRequest(context, AppConfig.QUERY_CAR_INFO_WITH_EQU, postData).getCall(new BeanJsonConverter<CarInfoWithEquBean>() {
        }, RxAdapter.<CarInfoWithEquBean>create());
    }

    /**
     * 扫码后判断此IMEI是否已经可以使用
     *
     * @param imei
     * @return
     */
    public Observable<ImeiBean> getImeiInfo(Context context, String imei) {
        HashMap<String, Object> postData = new HashMap<>();
        // The ImeiBean returned here has the nested DataBean type that activateEquipments later
        // takes as its eqpts list.
        postData.put("imei", imei);
        return buildPostRequest(context, AppConfig.QUERY_IMEI_INFO, postData).getCall(new BeanJsonConverter<ImeiBean>() {
        }, RxAdapter.<ImeiBean>create());
    }

    /**
     * 获取用户的关注列表
     *
     * @return
     */
    public Observable<GuanzhuBean> getAttentionList(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Empty data map; the reply is parsed as GuanzhuBean.
        return buildPostRequest(context, AppConfig.QUERY_ATTENTION_LIST, postData).getCall(new BeanJsonConverter<GuanzhuBean>() {
        }, RxAdapter.<GuanzhuBean>create());
    }

    /**
     * 获取配置项
     *
     * @return
     */
    public Observable<SettingRoleBean> getSettingRole(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Empty data map; the reply is parsed as SettingRoleBean.
        return buildPostRequest(context, AppConfig.QUERY_SETTING_ROLE, postData).getCall(new BeanJsonConverter<SettingRoleBean>() {
        }, RxAdapter.<SettingRoleBean>create());
    }

    /**
     * 日轨迹
     *
     * @param carId     当前车的carId
     * @param imei      当前车的imei
     * @param startTime 开始时间
     * @param endTime   终止时间
     * @param nowTime   当前时间（yyyyMMdd）
     * @return
     */
    public Observable<DayPointsBean> getDayPoints(Context context, int carId, String imei, String startTime, String endTime, String nowTime, boolean lbs) {
        HashMap<String, Object> postData = new HashMap<>();
        // All values go into data under names that match the parameters. The time strings pass
        // through as given, with no format check.
        postData.put("carId", carId);
        postData.put("imei", imei);
        postData.put("startTime", startTime);
        // lbs goes out as a JSON boolean.
        postData.put("endTime", endTime);
        postData.put("nowTime", nowTime);
        postData.put("lbs", lbs);
        return buildPostRequest(context, AppConfig.QUERY_DAY_POINTS, postData).getCall(new BeanJsonConverter<DayPointsBean>() {
        }, RxAdapter.<DayPointsBean>create());
    }

    /**
     * 获取卖车报告
     *
     * @param imei
     * @return
     */
    public Observable<ZlInfoBean> getZlInfo(Context context, String pageindex, String pagesize, String imei, String carId) {
        HashMap<String, Object> postData = new HashMap<>();
        // pageindex and pagesize are strings, so they go out as JSON strings. getQueryList and
        // getEquipmentList send page as a number instead.
        postData.put("imei", imei);
        postData.put("pageindex", pageindex);
        postData.put("pagesize", pagesize);
        postData.put("carId", carId);
        return buildPostRequest(context, AppConfig.QUERY_ZL_INFO, postData).getCall(new BeanJsonConverter<ZlInfoBean>() {
        }, RxAdapter.<ZlInfoBean>create());
    }

    /**
     * 获取报警指令列表
     *
     * @return
     */
    public Observable<QueryAlarmTypeBean> getAlarmTypes(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Empty data map; the reply is parsed as QueryAlarmTypeBean.
        return buildPostRequest(context, AppConfig.QUERY_ALARM_TYPES, postData).getCall(new BeanJsonConverter<QueryAlarmTypeBean>() {
        }, RxAdapter.<QueryAlarmTypeBean>create());
    }

    /**
     * 报警免打扰时间设置 修改
     *
     * @return
     */
    public Observable<BaseBean> updateAlarmSettings(Context context, String telephone, String overSpeed, String wireOutageOpt, String wirelessFallOffOpt
            , String offlineOpt, String leaveProvinceOpt, String onlineOpt, String driverOpt, String overSpeedOpt, String stopOpt) {
        // All ten values are strings and go out as JSON strings under keys named like the
        // parameters. Any value that is null is omitted instead of being sent.
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("telephone", telephone);
        postData.put("overSpeed", overSpeed);
        postData.put("wireOutageOpt", wireOutageOpt);
        postData.put("wirelessFallOffOpt", wirelessFallOffOpt);
        postData.put("offlineOpt", offlineOpt);
        postData.put("offlineOpt", offlineOpt);
        postData.put("leaveProvinceOpt", leaveProvinceOpt);
        postData.put("onlineOpt", onlineOpt);
        postData.put("driverOpt", driverOpt);
        postData.put("overSpeedOpt", overSpeedOpt);
        postData.put("stopOpt", stopOpt);
        return buildPostRequest(context, AppConfig.UPDATE_ALARM_SETTINGS, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 获取消息 提醒
     *
     * @return
     */
    public Observable<QueryAlarmListBean> getAlarmList(Context context, String groupId, int page, String condition, String status, String alarmType) {
        HashMap<String, Object> postData = new HashMap<>();
        // groupId is a string here while page is an int, so the body mixes a JSON string and a
        // number.
        postData.put("groupId", groupId);
        postData.put("page", page);
        postData.put("condition", condition);
        postData.put("status", status);
        postData.put("alarmType", alarmType);
        return buildPostRequest(context, AppConfig.QUERY_ALARM_LIST, postData).getCall(new BeanJsonConverter<QueryAlarmListBean>() {
        }, RxAdapter.<QueryAlarmListBean>create());
    }

    /**
     * 停车点设置
     *
     * @return
     */
    public Observable<BaseBean> updateCarOptions(Context context, String id, int carId, String imei, String driverOpt, String onlineOpt, String stopOpt) {
        HashMap<String, Object> postData = new HashMap<>();
        // id is a string while carId is an int. The server receives one as a JSON string and the
        // other as a number.
        postData.put("id", id);
        postData.put("carId", carId);
        postData.put("imei", imei);
        postData.put("driverOpt", driverOpt);
        postData.put("onlineOpt", onlineOpt);
        postData.put("stopOpt", stopOpt);
        return buildPostRequest(context, AppConfig.UPDATE_CAR_OPTIONS, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 报修
     *
     * @param eqptId
     * @param reason 原因
     * @return
     */
    public Observable<BaseBean> reportEquipmentFault(Context context, String eqptId, String reason) {
        HashMap<String, Object> postData = new HashMap<>();
        // eqptId and reason both go out as strings. A null reason is omitted by Gson.
        postData.put("eqptId", eqptId);
        postData.put("reason", reason);
        return buildPostRequest(context, AppConfig.REPORT_EQUIPMENT_FAULT, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 设备激活
     *
     * @param groupId
     * @param corp
     * @param firstRenewalMonth
     * @param eqpts
     * @return
     */
    public Observable<BaseBean> activateEquipments(Context context, String groupId, String corp, int firstRenewalMonth, List<ImeiBean.DataBean> eqpts) {
        // groupId and corp are strings and firstRenewalMonth is an int. All four values, including
        // the eqpts list, are nested under data.
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("groupId", groupId);
        // Gson serializes eqpts into a JSON array of DataBean objects, so every non-null field of
        // those beans goes into the request.
        postData.put("corp", corp);
        postData.put("eqpts", eqpts);
        postData.put("firstRenewalMonth", firstRenewalMonth);
        return buildPostRequest(context, AppConfig.ACTIVATE_EQUIPMENTS, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 解除简报告警
     *
     * @param id            id
     * @param remark        备注
     * @param disposeOption 处理方式
     * @return
     */
    public Observable<BaseBean> disposeAlarm(Context context, String id, String remark, String disposeOption) {
        HashMap<String, Object> postData = new HashMap<>();
        // The three values go under data with the same names as the parameters. A null remark is
        // left out.
        postData.put("id", id);
        postData.put("remark", remark);
        postData.put("disposeOption", disposeOption);
        return buildPostRequest(context, AppConfig.DISPOSE_ALARM, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 设备升级
     *
     * @param groupId
     * @param eqptId
     * @param versionId
     * @param corp
     * @return
     */
    public Observable<BaseBean> upgradeEquipment(Context context, String groupId, String eqptId, String versionId, String corp) {
        HashMap<String, Object> postData = new HashMap<>();
        // Every identifier here is a string, eqptId included. reportEquipmentPosition and
        // getEquipmentPosition take eqptId as an int, so the JSON type differs between these
        // endpoints.
        postData.put("groupId", groupId);
        postData.put("eqptId", eqptId);
        postData.put("versionId", versionId);
        postData.put("corp", corp);
        return buildPostRequest(context, AppConfig.UPGRADE_EQUIPMENT, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 寄存，租赁接口
     *
     * @param groupId            当前用户组的id
     * @param status    租赁状态 0代表全部，1代表租赁，2待寄存(公海)
     * @param modelType 设备状态 0代表不是设备解绑，1代表在线，3代表离线
     * @param key       关键字
     * @param page      页码（0为第一页）
     * @return
     */
    public Observable<QueryEqptListBean> getEquipmentList(Context context, String groupId, String status, String modelType, String key, int page) {
        HashMap<String, Object> postData = new HashMap<>();
        // status and modelType carry the codes listed above as strings, not numbers, while page
        // goes out as a JSON number.
        postData.put("groupId", groupId);
        postData.put("status", status);
        postData.put("modelType", modelType);
        postData.put("key", key);
        postData.put("page", page);
        return buildPostRequest(context, AppConfig.QUERY_EQUIPMENT_LIST, postData).getCall(new BeanJsonConverter<QueryEqptListBean>() {
        }, RxAdapter.<QueryEqptListBean>create());
    }

    /**
     * 获取借出借用列表
     *
     * @param groupId
     * @param borrowProperty
     * @param backStatus
     * @param sortOrder
     * @param key
     * @param page
     * @return
     */
    public Observable<QueryLoanListBean> getLoanList(Context context, String groupId, String borrowProperty, String backStatus, String sortOrder, String key, int page) {
        HashMap<String, Object> postData = new HashMap<>();
        // The five filters are strings and page is an int. Empty filters are still sent as empty
        // strings.
        postData.put("groupId", groupId);
        postData.put("borrowProperty", borrowProperty);
        postData.put("backStatus", backStatus);
        postData.put("sortOrder", sortOrder);
        postData.put("key", key);
        postData.put("page", page);
        return buildPostRequest(context, AppConfig.QUERY_LOAN_LIST, postData).getCall(new BeanJsonConverter<QueryLoanListBean>() {
        }, RxAdapter.<QueryLoanListBean>create());
    }

    /**
     * 安装学习查询所有品牌
     *
     * @return
     */
    public Observable<HarnessBean> getHarnessList(Context context, String brandId, String seriesId, String modelId, String status, String id) {
        // brandId, seriesId, modelId and status are always put. Null values among them are dropped
        // by Gson.
        HashMap<String, Object> postData = new HashMap<>();
        // id is added only when it is neither null nor empty.
        postData.put("brandId", brandId);
        postData.put("seriesId", seriesId);
        postData.put("modelId", modelId);
        postData.put("status", status);
        if (!TextUtils.isEmpty(id)) {
            postData.put("id", id);
        }
        return buildPostRequest(context, AppConfig.QUERY_HARNESS_LIST, postData).getCall(new BeanJsonConverter<HarnessBean>() {
        }, RxAdapter.<HarnessBean>create());
    }

    /**
     * 接口安装学习数据添加
     *
     * @return
     */
    public Observable<BaseBean> saveHarnessInfo(Context context, String brandId, String seriesId, String modelId, String harnessInfo, String atrImgStr) {
        HashMap<String, Object> postData = new HashMap<>();
        // Uses the same brand, series and model keys as getHarnessList.
        postData.put("brandId", brandId);
        postData.put("seriesId", seriesId);
        postData.put("modelId", modelId);
        postData.put("harnessInfo", harnessInfo);
        // harnessInfo and atrImgStr are each sent as a single string. Their content is prepared by
        // the caller.
        postData.put("atrImgStr", atrImgStr);
        return buildPostRequest(context, AppConfig.SAVE_HARNESS_INFO, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 接口安装学习数据修改
     *
     * @return
     */
    public Observable<BaseBean> updateHarnessInfo(Context context, int id, String harnessInfo, String atrImgStr) {
        HashMap<String, Object> postData = new HashMap<>();
        // id is the numeric id of the entry being changed.
        postData.put("id", id);
        // updateHarnessInfo sends no brand, series or model keys; the entry is picked by id alone.
        postData.put("harnessInfo", harnessInfo);
        postData.put("atrImgStr", atrImgStr);
        return buildPostRequest(context, AppConfig.UPDATE_HARNESS_INFO, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 获取关注
     *
     * @param imei
     * @return
     */
    public Observable<QueryAttentBean> getAttentionByImei(Context context, String imei) {
        HashMap<String, Object> postData = new HashMap<>();
        // Looks up the attention entry by imei only; no carId is sent.
        postData.put("imei", imei);
        return buildPostRequest(context, AppConfig.QUERY_ATTENTION_BY_IMEI, postData).getCall(new BeanJsonConverter<QueryAttentBean>() {
        }, RxAdapter.<QueryAttentBean>create());
    }

    /**
     * Returns an Observable that never emits a value. Subscribing runs call, which throws.
     * RxJava's subscribe turns the IllegalStateException, whose message is errorMsg, into an
     * onError call. compose then applies RxSchedulers.io_main, the same transformer bindClient
     * uses on its network calls.
     */
    public Observable<String> createErrorObservable(final String errorMsg) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                throw new IllegalStateException(errorMsg);
            }
        }).compose(RxSchedulers.<String>io_main());
    }

    /**
     * 数据刷新
     *
     * @return
     */
    public Observable<BaseBean> refreshData(Context context) {
        // Empty data map; the reply is parsed as BaseBean.
        HashMap<String, Object> postData = new HashMap<>();
        return buildPostRequest(context, AppConfig.REFRESH_DATA, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 绑定个推id
     */
    public void bindClient(final Context context) {
        // The push client id is read from PushManager each time this method is called. If it is
        // null, Gson leaves clientId out of the body.
        String cid = PushManager.getInstance().getClientid(context);
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("clientId", cid);
        // Unlike the Observable methods, this method subscribes by itself, so the request runs as
        // soon as bindClient is called. The outcome is only logged and nothing is returned to the
        // caller.
        buildPostRequest(context, AppConfig.BIND_CLIENT, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create())
                .compose(RxSchedulers.<BaseBean>io_main())
                .subscribe(new RxSubscriber<BaseBean>(context, false) {
                    @Override
                    protected void _onNext(BaseBean o) {
                        // _onNext only forwards to onCallBack, which logs a fixed line; the
                        // BaseBean content is never inspected.
                        onCallBack(o);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures arrive from RxSubscriber as a message string. They are only
                        // logged, and the binding is not retried here.
                        Log.i("bindClient", "_onError: " + message);
                    }

                    protected void onCallBack(BaseBean baseBean) {
                        Log.i("bindClient", "onCallBackString: 个推绑定成功");
                    }
                });
    }

    /**
     * 解绑个推id
     */
    public void unbindClient(final Context context) {
        // Follows the same flow as bindClient but posts to UNBIND_CLIENT. Its log lines use the
        // same bindClient tag, so both appear under one tag.
        String cid = PushManager.getInstance().getClientid(context);
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("clientId", cid);
        buildPostRequest(context, AppConfig.UNBIND_CLIENT, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create())
                .compose(RxSchedulers.<BaseBean>io_main())
                .subscribe(new RxSubscriber<BaseBean>(context, false) {
                    @Override
                    protected void _onNext(BaseBean o) {
                        onCallBack(o);
                    }

                    @Override
                    protected void _onError(String message) {
                        Log.i("bindClient", "_onError: " + message);
                    }

                    protected void onCallBack(BaseBean baseBean) {
                        Log.i("bindClient", "onCallBackString: 个推解绑成功");
                    }
                });
    }

    /**
     * 下载文件
     *
     * @param context
     * @param url
     * @param callback
     */
    public void downloadFile(Context context, String url, FileCallback callback) {
        // A plain GET with none of the common fields, no session token and no JSON body. OkGo runs
        // it at once and reports to callback. The context tag lets it be cancelled together with
        // that context's POST requests.
        OkGo.get(url).tag(context).execute(callback);
    }

    /**
     * 获取LBS坐标
     *
     * @return
     */
    public Observable<CarLocationBean> getCarLocation(Context context, int carId, String imei) {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("carId", carId);
        // carId is always sent, and imei decides the endpoint. A non-empty imei such as "8612" is
        // added and the request goes to QUERY_CAR_LOCATION_BY_IMEI. A null or empty imei sends
        // carId only, to QUERY_CAR_LOCATION.
        if (!TextUtils.isEmpty(imei)) {
            postData.put("imei", imei);
            return buildPostRequest(context, AppConfig.QUERY_CAR_LOCATION_BY_IMEI, postData).getCall(new BeanJsonConverter<CarLocationBean>() {
            }, RxAdapter.<CarLocationBean>create());
        } else {
            return buildPostRequest(context, AppConfig.QUERY_CAR_LOCATION, postData).getCall(new BeanJsonConverter<CarLocationBean>() {
            }, RxAdapter.<CarLocationBean>create());
        }
    }

    /**
     * 车辆投诉
     *
     * @param pic
     * @param suggestion
     * @return
     */
    public Observable<BaseBean> submitFeedback(Context context, String pic, String suggestion) {
        HashMap<String, Object> postData = new HashMap<>();
        // suggestion and pic go under data next to the fixed stuff value.
        postData.put("suggestion", suggestion);
        // The file type is always sent as jpg, whatever pic holds.
        postData.put("stuff", "jpg");
        postData.put("pic", pic);
        return buildPostRequest(context, AppConfig.SUBMIT_FEEDBACK, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 判断当前小区是否为长租小区
     *
     * @return
     */
    public Observable<LongParkAddressBean> getLongParkAddress(Context context, int carId, String imei, int type) {
        HashMap<String, Object> postData = new HashMap<>();
        // carId and type are ints and go out as numbers; imei is always put, even when empty.
        postData.put("carId", carId);
        postData.put("imei", imei);
        postData.put("type", type);
        return buildPostRequest(context, AppConfig.QUERY_LONG_PARK_ADDRESS, postData).getCall(new BeanJsonConverter<LongParkAddressBean>() {
        }, RxAdapter.<LongParkAddressBean>create());
    }

    /**
     * 上传照片
     */
    public Observable<UploadImageBean> uploadImage(Context context, String image64) {
        HashMap<String, Object> postData = new HashMap<>();
        // Uses the same body shape as scanImage; only the endpoint and the reply bean differ.
        postData.put("image64", image64);
        return buildPostRequest(context, AppConfig.UPLOAD_IMAGE, postData).getCall(new BeanJsonConverter<UploadImageBean>() {
        }, RxAdapter.<UploadImageBean>create());
    }

    /**
     * 保存监控配置的信息
     */
    public Observable<BaseBean> saveMonitorSetting(Context context, int monitorid, int carId, String imei, int uploadTime, String monitorType, boolean openGps, int durationTime, String openHour, String openMinute) {
        HashMap<String, Object> postData = new HashMap<>();
        // monitorid goes out under the key id, so the server receives it as the record id. openGps
        // is sent as a JSON boolean and durationTime as a number.
        postData.put("id", monitorid);
        postData.put("carId", carId);
        postData.put("imei", imei);
        postData.put("uploadTime", uploadTime);
        postData.put("monitorType", monitorType);
        postData.put("openGps", openGps);
        postData.put("durationTime", durationTime);
        // openHour and openMinute are strings sent under startTimeHour and startTimeMinite. These
        // keys differ from the parameter names, so a search by parameter name will not find them
        // in the JSON.
        postData.put("startTimeHour", openHour);
        postData.put("startTimeMinite", openMinute);
        return buildPostRequest(context, AppConfig.SAVE_MONITOR_SETTING, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 登录
     *
     * @param phone
     * @param psw
     * @return
     */
    public Observable<LoginBean> login(Context context, String phone, String psw, String loginCode) {
        HashMap<String, Object> postData = new HashMap<>();
        // phone goes out as useraccount and psw as pwd, the same keys the other account methods
        // use. smsCode is always put; when it is null, Gson omits it.
        postData.put("useraccount", phone);
        postData.put("pwd", psw);
        postData.put("smsCode", loginCode);
        return buildPostRequest(context, AppConfig.LOGIN, postData).getCall(new BeanJsonConverter<LoginBean>() {
        }, RxAdapter.<LoginBean>create());
    }

    /**
     * 获取短信验证码
     *
     * @param phone
     * @return
     */
    public Observable<BaseBean> authenticateAccount(Context context, String phone, String password) {
        HashMap<String, Object> postData = new HashMap<>();
        // Sends the same useraccount and pwd pair as login, without smsCode.
        postData.put("useraccount", phone);
        postData.put("pwd", password);

        return buildPostRequest(context, AppConfig.AUTHENTICATE_ACCOUNT, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 校验短信验证码
     *
     * @return
     */
    public Observable<SMSCheckBean> verifySms(Context context, String smsCode) {
        HashMap<String, Object> postData = new HashMap<>();
        // The body matches checkSmsCode exactly; the two methods differ only in endpoint.
        postData.put("smsCode", smsCode);
        return buildPostRequest(context, AppConfig.VERIFY_SMS, postData).getCall(new BeanJsonConverter<SMSCheckBean>() {
        }, RxAdapter.<SMSCheckBean>create());
    }

    /**
     * 校验短信验证码
     *
     * @param smsCode
     * @return
     */
    public Observable<SMSCheckBean> checkSmsCode(Context context, String smsCode) {
        HashMap<String, Object> postData = new HashMap<>();
        // Only smsCode goes under data. The session token at the top level ties the code to the
        // current session.
        postData.put("smsCode", smsCode);
        return buildPostRequest(context, AppConfig.CHECK_SMS_CODE, postData).getCall(new BeanJsonConverter<SMSCheckBean>() {
        }, RxAdapter.<SMSCheckBean>create());
    }

    /**
     * 新旧APP版本切换验证
     *
     * @param phone
     * @param password
     * @return
     */
    public Observable<BaseBean> loginWithPassword(Context context, String phone, String password) {
        HashMap<String, Object> postData = new HashMap<>();
        // The body matches authenticateAccount; only the endpoint differs.
        postData.put("useraccount", phone);
        postData.put("pwd", password);
        return buildPostRequest(context, AppConfig.LOGIN_WITH_PASSWORD, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 切换验证
     *
     * @param phone
     * @param password
     * @return
     */
    public Observable<BaseBean> verifyPassword(Context context, String phone, String password) {
        HashMap<String, Object> postData = new HashMap<>();
        // Same useraccount and pwd body again, sent to VERIFY_PASSWORD.
        postData.put("useraccount", phone);
        postData.put("pwd", password);
        return buildPostRequest(context, AppConfig.VERIFY_PASSWORD, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 轮播图
     *
     * @return
     */
    public Observable<QueryBannerBean> getBanners(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Empty data map; the reply is parsed as QueryBannerBean.
        return buildPostRequest(context, AppConfig.QUERY_BANNERS, postData).getCall(new BeanJsonConverter<QueryBannerBean>() {
        }, RxAdapter.<QueryBannerBean>create());
    }

    /**
     * 菜单
     *
     * @return
     */
    public Observable<MenuBean> getMenu(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Empty data map; the reply is parsed as MenuBean.
        return buildPostRequest(context, AppConfig.QUERY_MENU, postData).getCall(new BeanJsonConverter<MenuBean>() {
        }, RxAdapter.<MenuBean>create());
    }

    /**
     * 广告
     *
     * @return
     */
    public Observable<QueryAdvertBean> getAdverts(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Empty data map; the reply is parsed as QueryAdvertBean.
        return buildPostRequest(context, AppConfig.QUERY_ADVERTS, postData).getCall(new BeanJsonConverter<QueryAdvertBean>() {
        }, RxAdapter.<QueryAdvertBean>create());
    }

    /**
     * 用户转派
     */
    public Observable<BaseBean> requestStatus(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Empty data map; the server acts on the session token and common fields alone.
        return buildPostRequest(context, AppConfig.REQUEST_STATUS, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 分公司列表
     */
    public Observable<QueryCorpBean> getCorpList(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Empty data map; getGroupsByCorp takes a corp value from this list.
        return buildPostRequest(context, AppConfig.QUERY_CORP_LIST, postData).getCall(new BeanJsonConverter<QueryCorpBean>() {
        }, RxAdapter.<QueryCorpBean>create());
    }

    /**
     * 获取组
     */
    public Observable<QueryGroupBean> getGroups(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Empty data map; the reply is parsed as QueryGroupBean, unlike getGroupsByCorp, which
        // returns QueryGroupBeanV2.
        return buildPostRequest(context, AppConfig.QUERY_GROUPS, postData).getCall(new BeanJsonConverter<QueryGroupBean>() {
        }, RxAdapter.<QueryGroupBean>create());
    }

    public Observable<BaseBean> fetchWithoutParams(Context context){
        HashMap<String, Object> postData = new HashMap<>();
        // Posts an empty data map to FETCH_WITHOUT_PARAMS and parses the reply as BaseBean.
        return buildPostRequest(context, AppConfig.FETCH_WITHOUT_PARAMS, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 根据分公司获取资源组
     */
    public Observable<QueryGroupBeanV2> getGroupsByCorp(Context context, String corp) {
        HashMap<String, Object> postData = new HashMap<>();
        // corp goes out as a string; a null corp is omitted, leaving data empty.
        postData.put("corp", corp);
        return buildPostRequest(context, AppConfig.QUERY_GROUPS_BY_CORP, postData).getCall(new BeanJsonConverter<QueryGroupBeanV2>() {
        }, RxAdapter.<QueryGroupBeanV2>create());
    }

    /**
     * 获取用户默认设备信息
     *
     * @return
     */
    public Observable<QueryDefaultEquBean> getDefaultEquipment(Context context, int carId) {
        HashMap<String, Object> postData = new HashMap<>();
        // Only carId is sent. setDefaultEquipment uses the same carId key to change what this
        // method reports.
        postData.put("carId", carId);
        return buildPostRequest(context, AppConfig.QUERY_DEFAULT_EQUIPMENT, postData).getCall(new BeanJsonConverter<QueryDefaultEquBean>() {
        }, RxAdapter.<QueryDefaultEquBean>create());
    }

    /**
     * 设置车辆默认设备
     *
     * @param carId
     * @param imei
     * @return
     */
    public Observable<BaseBean> setDefaultEquipment(Context context, int carId, String imei) {
        HashMap<String, Object> postData = new HashMap<>();
        // Pairs with getDefaultEquipment, sending the same carId key plus the imei to make
        // default.
        postData.put("carId", carId);
        postData.put("imei", imei);
        return buildPostRequest(context, AppConfig.SET_DEFAULT_EQUIPMENT, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 获取首页车辆信息
     *
     * @return
     */
    public Observable<HomeCarBean> getHomeCar(Context context, int carId) {
        HashMap<String, Object> postData = new HashMap<>();
        // Only carId is sent; no imei, unlike getCarInfo.
        postData.put("carId", carId);
        return buildPostRequest(context, AppConfig.QUERY_HOME_CAR, postData).getCall(new BeanJsonConverter<HomeCarBean>() {
        }, RxAdapter.<HomeCarBean>create());
    }

    /**
     * X锁车，解锁
     * ACC开关机
     *
     * @return
     */
    public Observable<BaseBean> setCarOnOff(Context context, int carId, int type) {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("carId", carId);
        // type is sent under onOff, and the method does not limit it to particular values.
        postData.put("onOff", type);
        return buildPostRequest(context, AppConfig.SET_CAR_ON_OFF, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 断电恢复 断电
     *
     * @return
     */
    public Observable<BaseBean> setCarCutoff(Context context, int carId, int type) {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("carId", carId);
        // type is sent under cutoffFlag. This method builds the same shape as setCarOnOff with a
        // different key and endpoint.
        postData.put("cutoffFlag", type);
        return buildPostRequest(context, AppConfig.SET_CAR_CUTOFF, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 超速设置
     *
     * @param carId
     * @param imei
     * @param overSpeed
     * @param overSpeedOpt
     * @return
     */
    public Observable<BaseBean> setOverSpeed(Context context, int carId, String imei, String overSpeed, int overSpeedOpt) {
        HashMap<String, Object> postData = new HashMap<>();
        // overSpeed is a string while overSpeedOpt is an int, so the JSON holds one as a string
        // and the other as a number. updateAlarmSettings sends both as strings.
        postData.put("carId", carId);
        postData.put("imei", imei);
        postData.put("overSpeed", overSpeed);
        postData.put("overSpeedOpt", overSpeedOpt);
        return buildPostRequest(context, AppConfig.SET_OVER_SPEED, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 获取车辆指令信息
     *
     * @return
     */
    public Observable<CarInfoInstruction> getCarInstruction(Context context, int carId, String imei) {
        HashMap<String, Object> postData = new HashMap<>();
        // Unlike getCarInfo, imei is always put here, even when empty.
        postData.put("carId", carId);
        postData.put("imei", imei);
        return buildPostRequest(context, AppConfig.QUERY_CAR_INSTRUCTION, postData).getCall(new BeanJsonConverter<CarInfoInstruction>() {
        }, RxAdapter.<CarInfoInstruction>create());
    }

    /**
     * 设置报警指令
     *
     * @param alarmOpt
     * @param insOpt
     * @return
     */
    public Observable<BaseBean> setAlarmInstruction(Context context, String alarmOpt, String insOpt) {
        HashMap<String, Object> postData = new HashMap<>();
        // Sends no carId or imei, only the two option strings.
        postData.put("alarmOpt", alarmOpt);
        postData.put("insOpt", insOpt);
        return buildPostRequest(context, AppConfig.SET_ALARM_INSTRUCTION, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 获取个人信息
     *
     * @return
     */
    public Observable<QueryPerBean> getPersonalInfo(Context context) {
        HashMap<String, Object> postData = new HashMap<>();
        // Empty data map; the reply is parsed as QueryPerBean.
        return buildPostRequest(context, AppConfig.QUERY_PERSONAL_INFO, postData).getCall(new BeanJsonConverter<QueryPerBean>() {
        }, RxAdapter.<QueryPerBean>create());
    }

    /**
     * 获取车辆信息
     *
     * @param carId
     * @param imei
     * @return
     */
    public Observable<CarInfoBean> getCarInfo(Context context, int carId, String imei) {
        HashMap<String, Object> postData = new HashMap<>();
        postData.put("carId", carId);
        // imei is added only when it is non-empty. For example, carId 7 with imei "" sends data
        // {carId: 7}.
        if (!TextUtils.isEmpty(imei)) {
            postData.put("imei", imei);
        }
        return buildPostRequest(context, AppConfig.QUERY_CAR_INFO, postData).getCall(new BeanJsonConverter<CarInfoBean>() {
        }, RxAdapter.<CarInfoBean>create());
    }

    /**
     * 获取超速车辆
     *
     * @param imei
     * @return
     */
    public Observable<QueryOverSpeedBean> getOverSpeedList(Context context, String imei) {
        HashMap<String, Object> postData = new HashMap<>();
        // Only imei is sent; a null imei leaves data empty.
        postData.put("imei", imei);
        return buildPostRequest(context, AppConfig.QUERY_OVER_SPEED, postData).getCall(new BeanJsonConverter<QueryOverSpeedBean>() {
        }, RxAdapter.<QueryOverSpeedBean>create());
    }

    /**
     * 设备汇报位置
     *
     * @param eqptId
     * @param position
     * @param positionUrl
     * @return
     */
    public Observable<BaseBean> reportEquipmentPosition(Context context, int eqptId, String position, String positionUrl) {
        HashMap<String, Object> postData = new HashMap<>();
        // eqptId is an int here, while upgradeEquipment and unbindEquipment send it as a string.
        postData.put("eqptId", eqptId);
        postData.put("position", position);
        postData.put("positionUrl", positionUrl);
        return buildPostRequest(context, AppConfig.REPORT_EQUIPMENT_POSITION, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 解绑设备
     *
     * @param eqptId
     * @return
     */
    public Observable<BaseBean> unbindEquipment(Context context, String eqptId) {
        HashMap<String, Object> postData = new HashMap<>();
        // eqptId is a string here and goes out as a JSON string.
        postData.put("eqptId", eqptId);
        return buildPostRequest(context, AppConfig.UNBIND_EQUIPMENT, postData).getCall(new BeanJsonConverter<BaseBean>() {
        }, RxAdapter.<BaseBean>create());
    }

    /**
     * 获取设备定位
     *
     * @param eqptId
     * @return
     */
    public Observable<QueryPositionBean> getEquipmentPosition(Context context, int eqptId) {
        HashMap<String, Object> postData = new HashMap<>();
        // eqptId is an int here and goes out as a JSON number, as in reportEquipmentPosition.
        postData.put("eqptId", eqptId);
        return buildPostRequest(context, AppConfig.QUERY_EQUIPMENT_POSITION, postData).getCall(new BeanJsonConverter<QueryPositionBean>() {
        }, RxAdapter.<QueryPositionBean>create());
    }
}
