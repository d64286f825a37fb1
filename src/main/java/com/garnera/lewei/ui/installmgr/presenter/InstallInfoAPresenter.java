/*
 * Drives the install-position screen: it subscribes to the position model's Observables, hands
 * results to the view and sends every error message to showErrorTip. Each subscription goes into
 * mRxManage, and each subscriber is built with mContext. compress2UploadImage chains compression
 * into uploadImage, so a picked photo becomes an uploaded URL through two subscriptions.
 */
package com.garnera.lewei.ui.installmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryPositionBean;
import com.garnera.lewei.ui.installmgr.contract.PositionContract;

public class InstallInfoAPresenter extends PositionContract.PositionPresenter {
    @Override
    public void uploadImage(final String imagePath) {
        mRxManage.add(mModel.uploadImage(imagePath).subscribe(new RxSubscriber<String>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(String bean) {
                // Both a direct upload and the compress-then-upload chain end here.
                mView.onImageLoaded(bean);
            }
        }));
    }

    @Override
    public void queryPosition(int equipmentId) {
        mRxManage.add(mModel.queryPosition(equipmentId).subscribe(new RxSubscriber<QueryPositionBean.DataBean>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(QueryPositionBean.DataBean bean) {
                // The data bean is split into its position text and image URL before reaching the
                // view, so the view never sees the bean itself.
                mView.showInstallInfo(bean.getPosition(),bean.getPositionUrl());
            }
        }));
    }
    @Override
    public void updatePosition(int equipmentId, String position, String positionUrl) {
        mRxManage.add(mModel.updatePosition(equipmentId,position,positionUrl).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseBean bean) {
                // The BaseBean content is not inspected; any emitted reply counts as a successful
                // save.
                mView.onSaveSuccess();
            }
        }));
    }

    /**
     * The data URI produced by compression is passed to uploadImage as its imagePath, so the view
     * gets onImageLoaded only after both steps succeed.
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
                    // Runs a nested upload subscription of its own; its errors reach showErrorTip
                    // through that subscriber.
                    uploadImage(bean);
                }
        }));
    }
}
