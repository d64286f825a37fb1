/*
 * Drives a screen where the user adds to a harness record (type 1) or corrects one (any other
 * type) with text and images. The intent gives the record, its id and the car type, and the image
 * grid starts with the record's existing URLs. Submitting uploads local images one at a time
 * through the presenter, and each upload reply calls submit again. When no local image is left, it
 * sends insertHarness or updateHarness with the text and the joined URLs. imageItems, currentItem
 * and uploadedUrls carry state between submit and onImageUploaded.
 */
package com.garnera.lewei.ui.installmgr.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.commonutils.ToastUitl;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.CarTypeBean;
import com.garnera.lewei.bean.gbean.ErrorCorrectionBean;
import com.garnera.lewei.bean.gbean.HarnessBean;
import com.garnera.lewei.ui.installmgr.adapter.ErrorCorrectionAdapter;
import com.garnera.lewei.ui.installmgr.contract.HarnessEditContract;
import com.garnera.lewei.ui.installmgr.model.ErrorCorrectionAModel;
import com.garnera.lewei.ui.installmgr.presenter.ErrorCorrectionAPresenter;
import com.garnera.lewei.widget.NoScrollGridView;
import com.vincent.filepicker.filter.a.d;

import java.util.ArrayList;
import java.util.List;

public class ErrorCorrectionActivity extends BaseAppActivity<ErrorCorrectionAPresenter, ErrorCorrectionAModel> implements HarnessEditContract.HarnessEditView {


    @Bind(R.id.txt_tips)
    TextView tipsText;

    @Bind(R.id.head)
    TextView headTitle;
    @Bind(R.id.gridView)
    NoScrollGridView imageGrid;
    @Bind(R.id.but_right)
    TextView rightButton;
    @Bind(R.id.edit_msg)
    EditText remarkEdit;
    @Bind(R.id.txt_brand)
    TextView brandText;
    @Bind(R.id.txt_model)
    TextView modelText;
    @Bind(R.id.txt_series)
    TextView seriesText;

    ErrorCorrectionAdapter imageAdapter;
    HarnessBean.DataBean harness;

