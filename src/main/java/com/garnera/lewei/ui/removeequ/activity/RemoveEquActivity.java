package com.garnera.lewei.ui.removeequ.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.utils.KeyboardUtils;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.QuerySetupByImeiBean;
import com.garnera.lewei.ui.installmgr.activity.InstallInfoActivity;
import com.garnera.lewei.ui.removeequ.adapter.RemoveEquAdapter;
import com.garnera.lewei.ui.removeequ.contract.RemoveEquContract;
import com.garnera.lewei.ui.removeequ.model.RemoveEquModel;
import com.garnera.lewei.ui.removeequ.presenter.RemoveEquPresenter;
import com.garnera.lewei.util.DialogUtil;
import com.garnera.lewei.widget.DividerItemDecoration;
import com.garnera.lewei.widget.PopupDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for looking up installed devices by IMEI. Each edit of the input field triggers
 * imeiWatcher, which sends the trimmed text to the presenter. The results come back through
 * showData, which fills the adapter and switches to an error message when nothing matched. Tapping
 * a result opens a confirm dialog, and confirming opens InstallInfoActivity for that device. A
 * placeholder layout covers the input whenever the field does not have focus.
 */
public class RemoveEquActivity extends BaseAppActivity<RemoveEquPresenter, RemoveEquModel> implements RemoveEquContract.RemoveEquView {

    @Bind(R.id.et_imei)
    EditText etImei;
    @Bind(R.id.cancle)
    ImageView cancelButton;
    @Bind(R.id.iv_noSearch)
    LinearLayout noSearchLayout;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.head)
    TextView titleView;
    @Bind(R.id.layout_default)
    FrameLayout defaultLayout;
    @Bind(R.id.tv_noSearch)
    TextView noSearchText;

    private RemoveEquAdapter adapter;
    /**
     * The list passed to the RemoveEquAdapter constructor in initView as its starting data.
     */
    ArrayList<QuerySetupByImeiBean.DataBean> imeiList = new ArrayList<>();

    /**
     * Starts the screen with no extras; it always opens with an empty search.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RemoveEquActivity.class);
        context.startActivity(intent);
    }

    /**
     * The default message is set on every call, so a NONE state after an ERROR state shows the
     * default text again instead of the failure text.
     */
    public void showState(ViewState state) {
        noSearchText.setText("暂未进行设备号查询");
        switch (state) {
            case NONE:
                noSearchLayout.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                noSearchLayout.setVisibility(View.VISIBLE);
                noSearchText.setText("设备号查询失败");
                break;
            case GONE:
                // INVISIBLE hides the empty-state layout but keeps its space in the layout.
                noSearchLayout.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remove_equ;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model. The watcher calls mPresenter as soon as
        // text is entered.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        titleView.setText("拆机管理");
        etImei.addTextChangedListener(imeiWatcher);
        // Tapping the placeholder hides it and opens the keyboard on the IMEI field.
        defaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultLayout.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(etImei);
            }
        });
        etImei.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The placeholder is hidden while the field has focus and shown again when focus
                // leaves, even if the field still holds text.
                if (hasFocus) {
                    defaultLayout.setVisibility(View.GONE);
                } else {
                    defaultLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        //配置recyclerview
        adapter = new RemoveEquAdapter(this, imeiList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        // Adds dividers between rows; the 15dp value is converted to pixels for the current screen
        // density.
        recyclerView.addItemDecoration(
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, DisplayUtil.dip2px(15.0F), R.drawable.item_break_shape));
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RemoveEquAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final QuerySetupByImeiBean.DataBean dataBean) {
                // Example message: IMEI "8612", version "V1" and model type "1" give "查看安装位置\n8612
                // V1 无线". Any other model type, including null, shows 有线.
                DialogUtil.showCallbackDialog(RemoveEquActivity.this, "",
                        "查看安装位置\n" + dataBean.getImei() + " " + dataBean.getVersion() + " " + ("1".equals(dataBean.getModelType()) ? "无线" : "有线"),
                        new PopupDialog.PopupDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Only confirming opens the install details for this row's eqptId;
                                // cancelling does nothing.
                                InstallInfoActivity.start(RemoveEquActivity.this, dataBean.getEqptId(), false);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
    }

    TextWatcher imeiWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //设备号查询
            String imei = s.toString().trim();
            // A query is sent on every change. Typing "86" and then "861" sends two requests. The
            // search word is stored first so the results can highlight it.
            if (!TextUtils.isEmpty(imei)) {
                adapter.setSearchWord(imei);
                mPresenter.querySetupByImei(imei);
                showState(ViewState.GONE);
            } else {
                // When the field becomes empty, the list is cleared and the "not searched yet"
                // message is shown.
                adapter.clearAll();
                showState(ViewState.NONE);
            }
        }
    };

    /**
     * records must not be null, because size() is called on it. An empty result switches to the
     * ERROR state.
     */
    @Override
    public void showData(List<QuerySetupByImeiBean.DataBean> records) {
        adapter.a(records);
        // A non-empty result leaves the state at GONE, as the watcher set it when the query was
        // sent.
        if (records.size() == 0) {
            showState(ViewState.ERROR);
        }
    }

    @OnClick({R.id.but_back, R.id.cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                // After the placeholder is shown and the list cleared, setText("") fires
                // imeiWatcher's empty branch. That branch clears the list again and shows the NONE
                // state.
                defaultLayout.setVisibility(View.VISIBLE);
                KeyboardUtils.hideSoftInput(this);
                adapter.clearAll();
                etImei.setText("");
                break;
            case R.id.but_back:
                RemoveEquActivity.this.finish();
                break;
        }
    }

    /**
     * NONE shows the layout with the default message, ERROR shows it with the failure message, and
     * GONE hides it.
     */
    enum ViewState {
        NONE,
        ERROR,
        GONE
    }
}
