/*
 * MVP contract for the device-removal search. The view receives the result list, the model returns
 * the results for an IMEI as an Observable, and the presenter's querySetupByImei connects the two.
 */
package com.garnera.lewei.ui.removeequ.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.QuerySetupByImeiBean;

import java.util.List;

import rx.Observable;

public interface RemoveEquContract {

    interface RemoveEquView extends BaseView {
        void showData(List<QuerySetupByImeiBean.DataBean> records);
    }

    interface RemoveEquBaseModel extends BaseModel {
        Observable<List<QuerySetupByImeiBean.DataBean>> querySetupByImei(String imei);
    }

    abstract class RemoveEquBasePresenter extends BasePresenter<RemoveEquView, RemoveEquBaseModel> {
        public abstract void querySetupByImei(String imei);
    }

}
