/*
 * Drives the harness edit screen by subscribing to the model's Observables and routing each result
 * to a view callback, with every failure going to showErrorTip. Each subscription is added to
 * mRxManage, and each subscriber is built with mContext. Image handling is chained:
 * compress2UploadImage subscribes to compression and, on success, calls uploadImage with the
 * result.
 */
package com.garnera.lewei.ui.installmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.installmgr.contract.HarnessEditContract;

public class ErrorCorrectionAPresenter extends HarnessEditContract.HarnessEditPresenter {
    @Override
    public void uploadImage(final String imagePath) {
        // The emitted string is the URL extracted by the model, not the response bean.
        mRxManage.add(mModel.uploadImage(imagePath).subscribe(new RxSubscriber<String>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(String bean) {
                mView.onImageUploaded(bean);
            }
        }));
    }
    @Override
    public void insertHarness(String brand, String series, String model, String htext, String img) {
        mRxManage.add(mModel.insertHarness(brand,series,model,htext,img).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseBean bean) {
                // The view receives the whole BaseBean and is left to interpret its contents.
                mView.onInsertSuccess(bean);
            }
        }));
    }

    @Override
    public void updateHarness(int id, String htext, String imgs) {
        mRxManage.add(mModel.updateHarness(id,htext,imgs).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseBean bean) {
                mView.onUpdateSuccess(bean);
            }
        }));
    }

    /**
     * This is a two-stage flow. The compressed data URI itself is what uploadImage receives as
     * imagePath, so onImageUploaded fires only after both compression and upload succeed.
     */
    @Override
    public void compress2UploadImage(String filepath) {
        mRxManage.add(mModel.compressImage(filepath).subscribe(new RxSubscriber<String>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(String bean) {
                // Starts a second, separate subscription that is also added to mRxManage; an
                // upload failure reaches showErrorTip through that subscriber, not this one.
                uploadImage(bean);
            }
        }));
    }
}
