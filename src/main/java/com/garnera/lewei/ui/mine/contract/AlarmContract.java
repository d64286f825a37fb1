/*
 * Ties the alarm settings view, model and presenter together. The model's queryPer yields one
 * QueryPerBean.DataBean for showAlarmInfo, and its setPer yields a BaseBean for showSaveResult.
 * Presenter and Model declare the same ten-string setPer.
 */
package com.garnera.lewei.ui.mine.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryPerBean;

import rx.Observable;

/**
 * Contract for the alarm notification settings screen: the phone, the over-speed value and the
 * alarm modes are read, edited and saved as ten strings.
 */
public interface AlarmContract {
    interface View extends BaseView {
        void showAlarmInfo(QueryPerBean.DataBean dataBean);

        void showSaveResult(BaseBean baseBean);
    }

    interface Model extends BaseModel {
        Observable<QueryPerBean.DataBean> queryPer();

        /**
         * The ten values are positional, so the order here must match the presenter's setPer and
         * its callers; swapping two sends each value under the other setting.
         */
        Observable<BaseBean> setPer(String telephone, String overSpeed, String wireOutageOpt,
                                    String wirelessFallOffOpt, String offlineOpt, String leaveProvinceOpt,
                                    String onlineOpt, String driverOpt, String overSpeedOpt, String stopOpt);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void queryPer();

        public abstract void setPer(String telephone, String overSpeed, String wireOutageOpt,
                                    String wirelessFallOffOpt, String offlineOpt, String leaveProvinceOpt,
                                    String onlineOpt, String driverOpt, String overSpeedOpt, String stopOpt);
    }
}
