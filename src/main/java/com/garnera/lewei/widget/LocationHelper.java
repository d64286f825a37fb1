/*
 * Wraps a Baidu LocationClient with a high-accuracy default option that requests bd09ll
 * coordinates, address, location description and POI list every 1000 ms. Callers register
 * listeners, then start and stop the client. setOption stops a running client before swapping the
 * option, so start must be called again afterwards. start and stop are guarded by a per-instance
 * lock, while listener and option changes are not.
 */
package com.garnera.lewei.widget;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位客户端封装
 */

public class LocationHelper {

    private LocationClientOption customOption;
    private LocationClientOption defaultOption;
    private LocationClient client = null;
    private Object lock = new Object();

    public LocationHelper(Context context) {

        // The client field is null at this point in every constructor call, so each helper creates
        // its own client rather than sharing one.
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(getDefaultOption());
            }
        }
    }

    /**
     * 配置
     */
    public LocationClientOption getDefaultOption() {

        // The option is built lazily and cached, so every call returns the same object, and
        // changes made to it affect later users.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
            defaultOption.setCoorType("bd09ll");//返回的定位结果是百度经纬度
            defaultOption.setScanSpan(1000);//设置发起定位请求的间隔时间为1000ms
            defaultOption.setIsNeedAddress(true);//返回的定位结果包含地址信息
            defaultOption.setIsNeedLocationDescribe(true);//返回的定位结果包含地址描述
            defaultOption.setNeedDeviceDirect(false);//返回的定位结果不包含手机朝的方向
            defaultOption.setLocationNotify(false);//可选，设置是否当定位有变化时就返回结果
            defaultOption.setIgnoreKillProcess(true);// 可选，停止时不结束定位服务进程
            defaultOption.setIsNeedLocationDescribe(true);// 可选，是否需要
            // 地址描述
            defaultOption.setIsNeedLocationPoiList(true);// 可选，是否需要
            // POI结果
            defaultOption.SetIgnoreCacheException(false);// 可选，不忽略缓存异常
            defaultOption.setIsNeedAltitude(false);// 可选，不需要海拔信息
        }
        return defaultOption;
    }


    /**
     * 添加监听器
     */
    public boolean addListener(BDLocationListener listener) {
        // Returns false only for a null listener, in which case nothing is registered.
        boolean status = true;
        if (listener != null) {

            client.registerLocationListener(listener);

        } else {
            status = false;
        }
        return status;
    }

    /**
     * 更改定位参数
     */
    public boolean setOption(LocationClientOption option) {
        // With a null option this returns false and leaves the client's current option in place.
        boolean status = false;
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            customOption = option;
            client.setLocOption(option);
            status = true;
        }
        return status;
    }

    /**
     * 开始定位
     */
    public void start() {
        synchronized (lock) {
            // The isStarted check makes repeated start calls do nothing once the client is
            // running; stop uses the same guard in reverse.
            if (null != client && !client.isStarted()) {
                client.start();
            }
        }
    }

    /**
     * 关闭监听
     */
    public void removeListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /**
     * 关闭定位
     */
    public void stop() {
        synchronized (lock) {

            if (null != client && client.isStarted()) {
                client.stop();
            }

        }

    }
}
