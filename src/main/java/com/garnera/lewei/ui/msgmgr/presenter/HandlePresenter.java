package com.garnera.lewei.ui.msgmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.msgmgr.contract.HandleContract;

/**
 * 消息处理
 */
public class HandlePresenter extends HandleContract.HandleBasePresenter {


    /**
     * Sends one handle request. On success the BaseBean goes to the view unchanged; on failure
     * only the error message does.
     */
    public void handle(String id, String remark, String disposeOption) {
        mRxManage.add(mModel.handle(id, remark, disposeOption).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseBean baseBean) {
                onHandled(baseBean);
            }

            protected void onHandled(BaseBean bean) {
                mView.showHandleResult(bean);
            }

        }));
    }
}
