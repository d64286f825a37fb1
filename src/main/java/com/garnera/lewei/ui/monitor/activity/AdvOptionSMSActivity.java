/*
 * Verifies the user with an SMS code and reports the outcome to the caller. start opens the screen
 * for a result, passing the tip text, the title and an SMS type. initView shows these and builds
 * two rows: the stored phone number and a code-entry row. Tapping the get-code label asks the
 * presenter to send a code, and showSmsSent starts a 180-second countdown on that label. Confirm
 * sends the typed code for checking; showSmsCheck returns RESULT_OK with result true on success,
 * or shows an error toast. Only SMS type 1 triggers presenter calls.
 */
package com.garnera.lewei.ui.monitor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.nbean.OptItemBean;
import com.garnera.lewei.ui.monitor.carcontrol.OilSmsContract;
import com.garnera.lewei.ui.monitor.model.AdvOptionSMSAModel;
import com.garnera.lewei.ui.monitor.presenter.AdvOptionSMSAPresenter;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.OptionListAdapter;

import java.util.ArrayList;

/**
 * 高级选项--短信
 */
public class AdvOptionSMSActivity extends BaseAppActivity<AdvOptionSMSAPresenter, AdvOptionSMSAModel> implements View.OnClickListener, OilSmsContract.View2 {

    @Bind(R.id.head)
    TextView titleView;
    @Bind(R.id.item_list)
    RecyclerView itemList;
    @Bind(R.id.confirm)
    Button confirmButton;
    @Bind(R.id.tv_tip_t)
    TextView tvTipTitle;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    public EditText codeEdit;
    public TextView getCodeButton;

    private OptionListAdapter adapter;
    private String tip;
    private String title;
    private int smsType;
    private ArrayList<OptItemBean> optItems = new ArrayList<>();

    int countdown;
    public Handler handler;
    public Runnable countdownRunnable;

    {
        // The countdown state is set up in an instance initializer, so the Runnable can post
        // itself again on the same Handler.
        countdown = 180;
        handler = new Handler();
        // Each run shows the remaining seconds, then either lowers the count and reposts itself
        // one second later, or, once countdown is below zero, restores the 点击获取 label and stops.
        // Starting from 180, the label shows 180 s down to 0 s, and the 182nd run, with countdown
        // at -1, resets it.
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                getCodeButton.setText(countdown + " s");
                getCodeButton.setTextColor(getResources().getColor(R.color.white));
                getCodeButton.setBackgroundResource(R.drawable.searchbar_shape);
                if (countdown < 0) {
                    getCodeButton.setText("点击获取");
                    getCodeButton.setTextColor(getResources().getColor(R.color.white));
                    getCodeButton.setBackgroundResource(R.drawable.shape_rounded_button);
                } else {
                    countdown--;
                    handler.postDelayed(this, 1000);
                }
            }
        };
    }

    public static void start(Activity context, String tip, String title, int smstype, int requestCode) {
        Intent intent = new Intent(context, AdvOptionSMSActivity.class);
        intent.putExtra("tip", tip);
        intent.putExtra("title", title);
        intent.putExtra("smstype", smstype);
        context.startActivityForResult(intent, requestCode);
    }


    private void initList() {
        int color = getResources().getColor(R.color.item_999999);
        // The phone number is read from shared preferences under phoneNum. The second row carries
        // the get-code label and the hint for the code field.
        optItems.add(new OptItemBean("手机号码", color, false, "", "", SPUtils.getSharedStringData(this, "phoneNum"), false, false));
        optItems.add(new OptItemBean("短信验证", color, true, "点击获取", "请输入您的验证码", "", false, false));


        itemList.addItemDecoration(new DividerItemDecoration(
                this, 1, DisplayUtil.dip2px(15.0F), R.drawable.item_break_shape));
        itemList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionListAdapter(this, optItems, this);
        itemList.setAdapter(adapter);
    }

    private void sendCode() {
        // Only SMS type 1 has a send action; any other type, including the -1 default, does
        // nothing.
        if (smsType == 1)
            mPresenter.sendOilSmsCode();
    }


    private void submitCode() {
        // An empty code is rejected on the device. Otherwise a type 1 code goes to the presenter,
        // and its answer arrives in showSmsCheck.
        String code = codeEdit.getText().toString();
        if ("".equals(code))
            showShortToast("请输入验证码");
        else {
            if (smsType == 1)
                mPresenter.checkOilSmsCode(code);
        }
    }


    private void startCountdown() {
        // Resetting to 180 makes a new code restart the full countdown; the first tick runs after
        // 100 ms.
        countdown = 180;
        handler.postDelayed(countdownRunnable, 100);
    }


    @Override
    public void showSmsSent() {
        startCountdown();
        showShortToast("验证码已发送到您手机，请注意查收！");
    }

    @Override
    public void showSmsCheck(boolean flag) {
        if (flag) {
            Intent intent = new Intent();
            // The caller reads the boolean result extra from the returned intent. A failed check
            // keeps the screen open so the user can try again.
            intent.putExtra("result", flag);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showShortToast("验证码错误，请重新输入");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_optnormal;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tip = getIntent().getStringExtra("tip");
        title = getIntent().getStringExtra("title");
        // -1 marks a missing type, which turns off both sending and checking.
        smsType = getIntent().getIntExtra("smstype", -1);
        titleView.setText(title);
        confirmButton.setText("权限验证");
        confirmButton.setVisibility(View.VISIBLE);
        tvTipTitle.setText("备注：");
        tvTip.setText(tip);
        initList();
    }


    @OnClick({R.id.confirm, R.id.but_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                submitCode();
                break;
            case R.id.but_back:
                finish();
                break;
            // item_unit is not listed in @OnClick, so this branch is reached only when another
            // listener forwards the view here. Because of the label check, taps are ignored while
            // the countdown is showing seconds.
            case R.id.item_unit:
                if ("点击获取".equals(((TextView) view).getText()))
                    sendCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running stops with the screen.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }
}