    /**
     * The item built with true and an empty path is added first. Every other item is inserted at
     * index 0, so it stays last, and submit skips it because its path is empty.
     */
    private List<ErrorCorrectionBean.DataBean> imageItems;
    /**
     * The item whose upload is in progress. onImageUploaded removes it from imageItems so the next
     * submit pass does not pick it again.
     */
    private ErrorCorrectionBean.DataBean currentItem;
    private CarTypeBean carType;
    /**
     * URLs in the order they are sent: upload results plus existing remote paths.
     */
    private List<String> uploadedUrls = new ArrayList<String>();
    /**
     * 1 sends insertHarness with the car type's ids. Any other value sends updateHarness with
     * harnessId.
     */
    private int actionType = 1;
    /**
     * Stays 0 when the intent has no "mid" extra. Integer.valueOf throws NumberFormatException if
     * the extra is not a number.
     */
    private int harnessId = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_error_correction;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        actionType = intent.getIntExtra("type",1);
        if(intent.hasExtra("mid")){
            harnessId = Integer.valueOf(intent.getStringExtra("mid"));
        }
        if (intent.hasExtra("model")){
            harness = (HarnessBean.DataBean)intent.getSerializableExtra("model");
        }
        if(intent.hasExtra("carTypeBean")){
            carType = (CarTypeBean)(intent.getSerializableExtra("carTypeBean"));
        }
        // With a null car type, the three labels keep their layout text.
        showCarInfo(carType);
        headTitle.setText("我要"+(actionType==1?"补充":"纠错"));
        rightButton.setText("提交");
        imageItems = new ArrayList<ErrorCorrectionBean.DataBean>();
        imageItems.add(new ErrorCorrectionBean.DataBean(true,"",false));
        // The string is split only if it contains ";". For example, "a.jpg;b.jpg;" splits into two
        // URLs, because String.split drops the trailing empty piece.
        if(harness!=null&& !TextUtils.isEmpty(harness.getAtrImgStr())&&harness.getAtrImgStr().contains(";")){
            String[] simg = harness.getAtrImgStr().split(";");
            List<ErrorCorrectionBean.DataBean> imglists = new ArrayList<ErrorCorrectionBean.DataBean>();
            for(int i=0;i<simg.length;i++){
                // Skips empty pieces, such as the middle one in "a;;b".
                if(!TextUtils.isEmpty(simg[i])){
                    imglists.add(new ErrorCorrectionBean.DataBean(false,simg[i],false));
                }
            }
            // Existing images go in front of the last item.
            imageItems.addAll(0,imglists);
        }
        imageAdapter = new ErrorCorrectionAdapter(this,imageItems);
        remarkEdit.setText( harness!=null&& !TextUtils.isEmpty(harness.getHarnessInfo()) ? harness.getHarnessInfo() : "");
        imageGrid.setAdapter(imageAdapter);
    }

    private void showCarInfo(CarTypeBean carType) {
        tipsText.setVisibility(View.GONE);
        if (carType != null) {
            brandText.setText(String.format("车辆品牌：%s", carType.getBrand()));
            modelText.setText(String.format("车辆型号：%s", carType.getModel()));
            seriesText.setText(String.format("车辆系列：%s", carType.getSeries()));
        }
    }

    @Override
    public void onUpdateSuccess(BaseBean baseBean) {
        ToastUitl.showShort("纠错成功");
        // RESULT_OK tells the calling screen that the record changed.
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onImageUploaded(String url) {
        // A null url ends the chain: nothing is removed and submit does not run again.
        if (url != null) {
            uploadedUrls.add(url);
            // The URL is already in uploadedUrls, so removing the item keeps the next submit pass
            // from uploading it twice.
            imageItems.remove(currentItem);
            submit();
        }
    }

    @Override
    public void onInsertSuccess(BaseBean baseBean) {
        ToastUitl.showShort("补充成功");
        setResult(RESULT_OK);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            ArrayList<d> picList = data.getParcelableArrayListExtra("ResultPickImage");
            // Each picked entry becomes a new item at index 0, so new picks come before older
            // images and the last item stays last.
            if (picList.size() >= 1) {
                List<ErrorCorrectionBean.DataBean> imglists = new ArrayList<ErrorCorrectionBean.DataBean>();
                for(int i=0;i<picList.size();i++){
                        imglists.add(new ErrorCorrectionBean.DataBean(false,picList.get(i).d(),false));
                }
                imageItems.addAll(0, imglists);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }


    @OnClick({R.id.but_back, R.id.but_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_back:
                finish();
                break;
            case R.id.but_right:
                // Empty text shows the "cannot be empty" toast, and more than 500 characters shows
                // the length toast. Only text from 1 to 500 characters starts submit.
                if (remarkEdit.getText()!=null && !TextUtils.isEmpty(remarkEdit.getText().toString())) {
                    if(remarkEdit.getText().toString().length()>500){
                        ToastUitl.showShort((actionType == 1 ? "补充" : "纠错") + "内容不能超过500字符");
                    }else{
                        submit();
                    }
                } else {
                    ToastUitl.showShort((actionType == 1 ? "补充" : "纠错") + "内容不能为空");
                }
                break;
        }
    }

    // Uploads local images one at a time; once none are pending, submits the text and image urls
    private void submit() {
        boolean isUploading = false;
        if (imageItems != null && imageItems.size() > 0) {
            for (int i = 0; i < imageItems.size(); i++) {
                // Only items with isUpload false and a non-empty path are handled.
                if (!imageItems.get(i).isUpload && !TextUtils.isEmpty(imageItems.get(i).path)) {
                    currentItem=imageItems.get(i);
                    // A local path starts compress-and-upload, and the loop breaks so only one
                    // upload is in flight. The reply arrives in onImageUploaded, which calls
                    // submit again.
                    if(!currentItem.path.startsWith("http")){
                        isUploading = true;
                        mPresenter.compress2UploadImage(currentItem.path);
                        break;
                    }else{
                        // Remote items are never removed, so every submit pass meets them again.
                        // The contains check adds each URL only once.
                        if(!uploadedUrls.contains(currentItem.path)){
                            uploadedUrls.add(currentItem.path);
                        }
                    }
                }
            }
        }
        // Reached only when the loop found no local image left to upload.
        if (!isUploading) {
            String imgUrl = "";
            for(int i=0;i<uploadedUrls.size();i++){
                // Each URL is followed by ";". For example, ["u1","u2"] becomes "u1;u2;", and an
                // empty list gives "".
                imgUrl+=uploadedUrls.get(i)+";";
            }
            String htext = remarkEdit.getText().toString();
            if (actionType == 1) {
                // Opened without a car type (the query screen had none picked), the record goes
                // without its ids.
                mPresenter.insertHarness(carType == null ? "" : carType.getBrandId(), carType == null ? "" : carType.getSeriesId(),
                        carType == null ? "" : carType.getModelId(), htext, imgUrl);
            } else {
                // Update mode sends harnessId, which is 0 if the intent had no "mid".
                mPresenter.updateHarness(harnessId, htext, imgUrl);
            }
        }
    }
}
