/*
 * Declares the password-check contract. A CheckPwdPresenter subclass receives the user and
 * password, calls the model's checkPwd, which yields an Observable of BaseBean, and reports to the
 * view. BasePresenter is typed with this view and model, which binds the three together.
 */
package com.garnera.lewei.ui.other.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

public interface CheckPwdContract {
    /**
     * The view gets the checked user and password back, not the BaseBean.
     */
    interface CheckPwdView extends BaseView {
        void showCheckPwdResult(String user, String password);
    }

    interface CheckPwdModel extends BaseModel {
        Observable<BaseBean> checkPwd(String user, String password);
    }

    abstract class CheckPwdPresenter extends BasePresenter<CheckPwdView, CheckPwdModel> {
        public abstract void checkPwd(String user, String password);
    }
}
