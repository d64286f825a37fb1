/*
 * Links a Baidu map Marker to an int carId and to rotate, licenseNum and zhuangtai strings.
 */
package com.garnera.lewei.bean.nbean;

import com.baidu.mapapi.map.Marker;

import java.io.Serializable;

/**
 * Declared Serializable with the Marker as an ordinary, non-transient field.
 */
public class MarkerBean implements Serializable{
    private Marker marker;
    private int carId;
    private String rotate;
    private String licenseNum;
    private String zhuangtai;//状态码
    /**
     * Only marker and carId are set here. rotate, licenseNum and zhuangtai stay null until their
     * setters are called.
     */
    public MarkerBean(Marker marker,int carId) {
        this.marker = marker;
        this.carId=carId;
    }
    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public void setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public String getRotate() {
        return rotate;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public String getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(String zhuangtai) {
        this.zhuangtai = zhuangtai;
    }
}
