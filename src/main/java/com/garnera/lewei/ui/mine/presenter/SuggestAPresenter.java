/*
 * Submits feedback in two steps. compressPic2Upload turns the image at absPath into a string, and
 * its _onNext then calls suggest with that string and the advice text. suggest sends both and
 * calls showSubmitSuccess once a response arrives, without reading the BaseBean. An error at
 * either step goes to showErrorTip, and after a compression error no upload is started.
 */
package com.garnera.lewei.ui.mine.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.mine.contract.SuggestContract;

/**
 * 功    能：网络请求数据，更新V层
 */
public class SuggestAPresenter extends SuggestContract.SuggestPresenter {


    @Override
    public void compressPic2Upload(String absPath, final String adviceInfo) {
        mRxManage.add(mModel.compressPic(absPath)//请求数据
                .subscribe(new RxSubscriber<String>(mContext) {
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(String imageString) {
                        // adviceInfo is final so this anonymous subscriber can capture it, and
                        // each emitted string starts one upload.
                        suggest(imageString, adviceInfo);
                    }
                }));
    }

    @Override
    public void suggest(String imageString, String adviceInfo) {
        mRxManage.add(mModel.suggest(imageString, adviceInfo)//请求数据
                .subscribe(new RxSubscriber<BaseBean>(mContext) {
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(BaseBean baseData) {
                        mView.showSubmitSuccess();//显示结果
                    }
                }));
    }
}
