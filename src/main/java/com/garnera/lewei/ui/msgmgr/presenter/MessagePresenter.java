package com.garnera.lewei.ui.msgmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryListBean;
import com.garnera.lewei.ui.msgmgr.contract.MessageContract;

public class MessagePresenter extends MessageContract.MessageBasePresenter {

    /**
     * status and date map to the model's hasRead and startTime. Page 0 alone sets the subscriber's
     * second argument to true.
     */
    public void loadMessages(int status, String date, final int page) {
        mRxManage.add(mModel.queryList(status, date).subscribe(new RxSubscriber<QueryListBean>(mContext,page==0) {

            @Override
            protected void _onAfter() {
                super._onAfter();
                mView.hideLoading();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(QueryListBean query) {
                onMessagesLoaded(query);
            }


            protected void onMessagesLoaded(QueryListBean query) {
                mView.showMessageList(query,page);
            }

        }));
    }

    /**
     * id is sent as customerId. This request passes no page flag and never calls hideLoading.
     */
    public void readMessage(int id) {
        mRxManage.add(mModel.read(id).subscribe(new RxSubscriber<BaseBean>(mContext) {

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseBean baseBean) {
                onRead(baseBean);
            }


            protected void onRead(BaseBean bean) {
                mView.showReadResult(bean);
            }

        }));
    }
}
