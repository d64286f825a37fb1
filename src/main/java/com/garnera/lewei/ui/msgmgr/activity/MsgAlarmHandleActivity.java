/*
 * Lets the user pick a handling opinion and write a remark for one alarm, submits them through the
 * presenter and hands the outcome back to the screen that started it. start launches it for a
 * result with the alarm id; initView reads that id and fills the option grid. Confirm maps the
 * chosen label to a code and calls the presenter. On success, showHandleResult returns the label,
 * the remark and status "0" as the result and closes.
 */
package com.garnera.lewei.ui.msgmgr.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baiiu.filter.a.c;
import com.baiiu.filter.typeview.SingleGridView;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.msgmgr.contract.HandleContract;
import com.garnera.lewei.ui.msgmgr.presenter.HandlePresenter;
import com.garnera.lewei.ui.msgmgr.model.MsgAlarmHandleAModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Description ：报警处理
 */
public class MsgAlarmHandleActivity extends BaseAppActivity<HandlePresenter, MsgAlarmHandleAModel> implements View.OnClickListener, HandleContract.HandleView {
    @Bind(R.id.head)
    TextView titleText;

    @Bind(R.id.gv_choice)
    SingleGridView choiceGrid;

    @Bind(R.id.et_remark)
    EditText remarkEdit;  //备注

    /**
     * Both start empty; submitHandle refuses to send while either is still empty.
     */
    private String alarmId = "";
    /**
     * Holds the label text of the chosen option, not its code.
     */
    private String selectedOption = "";

    @OnClick({R.id.confirm, R.id.but_back})
    @Override
    public void onClick(View v) {
        // Runs for both buttons, so the remark field loses focus before submitting or leaving.
        remarkEdit.clearFocus();
        switch (v.getId()) {
            case R.id.confirm:
                submitHandle();
                break;
            case R.id.but_back:
                finish();
                break;
        }
    }

    private void submitHandle() {
        if ("".equals(selectedOption) || "".equals(alarmId)) {
            showShortToast("请选择处理意见");
        } else {
            String optionType = "";
            // Maps label to code; for example, 误报 is sent as "1". These cases must match the
            // labels added in setupFilterGrid, or optionType stays empty.
            switch (selectedOption) {
                case "测试":
                    optionType = "0";
                    break;
                case "误报":
                    optionType = "1";
                    break;
                case "安装事故":
                    optionType = "2";
                    break;
                case "其他":
                    optionType = "3";
                    break;
            }
            String remark = remarkEdit.getText().toString();
            mPresenter.handle(alarmId, remark, optionType);
        }
    }

    /**
     * The request code is passed through so the caller can match this screen's result in
     * onActivityResult.
     */
    public static void start(Activity activity, String id, int requestCode) {
        Intent starter = new Intent(activity, MsgAlarmHandleActivity.class);
        starter.putExtra("id", id);
        activity.startActivityForResult(starter, requestCode);
    }

    private void setupFilterGrid() {
        choiceGrid.a(new c<String>(null, this) {
            @Override
            public String a(String item) {
                // Returns the item unchanged, so each option string is used as it is.
                return item;
            }

            @Override
            protected void a(FilterCheckedTextView checkedTextView) {
                // Gives every option cell the same centered text, padding, size and background
                // selector.
                checkedTextView.setPadding(0, com.baiiu.filter.c.c.a(b, 10), 0, com.baiiu.filter.c.c.a(b, 10));
                checkedTextView.setGravity(Gravity.CENTER);
                checkedTextView.setBackgroundResource(R.drawable.selector_filter_grid);
                checkedTextView.setTextSize(13);
            }
        }).a(new com.baiiu.filter.b.b<String>() {
            @Override
            public void a(String value) {
                // Stores the label delivered to this callback, which submitHandle later maps to a
                // code.
                selectedOption = value;
                remarkEdit.clearFocus();
            }
        });
        // These four labels must match the cases in submitHandle.
        List<String> options = new ArrayList<>();
        options.add("测试");
        options.add("误报");
        options.add("安装事故");
        options.add("其他");
        choiceGrid.a(options, -1);
    }

    @Override
    public void showHandleResult(BaseBean baseBean) {
        showShortToast("报警处理完成");
        Intent intent = new Intent();
        // The label, not the numeric code, goes back as disposeOption, and the detail screen shows
        // it as the handling opinion.
        intent.putExtra("disposeOption", selectedOption);
        intent.putExtra("remark", remarkEdit.getText().toString());
        intent.putExtra("status", "0");  //只要处理过就是0
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msgalarm_handle;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and to the model before any handle call is made.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Read before the grid is set up; submitHandle checks that it is not empty before sending.
        alarmId = getIntent().getStringExtra("id");
        titleText.setText("处理");
        setupFilterGrid();
    }
}
