/*
 * Declares the login contract. The model's login takes a username, password and SMS code and
 * yields a LoginBean, the type the view's onLoginSuccess receives, while both code requests yield
 * only a BaseBean. The view also has a notice for a rejected SMS code and a countdown that takes a
 * boxed Long.
 */
package com.garnera.lewei.ui.other.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.LoginBean;

import rx.Observable;

public interface LoginContract {
    interface LoginView extends BaseView {
        void onLoginSuccess(LoginBean loginBean);

        void showSmsCodeRejected();

        void showSmsCountdown(Long time);
    }

    interface LoginModel extends BaseModel {
        Observable<LoginBean> login(String username, String password, String smsCode);

        Observable<BaseBean> sendSmsCode(String username, String password);

        Observable<BaseBean> sendVoiceSmsCode(String username, String password);
    }

    /**
     * Text and voice SMS take the same account and password inputs. smsTimer has no model
     * counterpart.
     */
    abstract class LoginPresenter extends BasePresenter<LoginView, LoginModel> {
        public abstract void login(String username, String password, String smsCode);

        public abstract void sendSmsCode(String username, String password);

        public abstract void smsTimer();

        public abstract void sendVoiceSmsCode(String username, String password);
    }
}
