package com.garnera.lewei.ui.msgmgr.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.msgmgr.contract.UnreadCountContract;
import com.garnera.lewei.ui.msgmgr.presenter.UnreadCountPresenter;
import com.garnera.lewei.ui.msgmgr.model.MsgMgrAModel;
import com.garnera.lewei.widget.ErrorLayout;

/**
 * 信息管理
 */
public class MsgMgrActivity extends BaseAppActivity<UnreadCountPresenter, MsgMgrAModel>
        implements UnreadCountContract.UnreadCountView {

    /**
     * 启动当前窗口
     *
     * @param context
     */
    public static void start(Context context) {
        // Uses the caller's context as given and passes no extras; the screen reads nothing from
        // the intent.
        Intent intent = new Intent(context, MsgMgrActivity.class);
        context.startActivity(intent);
    }


    @Bind(R.id.item_1)
    RelativeLayout alarmItem;
    @Bind(R.id.item_2)
    RelativeLayout installItem;
    @Bind(R.id.but_back)
    ImageView backButton;
    @Bind(R.id.head)
    TextView headTitle;
    @Bind(R.id.error_layout)
    ErrorLayout errorLayout;


    private TextView installTitle;
    private RelativeLayout installBadge;
    private TextView installCount;


    private TextView alarmTitle;
    private RelativeLayout alarmBadge;
    private TextView alarmCount;


    /**
     * Badge rule: above 99 shows "99+", 1 to 99 shows the number on the img_shuliang background,
     * and 0 or a negative count clears both. For example 150 shows "99+" and 7 shows "7".
     */
    @Override
    public void showAlarmCount(int count) {
        if (count > 99) {
            alarmCount.setBackgroundResource(R.drawable.img_shuliang);
            alarmCount.setText("99+");
        } else if (count > 0) {
            alarmCount.setBackgroundResource(R.drawable.img_shuliang);
            alarmCount.setText(count + "");
        } else {
            // The background must be reset here, or the badge drawable from an earlier non-zero
            // count would stay visible with empty text.
            alarmCount.setBackgroundColor(getResources().getColor(R.color.transparent));
            alarmCount.setText("");
        }

    }

    /**
     * Same badge rule as showAlarmCount, applied to the install row.
     */
    @Override
    public void showInstallCount(int count) {
        if (count > 99) {
            installCount.setBackgroundResource(R.drawable.img_shuliang);
            installCount.setText("99+");
        } else if (count > 0) {
            installCount.setBackgroundResource(R.drawable.img_shuliang);
            installCount.setText(count + "");
        } else {
            installCount.setBackgroundColor(getResources().getColor(R.color.transparent));
            installCount.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advoption;
    }

    @Override
    public void initPresenter() {
        // The load methods read mView and mModel, so the presenter must be bound before any count
        // request is made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        headTitle.setText("消息管理");

        // Lookups are scoped to each row because both rows reuse the same child ids. The count
        // views must be set here before showAlarmCount or showInstallCount runs, since both
        // dereference them.
        alarmTitle = (TextView) alarmItem.findViewById(R.id.item_title);
        alarmBadge = (RelativeLayout) alarmItem.findViewById(R.id.item_jin);
        alarmCount = (TextView) alarmItem.findViewById(R.id.item_content);

        alarmTitle.setText("报警消息");
        alarmTitle.setTextColor(getResources().getColor(R.color.text_gray));
        alarmBadge.setVisibility(View.VISIBLE);
        alarmCount.setTextSize(11);
        alarmCount.setTextColor(getResources().getColor(R.color.white));

        installTitle = (TextView) installItem.findViewById(R.id.item_title);
        installBadge = (RelativeLayout) installItem.findViewById(R.id.item_jin);
        installCount = (TextView) installItem.findViewById(R.id.item_content);

        installTitle.setText("安装消息");
        installTitle.setTextColor(getResources().getColor(R.color.text_gray));
        installBadge.setVisibility(View.VISIBLE);

        installCount.setTextSize(11);
        installCount.setTextColor(getResources().getColor(R.color.white));


        // The retry action issues the same two count requests as onResume.
        checkNetworkThen(errorLayout, new ErrorLayout.OnRetryListener() {
            @Override
            public void retry() {
                mPresenter.loadUnhandledCount();
                mPresenter.loadUnreadCount("11,12");
            }
        });

    }


    @OnClick({R.id.item_1, R.id.item_2, R.id.but_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_1:
                MsgAlarmActivity.start(this, 0, "");
                break;
            case R.id.item_2:
                startActivity(new Intent(MsgMgrActivity.this, MsgInstallActivity.class));
                break;
            case R.id.but_back:
                finish();
                break;
        }
    }

    /**
     * Counts reload on every resume, so the badges update after returning from the alarm or
     * install screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadUnhandledCount();
        mPresenter.loadUnreadCount("11,12");
    }

}
