package com.garnera.lewei.ui.msgmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryListBean;
import com.garnera.lewei.ui.msgmgr.contract.MessageContract;

public class MessagePresenter extends MessageContract.MessageBasePresenter {

    /**
     * refreshMode 0 alone sets the subscriber's second argument to true.
     */
    public void loadMessages(int page, String type, final int refreshMode) {
        mRxManage.add(mModel.queryList(page, type).subscribe(new RxSubscriber<QueryListBean>(mContext,refreshMode==0) {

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
                mView.showMessageList(query,refreshMode);
            }

        }));
    }

    /**
     * id is sent as msgid. This request passes no page flag and never calls hideLoading.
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
