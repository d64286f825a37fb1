/*
 * SMS-code login screen, opened with a username and password passed as intent extras. initView
 * reads those extras, requests an SMS code at once and calls the presenter's login as soon as the
 * code input is complete. Results arrive through onLoginSuccess, showSmsCodeRejected and
 * showSmsCountdown. The countdown locks the SMS button and, when it reaches zero, re-enables both
 * it and the voice-code link. On success the login data is saved, the client is bound, and either
 * a password-change page or the home screen opens.
 */
package com.garnera.lewei.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.baseapp.AppManager;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.LoginBean;
import com.garnera.lewei.ui.other.contract.LoginContract;
import com.garnera.lewei.ui.other.model.LoginAModel;
import com.garnera.lewei.ui.other.presenter.LoginAPresenter;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.widget.DialogToast;
import com.garnera.lewei.widget.VerificationCodeInput;
import com.garnera.lewei.widget.WindowResizeHelper;

public class LoginActivity extends BaseAppActivity<LoginAPresenter, LoginAModel> implements LoginContract.LoginView {
    @Bind(R.id.btn_sendsms)
    TextView sendSmsButton;
    @Bind(R.id.et_smscode)
    VerificationCodeInput smsCodeInput;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_sendVoiceSmsCode)
    TextView voiceSmsButton;

    /**
     * Read from the intent extras in initView and passed unchanged to every sendSmsCode,
     * sendVoiceSmsCode and login call.
     */
    private String userName, pwd;

    /**
     * Starts true; any tap on the voice link clears it, and only showSmsCountdown reaching 0 sets
     * it back, so a second voice request during the countdown gets the one-minute toast.
     */
    private boolean canSendVoiceSms = true;


    public static void start(Context context, String user, String pwd) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("pwd", pwd);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WindowResizeHelper.attach(this);
        Intent intent = getIntent();
        userName = intent.getStringExtra("user");
        pwd = intent.getStringExtra("pwd");

        // Log in as soon as the full code has been entered
        smsCodeInput.setOnCompleteListener(new VerificationCodeInput.OnCompleteListener() {
            @Override
            public void onComplete(String code) {
                mPresenter.login(userName, pwd, code);
            }
        });
        // The first code is requested as soon as the screen opens, without a tap.
        mPresenter.sendSmsCode(userName, pwd);
    }

    @OnClick({R.id.btn_sendsms, R.id.tv_sendVoiceSmsCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sendsms:
                // There is no local guard here; repeat taps are blocked because showSmsCountdown
                // disables the button while it counts down.
                mPresenter.sendSmsCode(userName, pwd);
                break;
            case R.id.tv_sendVoiceSmsCode:
                if (canSendVoiceSms) {
                    mPresenter.sendVoiceSmsCode(userName, pwd);
                } else {
                    showShortToast("验证码一分钟内不能重复发送");
                }
                canSendVoiceSms = false;
                break;
        }
    }

    // Shows a verification failure notice for three seconds and clears the entered code
    @Override
    public void showSmsCodeRejected() {
        final DialogToast toast = new DialogToast(this, "验证失败", "请准确输验证码");
        toast.show();
        // The dismiss runs on the UI thread 3000 ms later, while the input is cleared at once
        // below so the user can retype.
        sendSmsButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast.dismiss();
                    }
                });
            }
        }, 3000);
        smsCodeInput.clearInput();
    }


    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // Login data is saved before the client is bound and before the next screen opens.
        AppState.getInstance().saveLoginInfo(loginBean.getData());
        ApiClient.getInstance().bindClient(this);
        // A first-time login goes to the password change page instead of the home screen.
        if (loginBean.getData().isFirst()) {
            OtherActivity.start(this, getResources().getColor(R.color.main_color), true,
                    "view/user/changepwd.html", false, 111);
        } else {
            HomeActivity.start(this);
        }
        // Closing the password-check screen and this one means Back from the next screen does not
        // return to the login steps.
        AppManager.getAppManager().finishActivity(CheckPwdActivity.class);
        finish();
    }

    @Override
    public void showSmsCountdown(Long seconds) {
        // 59 is taken as the first tick: the button is disabled and, falling through, shows "59
        // S". At 0 the button is re-enabled with the tap-to-get text and the voice link is allowed
        // again. Any other value, such as 30, only updates the text, here to "30 S".
        if (seconds == 59) {
            sendSmsButton.setTextColor(getResources().getColor(R.color.alpha_05_black));
            sendSmsButton.setEnabled(false);
        } else if (seconds == 0) {
            sendSmsButton.setTextColor(getResources().getColor(R.color.colorPrimary));
            sendSmsButton.setEnabled(true);
            sendSmsButton.setText("点击获取");
            sendSmsButton.setTextColor(getResources().getColor(R.color.main_color));
            canSendVoiceSms = true;
            return;
        }
        sendSmsButton.setText(seconds + " S");
        sendSmsButton.setTextColor(Color.WHITE);
    }
}
