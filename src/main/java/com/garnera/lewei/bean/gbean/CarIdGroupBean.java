/*
 * Plain holder for one group: an int id, a name, two date strings and a list of Integer car ids;
 * unlike the other beans in this package it does not extend BaseBean.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

public class CarIdGroupBean {

    private List<Integer> cars;
    private String date;
    private String dateStr;
    private int groupId;
    private String groupName;

    /**
     * Returns the stored list itself, or null if never set, so edits to the returned list change
     * this bean.
     */
    public List<Integer> getCars() {
        return cars;
    }

    public String getDate() {
        return date;
    }

    public String getDateStr() {
        return dateStr;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setCars(List<Integer> cars) {
        this.cars = cars;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
