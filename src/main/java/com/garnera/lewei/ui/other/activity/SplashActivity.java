/*
 * Runs the launch screen. initView prepares app state, permissions and WebView cookies, then asks
 * the presenter for an advert. It also starts the zip setup when needed, and then starts the logo
 * animation. The presenter answers through showAdvert and setAdvId. When the logo animation ends,
 * the advert panel is shown or hidden and jump2Main is told whether an advert is up. navigateNext
 * is the exit: it opens HomeActivity or CheckPwdActivity by login state and closes the splash.
 * hasAdvert is the shared flag that links the advert reply, the animation end and onResume.
 */
package com.garnera.lewei.ui.other.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.garnera.lewei.R;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.util.RotationAnimUtil;
import com.garnera.lewei.util.PermissionUtil;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.QueryAdvertBean;
import com.garnera.lewei.ui.other.contract.SplashContract;
import com.garnera.lewei.ui.other.model.SplashAModel;
import com.garnera.lewei.ui.other.presenter.SplashAPresenter;

public class SplashActivity extends BaseAppActivity<SplashAPresenter, SplashAModel> implements SplashContract.View2 {
    @Bind(R.id.iv_splash)
    ImageView ivSplash;
    @Bind(R.id.iv_splash_r)
    ImageView ivSplashR;
    @Bind(R.id.splash_view)
    RelativeLayout splashView;
    @Bind(R.id.iv_adv)
    ImageView ivAdv;
    @Bind(R.id.tv_skip)
    TextView tvSkip;
    @Bind(R.id.rel_adv)
    RelativeLayout relAdv;

    private String advId = "";
    /**
     * Stays false until showAdvert runs. If the advert reply arrives after the animation has
     * ended, the panel was already hidden and jump2Main was already called with false.
     */
    private boolean hasAdvert = false;
    /**
     * Link opened by tv_enteradv. It stays empty unless showAdvert accepted an advert.
     */
    private String advLinkUrl = "";


    /**
     * ivSplashR gets both the rotation helper and splash_r, while ivSplash gets splash. Only the
     * splash animation has a listener, so its end alone drives the next step, whatever the length
     * of the other two.
     */
    private void startSplashAnimation() {
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash);
        Animation animationR = AnimationUtils.loadAnimation(this, R.anim.splash_r);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reads hasAdvert at the moment the animation ends and passes the same flag on to
                // jump2Main.
                relAdv.setVisibility(hasAdvert ? View.VISIBLE : View.GONE);
                mPresenter.jump2Main(hasAdvert);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        RotationAnimUtil.startRotation(ivSplashR, 1800L);
        ivSplashR.startAnimation(animationR);
        ivSplash.startAnimation(animation);
    }

    @Override
    public void showAdvert(QueryAdvertBean.DataBean dataBean) {
        // A leftShowNum of 0 still counts as an advert, and only a negative count hides it. For
        // example, 0 sets hasAdvert to true and loads the image, while -1 sets it to false and
        // keeps the old link.
        if (dataBean.getLeftShowNum() >= 0) {
            hasAdvert = true;
            ImageLoaderUtils.displayBigPhotoWithoutPlaceHolder(this, ivAdv, dataBean.getImgUrl());
            advLinkUrl = dataBean.getLinkUrl();
        } else {
            hasAdvert = false;
        }
    }

    @Override
    public void setAdvId(String advId) {
        this.advId = advId;
    }

    @Override
    public void navigateNext() {
        // Chooses the next screen by login state, then finishes so that Back does not return to
        // the splash.
        if (AppState.isLoggedIn()) {
            HomeActivity.start(this);
        } else {
            CheckPwdActivity.start(this);
        }
        finish();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash_screen;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        SetTranslanteBar();
        AppState.getInstance().init();
        // The answers come back in onRequestPermissionsResult, which can close this activity after
        // the rest of initView has already run.
        PermissionUtil.requestAllPermissions(this);
        // The CookieSyncManager instance must exist before its getInstance().sync() below. Both
        // cookies set for AppConfig.SERVER carry source=android, and the second also names
        // AppConfig.DOMAIN.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(AppConfig.SERVER, "source=android");
        cookieManager.setCookie(AppConfig.SERVER, "domain=" + AppConfig.DOMAIN + ";"
                + "source=android");
        CookieSyncManager.getInstance().sync();

        mPresenter.queryAdvert();
        // A build with an unchanged version and isWx2Downloaded true skips initZip.
        if (AppState.getInstance().hasVersionChange() || !AppState.getInstance().isWx2Downloaded()) {
            mPresenter.initZip();
        }
        startSplashAnimation();
    }

    @OnClick({R.id.tv_skip, R.id.tv_enteradv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                // Skip always passes false, even while an advert is showing.
                mPresenter.jump2Main(false);
                break;
            case R.id.tv_enteradv:
                // removeTimer is called before leaving for the link. When the user returns,
                // onResume calls jump2Main again if the panel is still visible.
                mPresenter.removeTimer();
                // Uri.parse takes the link as given, and the view intent lets the system choose
                // the app that opens it.
                Uri uri = Uri.parse(advLinkUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;
            default:
                break;
        }
    }

    // finishes the activity when any of the requested permissions was denied
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only REQUEST_ALL results are handled here, and other codes go to the base class. A
        // denial of read phone state, fine or coarse location, or read or write external storage
        // shows the not_authorization toast and finishes. Other denied permissions are only
        // logged. The counter i pairs each name with its result by position, so the third name is
        // checked against grantResults[2].
        if (requestCode == PermissionUtil.REQUEST_ALL) {
            int i = 0;
            for (String str : permissions) {
                Log.i("RequestPermissions", str + "grant:" + grantResults[i]);
                if (str.equals(Manifest.permission.READ_PHONE_STATE) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, getResources().getString(R.string.not_authorization), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                } else if (str.equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, getResources().getString(R.string.not_authorization), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                } else if (str.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, getResources().getString(R.string.not_authorization), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                } else if (str.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, getResources().getString(R.string.not_authorization), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                } else if (str.equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, getResources().getString(R.string.not_authorization), Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                i++;
            }
            // Returns without calling super whenever the code was REQUEST_ALL, whether or not
            // anything was denied.
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the animation end has shown relAdv, every return to this screen calls
        // jump2Main(hasAdvert) again, for example when coming back from the advert link.
        if (relAdv.getVisibility() == View.VISIBLE) {
            mPresenter.jump2Main(hasAdvert);
        }
    }

}
