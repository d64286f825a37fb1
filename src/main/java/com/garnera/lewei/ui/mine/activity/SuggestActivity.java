/*
 * Feedback form where the user types a remark, may attach one picked image, and submits through
 * the presenter. A text watcher keeps a countdown from 100 in step with the remark's length.
 * Clicks are routed by view id to finish, submit, open BigImagePagerActivity with picPath, or
 * launch ImagePickActivity with request code 101. onActivityResult takes the first result into
 * picPath and swaps the upload label for the reupload one. submitSuggestion sends the remark alone
 * when picPath is empty, otherwise passes both to compressPic2Upload; showSubmitSuccess closes the
 * screen.
 */
package com.garnera.lewei.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.mine.contract.SuggestContract;
import com.garnera.lewei.ui.mine.model.SuggestAModel;
import com.garnera.lewei.ui.mine.presenter.SuggestAPresenter;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.a.d;

import java.util.ArrayList;

public class SuggestActivity extends BaseAppActivity<SuggestAPresenter, SuggestAModel>
        implements View.OnClickListener, SuggestContract.SuggestView {

    @Bind(R.id.et_remark)
    EditText remarkEdit;
    @Bind(R.id.tv_remain)
    TextView remainText;
    @Bind(R.id.tv_upload)
    TextView uploadText;
    @Bind(R.id.iv_pic)
    ImageView picImage;
    @Bind(R.id.tv_reupload)
    TextView reuploadText;

    @Bind(R.id.head)
    TextView title;
    @Bind(R.id.but_right)
    TextView rightButton;

    /**
     * Empty until a pick succeeds; submitSuggestion treats the empty string as no picture, and an
     * iv_pic click passes this value to the pager even while it is empty.
     */
    private String picPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        title.setText("\u610f\u89c1\u53cd\u9988");
        rightButton.setText("\u63d0\u4ea4");
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining is 100 minus the current length and is not clamped; for example, 104
                // characters shows -4.
                int remainLength = 100 - s.length();
                remainText.setText(String.valueOf(remainLength));
                // With 89 characters, 11 remain and the label uses item_999999. With 90 or more
                // characters, 10 or fewer remain (including negatives) and the label switches to
                // item_F74C31.
                if (remainLength > 10) {
                    remainText.setTextColor(getResources().getColor(R.color.item_999999));
                } else {
                    remainText.setTextColor(getResources().getColor(R.color.item_F74C31));

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.but_back, R.id.but_right, R.id.iv_pic, R.id.tv_upload, R.id.tv_reupload})
    @Override
    public void onClick(View v) {
        // Focus leaves the remark field before any click is handled, whichever view was pressed.
        remarkEdit.clearFocus();
        switch (v.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.but_right:
                submitSuggestion();
                break;
            case R.id.iv_pic:
                BigImagePagerActivity.startImagePagerActivity(this, picPath);
                break;
            case R.id.tv_upload:
            case R.id.tv_reupload:
                // First upload and reupload use the same call, and its request code 101 must match
                // the check in onActivityResult.
                ImagePickActivity.a(this, true, 1, false, 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK is handled, so a cancelled pick leaves picPath and both
        // labels unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            ArrayList<d> pickedImages = data
                    .getParcelableArrayListExtra("ResultPickImage");
            // An empty result list keeps the current picture and labels.
            if (pickedImages.size() >= 1) {
                // Only the first entry is used, and its d() value becomes picPath.
                picPath = pickedImages.get(0).d();
                ImageLoaderUtils.displayBigPhoto(this, picImage, picPath);
                // After a pick, the reupload label replaces the upload label.
                reuploadText.setVisibility(View.VISIBLE);
                uploadText.setVisibility(View.GONE);
            }
        }
    }

    private void submitSuggestion() {
        String remark = remarkEdit.getText().toString();
        // An empty remark blocks submission with a toast even when a picture is attached; a remark
        // of only spaces is not empty and goes through.
        if ("".equals(remark)) {
            showShortToast("\u8bf7\u7ed9\u51fa\u6700\u5b9d\u8d35\u7684\u610f\u89c1");
        } else if ("".equals(picPath)) {
            // Without a picture, an empty string goes in the picture argument.
            mPresenter.suggest("", remark);
        } else {
            // With a picture, picPath and the remark go to compressPic2Upload instead of suggest.
            mPresenter.compressPic2Upload(picPath, remark);
        }
    }

    /**
     * The feedback went through: it shows a toast and closes the screen.
     */
    @Override
    public void showSubmitSuccess() {
        showShortToast("\u63d0\u4ea4\u6210\u529f");
        finish();
    }
}
