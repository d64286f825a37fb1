/*
 * Queries car locations and turns each one into a marker on a BaiduMap. It also lists the car ids
 * of a public group, cars matching a number or name, per-group monthly stats, followed car ids and
 * a car's equipment details. Every request goes through ApiClient with the Context set by setTag.
 * Most queries unwrap the reply in map and then apply RxSchedulers.io_main. queryCarLocation
 * applies io_main first and then builds the marker, so setMarkerBean and its addOverlay call run
 * after the transformer.
 */
package com.garnera.lewei.ui.monitor.model;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.CarBean;
import com.garnera.lewei.bean.gbean.CarInfoWithEquBean;
import com.garnera.lewei.bean.gbean.CarLocationBean;
import com.garnera.lewei.bean.gbean.GuanzhuBean;
import com.garnera.lewei.bean.gbean.PublicGroupBean;
import com.garnera.lewei.bean.gbean.QueryGroupMonthBean;
import com.garnera.lewei.bean.nbean.MarkerBean;
import com.garnera.lewei.ui.monitor.carcontrol.CarQueryContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 监控页Model
 */
public class MonitorAModel implements CarQueryContract.Model {

    /**
     * Null until setTag runs; every query reads it when building its request.
     */
    Context mContext;

    @Override
    public Observable<MarkerBean> queryCarLocation(final BaiduMap baiduMap, final int carId, String imei) {
        // The reply comes to the main thread first: the map operator adds the car's overlay.
        return ApiClient.getInstance().getCarLocation(mContext, carId, imei)
                .compose(RxSchedulers.<CarLocationBean>io_main())
                .map(new Func1<CarLocationBean, MarkerBean>() {
                    @Override
                    public MarkerBean call(CarLocationBean carLocationBean) {
                        CarLocationBean.DataBean carLocationDataBean = carLocationBean.getData();
                        // The marker starts null and the bean holds only the car id. When the
                        // reply has no data, this bare bean is emitted and no overlay is added.
                        MarkerBean markerBean = new MarkerBean(null, carId);
                        if (carLocationDataBean != null) {
                            // Adds an overlay to baiduMap as a side effect inside the mapping, and
                            // fills in the bean's status, license number and rotation.
                            setMarkerBean(baiduMap, markerBean, carLocationDataBean);
                        }
                        return markerBean;
                    }
                });
    }

    @Override
    public Observable<List<Integer>> queryCorpCar(int groupId, String status, String years) {
        return ApiClient.getInstance().getPublicGroup(mContext, groupId, status, years)
                .map(new Func1<PublicGroupBean, List<Integer>>() {
                    @Override
                    public List<Integer> call(PublicGroupBean publicGroupBean) {
                        // A new list is built each time; with null data the result is empty, not
                        // null.
                        List<Integer> list = new ArrayList<Integer>();
                        if (publicGroupBean.getData() != null) {
                            for (PublicGroupBean.DataBean dataBean : publicGroupBean.getData()) {
                                // Car ids arrive as Strings and are parsed, so "15" becomes 15. A
                                // non-numeric id makes parseInt throw, which ends the stream with
                                // an error.
                                list.add(Integer.parseInt(dataBean.getCarId()));
                            }
                        }
                        return list;
                    }
                })
                .compose(RxSchedulers.<List<Integer>>io_main());
    }

    @Override
    public Observable<List<CarBean.DataBean>> queryCarByNumName(String numName) {
        return ApiClient.getInstance().getCarList(mContext, numName)
                .map(new Func1<CarBean, List<CarBean.DataBean>>() {
                    @Override
                    public List<CarBean.DataBean> call(CarBean carBean) {
                        // The list is emitted as returned; no filtering by numName happens here.
                        return carBean.getData();
                    }
                })
                .compose(RxSchedulers.<List<CarBean.DataBean>>io_main());
    }

    @Override
    public Observable<List<QueryGroupMonthBean.DataBean.GroupListBean>> queryGroupMonth(String status) {
        return ApiClient.getInstance().getGroupMonthStats(mContext, status)
                .map(new Func1<QueryGroupMonthBean, List<QueryGroupMonthBean.DataBean.GroupListBean>>() {
                    @Override
                    public List<QueryGroupMonthBean.DataBean.GroupListBean> call(QueryGroupMonthBean queryGroupMonthBean) {
                        // Unwraps two levels, the data and then its group list (null without data).
                        return queryGroupMonthBean.getData() == null ? null : queryGroupMonthBean.getData().getGroupList();
                    }
                })
                .compose(RxSchedulers.<List<QueryGroupMonthBean.DataBean.GroupListBean>>io_main());
    }

