/*
 * Queries and updates the attention settings of a device. queryAttent looks them up by IMEI for
 * showAttent. setAttent sends an attention id, car id, IMEI and three option strings, and the
 * returned BaseBean goes to showResult. Errors from either call go to showErrorTip, and each
 * subscription is registered with mRxManage.
 */
package com.garnera.lewei.ui.monitor.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryAttentBean;
import com.garnera.lewei.ui.monitor.carcontrol.AttentContract;

public class AdvOptionGZAPresenter extends AttentContract.Presenter {
    @Override
    public void queryAttent(String paramIMEI) {
        mRxManage.add(mModel.queryAttent(paramIMEI).subscribe(new RxSubscriber<QueryAttentBean.DataBean>(mContext) {
            @Override
            protected void _onNext(QueryAttentBean.DataBean dataBean) {
                mView.showAttent(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void setAttent(String paramAttentId, int paramCarId, String paramIMEI, String paramDriverOpt, String paramOnlineOpt, String paramStopOpt) {
        // The six arguments are passed by position, and the three option parameters are all
        // String, so swapping them would still compile.
        mRxManage.add(mModel.setAttent(paramAttentId,paramCarId,paramIMEI,paramDriverOpt,paramOnlineOpt,paramStopOpt).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onNext(BaseBean dataBean) {
                mView.showResult(dataBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
