/*
 * Drives the login screen: it submits account, password and SMS code, requests a text or voice SMS
 * code, and runs the resend countdown. A successful code request of either kind calls smsTimer,
 * which restarts the 60-second countdown and feeds each remaining second to the view. All
 * subscriptions go into mRxManage. Errors become the view's error tip, except one login case
 * below.
 */
package com.garnera.lewei.ui.other.presenter;

import com.blankj.utilcode.utils.ToastUtils;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.LoginBean;
import com.garnera.lewei.ui.other.contract.LoginContract;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

/**
 * Describe: 登录P层实现
 */

public class LoginAPresenter extends LoginContract.LoginPresenter {

    @SuppressWarnings("unchecked")
    @Override
    public void login(String account, String password, String code) {
        mRxManage.add(mModel.login(account, password, code).subscribe(new RxSubscriber<LoginBean>(mContext) {
            @Override
            protected void _onError(String errorMsg) {
                // A login error whose message contains the SMS-code-error text goes to
                // showSmsCodeRejected instead of the generic error tip. The match is a plain
                // substring test on the message text.
                if (errorMsg.contains("短信验证码错误")) {
                    mView.showSmsCodeRejected();
                } else {
                    mView.showErrorTip(errorMsg);
                }
            }

            @Override
            protected void _onNext(LoginBean bean) {
                mView.onLoginSuccess(bean);
            }
        }));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void sendSmsCode(String account, String password) {
        mRxManage.add(mModel.sendSmsCode(account, password).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onError(String errorMsg) {
                mView.showErrorTip(errorMsg);
            }

            @Override
            protected void _onNext(BaseBean bean) {
                smsTimer();
                ToastUtils.showShortToast("获取验证码成功");
            }
        }));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void sendVoiceSmsCode(String account, String password) {
        mRxManage.add(mModel.sendVoiceSmsCode(account, password).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onError(String errorMsg) {
                mView.showErrorTip(errorMsg);
            }

            @Override
            protected void _onNext(BaseBean bean) {
                smsTimer();
                ToastUtils.showShortToast("获取语音验证码成功");
            }
        }));
    }

    private Subscription smsCountdown;

    @Override
    public void smsTimer() {
        // Cancels any countdown still running, so a second request within the 60 seconds restarts
        // the count rather than leaving two timers that both update the view.
        if (smsCountdown != null) {
            smsCountdown.unsubscribe();
        }
        // Sixty ticks one second apart; the map turns tick n into 60 - n - 1, so the view sees 59
        // first and 0 last, about a minute after the call.
        mRxManage.add(smsCountdown = Observable.interval(1, TimeUnit.SECONDS).take(60)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong - 1;
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<Long>(mContext, false) {
                    @Override
                    protected void _onError(String errorMsg) {
                    }

                    @Override
                    protected void _onNext(Long aLong) {
                        mView.showSmsCountdown(aLong);
                    }
                })
        );
    }
}
