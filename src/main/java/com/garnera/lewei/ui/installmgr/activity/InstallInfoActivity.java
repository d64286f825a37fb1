/*
 * Shows and saves the install position of one piece of equipment: a short remark plus one photo.
 * start puts the id and an is-new flag into the intent, and initView reads them back and asks the
 * presenter for the stored data. The presenter answers through showInstallInfo, which fills the
 * remark and photo and picks a view state from isNewInfo and picUrl. A picked photo is compressed
 * and uploaded through the presenter, and onImageLoaded stores its URL in picUrl. Save checks the
 * remark and picUrl before calling updatePosition.
 */
package com.garnera.lewei.ui.installmgr.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.installmgr.contract.PositionContract;
import com.garnera.lewei.ui.installmgr.model.InstallInfoAModel;
import com.garnera.lewei.ui.installmgr.presenter.InstallInfoAPresenter;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.a.d;

import java.util.ArrayList;

public class InstallInfoActivity extends BaseAppActivity<InstallInfoAPresenter, InstallInfoAModel> implements View.OnClickListener, PositionContract.PositionView {

    @Bind(R.id.et_remark)
    EditText remarkEdit;
    @Bind(R.id.tv_remain)
    TextView remainCount;
    @Bind(R.id.tv_upload)
    TextView uploadButton;
    @Bind(R.id.iv_pic)
    ImageView picImage;
    @Bind(R.id.tv_reupload)
    TextView reuploadButton;
    @Bind(R.id.head)
    TextView headTitle;
    @Bind(R.id.but_right)
    TextView rightButton;
    @Bind(R.id.noinstallinfo)
    RelativeLayout noInstallInfoLayout;
    /**
     * -1 when the intent has no "a" extra.
     */
    private int positionId;
    /**
     * false when the intent has no "b" extra.
     */
    private boolean isNewInfo;
    @Bind(R.id.pic_view)
    View picViewLayout;
    @Bind(R.id.pic_view_top)
    View picViewTop;
    @Bind(R.id.pic_view_bottom)
    View picViewBottom;

