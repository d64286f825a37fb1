/*
 * Declares the MVP contract for loading a paged Zl list: the Model fetches one page as an rx
 * Observable of DataBean lists, while the Presenter takes an extra loadMethod the Model never
 * sees; View2.showZlList takes that same loadMethod, so the Presenter must carry it across.
 */
package com.garnera.lewei.ui.monitor.carcontrol;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.ZlInfoBean;

import java.util.List;

import rx.Observable;

public interface ZlContract {


    // 模型层实现接口
    interface Model extends BaseModel {

        // 查询Zl列表
        public Observable<List<ZlInfoBean.DataBean>> getZlList(String pageIndex, String pageSize, String imei, String carId);

    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        // 查询Zl列表
        public abstract void getZlList(String pageIndex, String pageSize, String imei, String carId, int loadMethod);
    }

    interface View2 extends BaseView {
        // 显示查询到的Zl列表
        void showZlList(List<ZlInfoBean.DataBean> dataBean, int loadMethod);

        /**
         * A callback with no data, separate from showZlList, for an empty list.
         */
        public void showZlEmpty();

    }
}
