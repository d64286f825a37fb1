/*
 * Sends the image at a file path to the model for car-frame recognition, then shows either the
 * resulting string or the error message in the view. The subscription is added to mRxManage.
 */
package com.garnera.lewei.ui.other.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.ui.other.contract.CarScanContract;

/**
 * Describe: 车架页P层实现
 */

public class OtherAPresenter extends CarScanContract.CarScanPresenter {

    @SuppressWarnings("unchecked")
    @Override
    public void handleCarScan(String imagePath) {
        mRxManage.add(mModel.handleCarScan(imagePath).subscribe(new RxSubscriber<String>(mContext, true) {
            @Override
            protected void _onError(String errorMsg) {
                mView.showErrorTip(errorMsg);
            }

            @Override
            protected void _onNext(String result) {
                mView.showCarScanResult(result);
            }
        }));
    }
}