    /**
     * Each call first hides the empty-info layout, both upload buttons and save, then shows only
     * what the given state needs. States 2 to 4 disable the remark, and state 4 hides the picture
     * rows; no state turns these back on. Any other number leaves all four hidden.
     */
    private void updateViewState(int state) {
        noInstallInfoLayout.setVisibility(View.GONE);
        reuploadButton.setVisibility(View.GONE);
        uploadButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        rightButton.setText("保存");
        switch (state) {
            case 0:// 点新建，发现没有图片
                uploadButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                break;
            case 1:// 点新建，发现有图片
                reuploadButton.setVisibility(View.VISIBLE);
                rightButton.setVisibility(View.VISIBLE);
                break;
            case 2:// 点编辑，发现有图片
                remarkEdit.setEnabled(false);
                break;
            case 3:// 点编辑，发现没有图片
                noInstallInfoLayout.setVisibility(View.VISIBLE);
                remarkEdit.setEnabled(false);
                break;
            case 4:// 编辑，但是没有图片
                remarkEdit.setEnabled(false);
                picViewLayout.setVisibility(View.GONE);
                picViewTop.setVisibility(View.GONE);
                picViewBottom.setVisibility(View.GONE);
                remainCount.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The "a" and "b" keys must match the ones initView reads.
     */
    public static void start(Activity activity, int id, boolean isNew) {
        Intent intent = new Intent(activity, InstallInfoActivity.class);
        intent.putExtra("a", id);
        intent.putExtra("b", isNew);
        activity.startActivity(intent);
    }

    /**
     * An empty remark or an empty picUrl shows a toast and stops. Whitespace-only text passes the
     * check.
     */
    private void submit() {
        String htext = remarkEdit.getText().toString();
        if ("".equals(htext)) {
            showShortToast("请填写正确的设备安装位置");
            return;
        }
        if ("".equals(picUrl)) {
            showShortToast("请上传图片");
            return;
        }
        mPresenter.updatePosition(positionId, htext, picUrl);
    }

    @Override
    public void onSaveSuccess() {
        showShortToast("保存成功");
        finish();
    }

    @Override
    public void onImageLoaded(String imgUrl) {
        // A null URL leaves the photo and picUrl unchanged.
        if (imgUrl != null) {
            picUrl = imgUrl;
            ImageLoaderUtils.displayBigPhoto(this, picImage, imgUrl);
            // State 1 is applied whether the screen is new or in edit mode.
            updateViewState(1);//更新图片的时候，出现了【重新上传】按钮
        }
    }

    @Override
    public void showInstallInfo(String remark, String url) {
        if (remark != null) {
            remarkEdit.setText(remark);
            // The count is 20 minus the remark length. A 25-character remark shows -5. setText
            // also fires the text watcher, which sets the colour.
            int tempRemain = 20 - remark.length();

            remainCount.setText(String.valueOf(tempRemain));
        }

        // Edit mode with a remark but no URL goes to state 4. A null remark in edit mode goes to
        // the else branch instead.
        if (!isNewInfo && TextUtils.isEmpty(url) && remark != null) {//编辑，但是没有图片
            updateViewState(4);
        } else {
            // Only a non-empty URL replaces picUrl, so a URL set earlier is kept.
            if (url != null && !"".equals(url)) {
                ImageLoaderUtils.displayBigPhoto(this, picImage, url);
                picUrl = url;
            }
            // The four checks cover every mix of isNewInfo and an empty or set picUrl, so exactly
            // one state applies. For example, edit mode with URL "x" gives state 2.
            if (isNewInfo && "".equals(picUrl)) {//点新建，发现没有图片
                updateViewState(0);
            } else if (isNewInfo && !"".equals(picUrl)) {//点新建，发现有图片
                updateViewState(1);
            } else if (!isNewInfo && !"".equals(picUrl)) {//编辑，发现有图片
                updateViewState(2);
            } else if (!isNewInfo && "".equals(picUrl)) {//编辑，发现没有图片
                updateViewState(3);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_installinfo;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        positionId = getIntent().getIntExtra("a", -1);
        isNewInfo = getIntent().getBooleanExtra("b", false);
        headTitle.setText("安装信息");
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: 14 characters leave 6 and use the grey colour. 15 characters leave 5,
                // which fails the > 5 test, so the count turns to the warning colour.
                int tempRemain = 20 - s.length();
                remainCount.setText(String.valueOf(tempRemain));
                if (tempRemain > 5) {
                    remainCount.setTextColor(getResources().getColor(R.color.item_999999));
                } else {
                    remainCount.setTextColor(getResources().getColor(R.color.item_F74C31));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the fields and the watcher are ready, because the reply fills the views and
        // reads isNewInfo.
        mPresenter.queryPosition(positionId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with RESULT_OK is handled, and only the first picked entry is used.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            ArrayList<d> picList = data.getParcelableArrayListExtra("ResultPickImage");
            if (picList.size() >= 1) {
                // The uploaded URL comes back through onImageLoaded.
                mPresenter.compress2UploadImage(picList.get(0).d());
            }
        }
    }

    /**
     * "" means no photo yet. submit and showInstallInfo compare against "".
     */
    private String picUrl = "";

    @OnClick({R.id.iv_pic, R.id.tv_upload, R.id.tv_reupload, R.id.but_back, R.id.but_right})
    @Override
    public void onClick(View v) {
        // Focus leaves the remark before every click is handled.
        remarkEdit.clearFocus();
        switch (v.getId()) {
            case R.id.iv_pic:
                // The viewer opens with picUrl even when it is still "".
                BigImagePagerActivity.startImagePagerActivity(this, picUrl);
                break;
            case R.id.tv_upload:
                // Upload and re-upload open the same picker with request code 101, which
                // onActivityResult expects.
                ImagePickActivity.a(this, true, 1, false, 101);
                break;
            case R.id.tv_reupload:
                ImagePickActivity.a(this, true, 1, false, 101);
                break;
            case R.id.but_back:
                finish();
                break;
            case R.id.but_right:
                submit();
                break;
        }
    }
}
