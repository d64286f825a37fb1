/*
 * Reply type whose data is a bare list of Integer car ids, with no wrapper record.
 */
package com.garnera.lewei.bean.gbean;

import java.util.List;

/**
 * The ids of the cars the user follows.
 */
public class GuanzhuBean extends BaseBean {

    /**
     * On a List<Integer>, remove(int) removes by index rather than by id; pass Integer.valueOf(id)
     * to remove an id.
     */
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

    public void setData(List<Integer> data) {
        this.data = data;
    }
}