    @Override
    public Observable<List<Integer>> queryAttentCarList() {
        return ApiClient.getInstance().getAttentionList(mContext)
                .map(new Func1<GuanzhuBean, List<Integer>>() {
                    @Override
                    public List<Integer> call(GuanzhuBean guanzhuBean) {
                        return guanzhuBean.getData();
                    }
                })
                .compose(RxSchedulers.<List<Integer>>io_main());
    }

    @Override
    public Observable<CarInfoWithEquBean.DataBean> queryCarInfoWithEqu(int carId) {
        return ApiClient.getInstance().getCarInfoWithEquipment(mContext, carId)
                .map(new Func1<CarInfoWithEquBean, CarInfoWithEquBean.DataBean>() {
                    @Override
                    public CarInfoWithEquBean.DataBean call(CarInfoWithEquBean carInfoWithEquBean) {
                        return carInfoWithEquBean.getData();
                    }
                })
                .compose(RxSchedulers.<CarInfoWithEquBean.DataBean>io_main());
    }

    /** 设置地图Marker */
    private void setMarkerBean(BaiduMap baiduMap, MarkerBean markerBean, CarLocationBean.DataBean carLocationDataBean) {
        // Both coordinates are Strings parsed with Double.parseDouble. LatLng takes latitude
        // first, so the parsed values are passed in the reverse of the order they are read.
        double longi = Double.parseDouble(carLocationDataBean.getLongitude());//经度
        double lati = Double.parseDouble(carLocationDataBean.getLatitude());//纬度
        LatLng point = new LatLng(lati, longi);//点图标位置
        BitmapDescriptor icon = null;

        String alarm = carLocationDataBean.getIsAlarm();//报警
        String noAlarm = "0";//离线
        String carStatus = carLocationDataBean.getCarStatus();//车辆状态1行驶、2停车、3怠速、缺省为离线
        String epqtStatus = carLocationDataBean.getEpqtStatus();//设备状态 0:离线
        // Status precedence: the alarm flag wins, then equipment status "0" means offline, and
        // only after that does carStatus decide. Example: isAlarm "0", epqtStatus "1" and
        // carStatus "2" give the parking label and img_tingche, while isAlarm "1" gives the alarm
        // label whatever the other two hold.
        if (alarm.equals("1")) {//报警
            markerBean.setZhuangtai("报警");
            icon = BitmapDescriptorFactory.fromResource(R.drawable.img_baojing);
        } else if (epqtStatus.equals(noAlarm)) {//离线
            markerBean.setZhuangtai("离线");
            icon = BitmapDescriptorFactory.fromResource(R.drawable.img_lixian);
        } else {
            // A String switch compares with equals, so any carStatus other than "1", "2" or "3"
            // falls to default and shows as offline.
            switch (carStatus) {
                case "1":
                    markerBean.setZhuangtai("行驶");
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.img_xingshi);
                    break;
                case "2":
                    markerBean.setZhuangtai("停车");
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.img_tingche);
                    break;
                case "3":
                    markerBean.setZhuangtai("怠速");
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.img_jiasu);
                    break;
                default:
                    markerBean.setZhuangtai("离线");
                    icon = BitmapDescriptorFactory.fromResource(R.drawable.img_lixian);
                    break;
            }
        }
        // Direction is parsed as a float for the marker rotation, and is also kept as its original
        // String through setRotate below.
        OverlayOptions options = new MarkerOptions().position(point).rotate(Float.parseFloat(carLocationDataBean.getDirection())).icon(icon);
        // The Overlay returned by addOverlay is cast to Marker so the bean holds the placed
        // marker. The marker is on the map from this point, before any subscriber sees the bean.
        markerBean.setMarker((Marker) baiduMap.addOverlay(options));
        markerBean.setLicenseNum(carLocationDataBean.getLicenseNum());
        markerBean.setRotate(carLocationDataBean.getDirection());
    }

    /**
     * Stores the Context that every request above passes to ApiClient; call it before any query.
     */
    @Override
    public void setTag(Context mContext) {
        this.mContext = mContext;
    }
}
