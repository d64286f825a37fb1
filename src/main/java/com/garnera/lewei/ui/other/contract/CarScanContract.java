package com.garnera.lewei.ui.other.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

/**
 * Ties the car-scan view, model and presenter together. The presenter's handleCarScan takes the
 * same image path as the model's.
 */
public interface CarScanContract {
    interface CarScanView extends BaseView {
        void showCarScanResult(String number);
    }

    interface CarScanModel extends BaseModel {
        Observable<String> handleCarScan(String imagePath);
    }

    abstract class CarScanPresenter extends BasePresenter<CarScanView, CarScanModel> {
        public abstract void handleCarScan(String imagePath);
    }
}
