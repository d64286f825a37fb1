/*
 * A login-check screen that reads an account and a password, asks the presenter to check them, and
 * opens LoginActivity with both values when the presenter answers through showCheckPwdResult.
 * initView sizes the status bar spacer, then watches the root layout's height so the picture and
 * the bars swap when the window shrinks or grows sharply. onViewClicked serves the clear,
 * show-password and login buttons. The view binder fills in the fields it uses, so they are usable
 * only after binding.
 */
package com.garnera.lewei.ui.other.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.baseapp.AppManager;
import com.garnera.lewei.R;
import com.garnera.lewei.util.AppUpdateChecker;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.other.contract.CheckPwdContract;
import com.garnera.lewei.ui.other.model.CheckPwdAModel;
import com.garnera.lewei.ui.other.presenter.CheckPwdAPresenter;
import com.garnera.lewei.widget.MyEditText;
import com.garnera.lewei.widget.WindowResizeHelper;

public class CheckPwdActivity extends BaseAppActivity<CheckPwdAPresenter,CheckPwdAModel>
        implements CheckPwdContract.CheckPwdView  {

    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.statusbar)
    TextView statusBar;
    @Bind(R.id.et_useraccount)
    MyEditText etUserAccount;
    @Bind(R.id.et_pwd)
    MyEditText etPwd;
    @Bind(R.id.placeholder2)
    LinearLayout placeholder;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.layout_bar)
    LinearLayout layoutBar;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    /**
     * True while the password field masks its text; every tap on ivShow flips it, so the next tap
     * does the opposite.
     */
    private boolean passwordHidden = true;
    @Bind(R.id.iv_show)
    ImageView ivShow;
    /**
     * Reads the system status_bar_height dimension in pixels. getIdentifier returns 0 when the
     * resource is missing, and the method then returns 0, so the spacer collapses.
     */
    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
    public static void start(Context context){
        Intent intent = new Intent(context,CheckPwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Checks the trimmed account first and then the trimmed password, shows a toast for the first
     * empty one and stops there. The presenter is called only when both are non-empty, and its
     * answer arrives in showCheckPwdResult.
     */
    private void submitLogin() {
        String user = etUserAccount.getText().toString().trim();
        if (TextUtils.isEmpty(user)) {
            showShortToast("请输入用户名");
        } else {
            String password = etPwd.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                showShortToast("请输入密码");
            } else {
                mPresenter.checkPwd(user,password);
            }
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_pwd;
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; checkPwd depends on this wiring.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        SetTranslanteBar();
        WindowResizeHelper.attach(this);

        AppUpdateChecker.checkAppUpdate(this);
        // Gives the statusbar spacer the system status bar's height, so the content below starts
        // under it.
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        statusBar.setLayoutParams(layoutParams);

        final FrameLayout content = (FrameLayout) findViewById(android.R.id.content);
        content.setBackgroundColor(Color.WHITE);
        final ViewGroup parent = (ViewGroup) content.getChildAt(0);
        // A third of the display height: on a 1920-pixel display only a change bigger than 640
        // pixels counts, and smaller moves are ignored.
        final int threshold = getWindowManager().getDefaultDisplay().getHeight() / 3;
        // Hide or show the picture when the soft keyboard resizes the layout
        parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bottoms are skipped, so a layout pass with no earlier bounds is not counted
                // as a change. Example: a bottom that drops from 1800 to 1000 (800 > 640) animates
                // the picture out, hides the placeholder and shows layoutBar. Going back from 1000
                // to 1800 takes the second branch and reverses all three.
                if (oldBottom != 0 && bottom != 0
                        &&(oldBottom - bottom > threshold)) {
                    Animation disappearAnimation = AnimationUtils.loadAnimation(CheckPwdActivity.this, R.anim.login_pic_out);
                    ivPic.startAnimation(disappearAnimation);
                    placeholder.setVisibility(View.GONE);
                    layoutBar.setVisibility(View.VISIBLE);
                } else if (oldBottom != 0 && bottom != 0
                        &&(bottom - oldBottom > threshold)) {
                    Animation appearAnimation = AnimationUtils.loadAnimation(CheckPwdActivity.this, R.anim.login_pic_in);
                    ivPic.startAnimation(appearAnimation);
                    placeholder.setVisibility(View.VISIBLE);
                    layoutBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.btn_login, R.id.iv_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Only the account field is cleared; the password keeps its text.
                etUserAccount.setText("");
                break;
            case R.id.iv_show:
                if (passwordHidden) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShow.setImageResource(R.drawable.btn_kan_pressed);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShow.setImageResource(R.drawable.btn_kan_normal);
                }
                // Puts the cursor back at the end of the text after the transformation change,
                // before the flag is flipped.
                etPwd.setSelection(etPwd.getText().toString().length());
                passwordHidden = !passwordHidden;
                break;
            case R.id.btn_login:
                submitLogin();
                break;
        }
    }

    /**
     * Asks AppManager to return to CheckPwdActivity, and starts a new instance only when
     * AppManager reports that none is open.
     */
    public static void backOrStart(Context context){
        AppManager.getAppManager().returnToActivity(CheckPwdActivity.class);
        if (!AppManager.getAppManager().isOpenActivity(CheckPwdActivity.class))
             start(context);
    }



    @Override
    public void showCheckPwdResult(String user, String password) {
            // Passes the checked account and password on to LoginActivity without finishing this
            // screen.
            LoginActivity.start(this,user,password);
    }
}
