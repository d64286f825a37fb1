/*
 * Subscribes to the alarm model's observables and routes the results to the view. Fetched settings
 * go to showAlarmInfo, the save response goes to showSaveResult, and any error message goes to
 * showErrorTip. Each subscription is added to mRxManage. mModel, mView and mContext come from
 * AlarmContract.Presenter and must all be set before these methods run.
 */
package com.garnera.lewei.ui.mine.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryPerBean;
import com.garnera.lewei.ui.mine.contract.AlarmContract;

/**
 * 功    能：告警操作
 */
public class AlarmOptAPresenter extends AlarmContract.Presenter {

    @Override
    public void queryPer() {
        // The subscription is kept in mRxManage rather than dropped, so it is tracked with the
        // presenter's other requests.
        mRxManage.add(mModel.queryPer()//请求数据
                .subscribe(new RxSubscriber<QueryPerBean.DataBean>(mContext) {
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(QueryPerBean.DataBean queryPerBean) {
                        mView.showAlarmInfo(queryPerBean);//显示结果
                    }
                }));
    }

    @Override
    public void setPer(String telephone, String overSpeed, String wireOutageOpt,
                       String wirelessFallOffOpt, String offlineOpt, String leaveProvinceOpt,
                       String onlineOpt, String driverOpt, String overSpeedOpt, String stopOpt) {
        // Parameters pass straight through in order, and the BaseBean is not read here, so judging
        // whether the save worked is up to the view.
        mRxManage.add(mModel.setPer(telephone, overSpeed, wireOutageOpt, wirelessFallOffOpt, offlineOpt,
                leaveProvinceOpt, onlineOpt, driverOpt, overSpeedOpt, stopOpt)//请求数据
                .subscribe(new RxSubscriber<BaseBean>(mContext) {
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(BaseBean baseData) {
                        mView.showSaveResult(baseData);//显示结果
                    }
                }));
    }
}
