/*
 * Declares the model, view and presenter roles for taking a device off by IMEI with a reason: the
 * presenter subscribes to the model's disAssemble Observable and reports success to the view
 * through onDisAssembleSuccess.
 */
package com.garnera.lewei.ui.equmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

public interface DisAssembleContract {
    interface DisAssembleModel extends BaseModel {
        Observable<BaseBean> disAssemble(String IMEI, String reason);

    }

    interface DisAssembleView extends BaseView {
        void onDisAssembleSuccess();
    }

    public abstract class DisAssemblePresenter extends BasePresenter<DisAssembleView, DisAssembleModel> {
        public abstract void disAssemble(String IMEI, String reason);
    }
}
