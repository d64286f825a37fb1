package com.garnera.lewei.ui.other.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

public interface CheckPwdContract {
    /**
     * The view gets a state and a message, not the BaseBean.
     */
    interface CheckPwdView extends BaseView {
        void showCheckPwdResult(String state, String message);
    }

    interface CheckPwdModel extends BaseModel {
        Observable<BaseBean> checkPwd(String oldPwd, String newPwd);
    }

    abstract class CheckPwdPresenter extends BasePresenter<CheckPwdView, CheckPwdModel> {
        /**
         * The parameters are named userPassword and inputPwd here, but oldPwd and newPwd on the
         * model.
         */
        public abstract void checkPwd(String userPassword, String inputPwd);
    }
}
