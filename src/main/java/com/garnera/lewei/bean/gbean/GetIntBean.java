/*
 * Reply type whose data is a single boxed Integer.
 */
package com.garnera.lewei.bean.gbean;

/**
 * A reply whose data is one count. data is boxed and reads null when the reply has none.
 */
public class GetIntBean extends BaseBean {

    /**
     * Unboxing a null data into an int throws NullPointerException, so check for null first.
     */
    private Integer data;

    public Integer getData() {
        return data;
    }

    public void setData(Integer data) {
        this.data = data;
    }
}
