/*
 * Loads one page of a device's list from the model by page index, page size, IMEI and car id. It
 * hands the list to showZlList together with the caller's refreshMode. Failures go to
 * showErrorTip, and the _onAfter hook calls showZlEmpty.
 */
package com.garnera.lewei.ui.monitor.presenter;

import android.util.Log;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.ZlInfoBean;
import com.garnera.lewei.ui.monitor.carcontrol.ZlContract;

import java.util.List;

public class AdvOptionZlListPresenter extends ZlContract.Presenter {

    @Override
    public void getZlList(String paramPageIndex, String paramPageSize, final String paramIMEI,String paramCarId, final int refreshMode) {
        Log.e("imei",paramIMEI);
        // Page index and size are Strings and reach the model unparsed. refreshMode is declared
        // final so the anonymous subscriber can capture it.
        mRxManage.add(mModel.getZlList(paramPageIndex,paramPageSize,paramIMEI,paramCarId).subscribe(new RxSubscriber<List<ZlInfoBean.DataBean>>(mContext) {
            @Override
            protected void _onNext(List<ZlInfoBean.DataBean> dataBeanList) {
                mView.showZlList(dataBeanList,refreshMode);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onAfter() {
                super._onAfter();
                // Runs after super._onAfter and applies no test to the received list.
                mView.showZlEmpty();
            }
        }));
    }



}
