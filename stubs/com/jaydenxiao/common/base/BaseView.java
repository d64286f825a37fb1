// Stands in for the MVP library's BaseView: the call every presenter makes on its view.
package com.jaydenxiao.common.base;

public interface BaseView {
    void showErrorTip(String msg);
}
