/*
 * Home screen with a rotating image banner and a set of menu entries. initView registers two
 * broadcast receivers, sizes the banner, ties the ViewPager to the radio-group dots and issues the
 * menu and banner queries. The view methods showMenus, showBanners and showNextBanner receive the
 * results. The banner timer is started in onResume and unsubscribed in onPause, and each tick
 * restarts it. Menu taps check the codes that showMenus stored in AppState before opening a
 * screen, and onDestroy unregisters the receivers from initView.
 */
package com.garnera.lewei.ui.other.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.jaydenxiao.common.baseapp.AppManager;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.QueryBannerBean;
import com.garnera.lewei.ui.equmgr.activity.EquMgrActivity;
import com.garnera.lewei.ui.loanmgr.activity.LoanMgrActivity;
import com.garnera.lewei.ui.monitor.activity.MonitorActivity;
import com.garnera.lewei.ui.msgmgr.activity.MsgMgrActivity;
import com.garnera.lewei.ui.other.contract.HomeContract;
import com.garnera.lewei.ui.other.adapter.HomeBannerAdapter;
import com.garnera.lewei.ui.other.model.HomeAModel;
import com.garnera.lewei.ui.other.presenter.HomeAPresenter;
import com.garnera.lewei.ui.removeequ.activity.RemoveEquActivity;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.AppUpdateChecker;
import com.garnera.lewei.util.DialogUtil;
import com.garnera.lewei.widget.BaiduSDKReceiver;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseAppActivity<HomeAPresenter, HomeAModel> implements HomeContract.HomeView {
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.item_monitor)
    LinearLayout itemMonitor;
    @Bind(R.id.item_installmgr)
    LinearLayout itemInstallmgr;
    @Bind(R.id.item_msgmgr)
    LinearLayout itemMsgmgr;
    @Bind(R.id.item_equmgr)
    LinearLayout itemEqumgr;
    @Bind(R.id.item_loanmgr)
    LinearLayout itemLoanmgr;
    @Bind(R.id.item_removeequ)
    LinearLayout itemRemoveequ;
    @Bind(R.id.head)
    TextView title;
    @Bind(R.id.but_action)
    ImageView actionButton;
    @Bind(R.id.but_back)
    ImageView backButton;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.banner)
    FrameLayout banner;

    /**
     * The same list instance is handed to HomeBannerAdapter in initView, so showBanners refills it
     * in place and showNextBanner reads its size for wrapping.
     */
    private List<QueryBannerBean.DataBean> bannerList = new ArrayList<>();
    private HomeBannerAdapter bannerAdapter;
    private BaiduSDKReceiver baiduReceiver;
    private String logTag = "HomeActivity------>";

    /**
     * Static, so other screens can ask the shared activity stack manager to bring the home screen
     * back.
     */
    public static void returnToHome() {
        AppManager.getAppManager().returnToActivity(HomeActivity.class);
    }

    // One dot per banner page; the last dot gets no right margin
    private void createIndicators(int size) {
        // The 10dp value is both the dot's width and height and the gap to the next dot; three
        // pages give right margins of 10dp, 10dp and 0.
        int dotSize = SizeUtils.dp2px(10);
        for (int i = 0; i < size; i++) {
            RadioButton radioButton = new RadioButton(this);
            // A drawable with no bitmap replaces the standard radio circle, so only the dot_bg
            // background is drawn.
            radioButton.setButtonDrawable(new BitmapDrawable((Bitmap) null));
            RadioGroup.LayoutParams para = new RadioGroup.LayoutParams(
                    dotSize, dotSize);
            radioButton.setBackgroundResource(R.drawable.dot_bg);
            // Ids equal page indices, so radioGroup.check(position) in onPageSelected and check(0)
            // below select the dot for the current page.
            radioButton.setId(i);
            if (i == size - 1) {
                para.setMargins(0, 0, 0, 0);
            } else {
                para.setMargins(0, 0, dotSize, 0);
            }
            radioButton.setLayoutParams(para);
            radioGroup.addView(radioButton);
        }
        radioGroup.check(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    @Override
    public void initView() {
        AppUpdateChecker.checkAppUpdate(this);
        // The menu query runs at start-up; its result, delivered to showMenus, is what
        // onViewClicked checks before opening any menu screen.
        mPresenter.queryMenu();
        IntentFilter reloginFilter = new IntentFilter();
        reloginFilter.addAction("com.garnera.lewei.RECEIVER_ERROR_RELOGIN");
        // Both receivers are registered only here and unregistered in onDestroy, so the two calls
        // must stay paired.
        registerReceiver(reloginReceiver, reloginFilter);
        IntentFilter baiduFilter = new IntentFilter();
        baiduFilter.addAction("permission check ok");
        baiduFilter.addAction("permission check error");
        baiduFilter.addAction("network error");
        baiduReceiver = new BaiduSDKReceiver();
        registerReceiver(baiduReceiver, baiduFilter);

        backButton.setVisibility(View.GONE);
        title.setText("首页");
        actionButton.setImageResource(R.drawable.selector_btn_home_geren);
        actionButton.setVisibility(View.VISIBLE);
        int screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // Banner takes 32% of the screen height
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        // For example, a 1920 px tall display gives 1920 * 0.32 = 614.4, which the int cast
        // truncates to 614 px.
        bannerParams.height = (int) (screenHeight * 0.32);
        banner.setLayoutParams(bannerParams);
        // The adapter starts with the empty bannerList; pages appear only once showBanners fills
        // that list and notifies the adapter.
        bannerAdapter = new HomeBannerAdapter(bannerList);
        viewPager.setAdapter(bannerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the dots in step with both swipes and timer-driven page changes, since
                // setCurrentItem also fires this callback.
                radioGroup.check(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bannerAdapter.setListener(new HomeBannerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(QueryBannerBean.DataBean bean) {
                // Only banners with a non-empty link react to a tap; the link is opened in
                // HTTPActivity with a null first argument.
                if (!TextUtils.isEmpty(bean.getImgLink())) {
                    HTTPActivity.start(HomeActivity.this, null, bean.getImgLink());
                }
            }
        });

        mPresenter.queryBanner();
        // Posting on the title view runs the check on the main thread 4000 ms later; login state
        // is read at that moment, not when initView runs.
        title.postDelayed(new Runnable() {
            @Override
            public void run() {
                bindClientIfLoggedIn();
            }
        }, 4000);
    }

    private void bindClientIfLoggedIn() {
        if (AppState.isLoggedIn()) {
            ApiClient.getInstance().bindClient(this);
        }
    }

    private void startBannerTimer() {
        mPresenter.startBannerTimer();
    }

    private void stopBannerTimer() {
        // bannerTimer is the presenter's and is null until the timer has been started once.
        if (mPresenter.bannerTimer != null) {
            mPresenter.bannerTimer.unsubscribe();
        }
    }

    // Each tick advances the banner to the next page, wrapping to the first, and restarts the timer
    @Override
    public void showNextBanner(Long seconds) {
        // With three banners the pages go 0, 1, 2, then back to 0, because at index 2 the current
        // index equals size - 1.
        viewPager.setCurrentItem(viewPager.getCurrentItem() == bannerList.size() - 1 ? 0 : viewPager.getCurrentItem() + 1);
        startBannerTimer();
    }

    @Override
    public void showBanners(List<QueryBannerBean.DataBean> data) {
        // Clearing and refilling keeps the adapter's list reference valid; the adapter is notified
        // before dots are added for the new size.
        bannerList.clear();
        bannerList.addAll(data);
        bannerAdapter.notifyDataSetChanged();
        createIndicators(bannerList.size());
    }

    @Override
    public void showMenus(List<String> data) {
        // The codes are kept in the shared AppState rather than in a field, and onViewClicked
        // reads them back on each tap.
        AppState.getInstance().setStringList(data);
    }

    // Shows the login error dialog on whichever activity is currently on top
    BroadcastReceiver reloginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.garnera.lewei.RECEIVER_ERROR_RELOGIN".equals(intent.getAction())) {
                // A missing status extra defaults to 1001 before being passed to the dialog.
                int status = intent.getIntExtra("status", 1001);
                Activity top = AppManager.getAppManager().currentActivity();
                // If the top activity is not a BaseAppActivity, or there is none, the broadcast is
                // ignored.
                if (top instanceof BaseAppActivity) {
                    BaseAppActivity activity = (BaseAppActivity) top;
                    DialogUtil.showLoginErrorDialog(activity, status);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the two registrations made in initView before the base class tears down.
        unregisterReceiver(reloginReceiver);
        unregisterReceiver(baiduReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here and restarting in onResume keeps the banner from advancing while the
        // screen is hidden.
        stopBannerTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startBannerTimer();
    }

    @OnClick({R.id.item_monitor, R.id.item_installmgr, R.id.item_msgmgr,
            R.id.item_equmgr, R.id.item_loanmgr, R.id.item_removeequ, R.id.but_action})
    public void onViewClicked(View view) {
        // Each menu item needs its own code in the list saved by showMenus; if the code is absent,
        // a toast saying the user has no permission is shown instead.
        List<String> menuList = AppState.getInstance().getStringListOrEmpty();
        switch (view.getId()) {
            case R.id.item_monitor:
                if (menuList.contains("1100")) {
                    MonitorActivity.start(this);
                } else {
                    showShortToast("您没有权限哦！");
                }
                break;
            case R.id.item_installmgr:
                if (menuList.contains("1200")) {
                    OtherActivity.start(this, getResources().getColor(R.color.main_color), false,
                            "view/device/install.html", true, 0);
                } else {
                    showShortToast("您没有权限哦！");
                }
                break;
            case R.id.item_msgmgr:
                if (menuList.contains("1300")) {
                    MsgMgrActivity.start(this);
                } else {
                    showShortToast("您没有权限哦！");
                }
                break;
            case R.id.item_equmgr:
                if (menuList.contains("1400")) {
                    EquMgrActivity.start(this);
                } else {
                    showShortToast("您没有权限哦！");
                }
                break;
            case R.id.item_loanmgr:
                if (menuList.contains("1500")) {
                    LoanMgrActivity.start(this);
                } else {
                    showShortToast("您没有权限哦！");
                }
                break;
            case R.id.item_removeequ:
                if (menuList.contains("1700")) {
                    RemoveEquActivity.start(this);
                } else {
                    showShortToast("您没有权限哦！");
                }
                break;
            // The action button opens the user info page without any menu code check.
            case R.id.but_action:
                OtherActivity.start(this, getResources().getColor(R.color.main_color), false,
                        "view/user/userinfo.html", true, 111);
                break;
        }
    }
}
