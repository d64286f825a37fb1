package com.garnera.lewei.ui.msgmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryListBean;

import rx.Observable;

/**
 * 消息界面
 */
public interface MessageContract {

    interface MessageView extends BaseView {

        /**
         * 分页显示获取的消息信息
         * @param data
         * @param page
         */
        void showMessageList(QueryListBean data, int page);

        /**
         * 显示消息已读
         */
        void showReadResult(BaseBean result);

        /**
         * Only the message list request calls this. Marking a message read does not.
         */
        void hideLoading();

    }

    interface MessageModel extends BaseModel {

        Observable<QueryListBean> queryList(int hasRead, String startTime);

        /**
         * MessagePresenter.readMessage forwards its id here as customerId.
         */
        Observable<BaseBean> read(int customerId);

    }

    abstract class MessageBasePresenter extends BasePresenter<MessageView, MessageModel> {
    }
}
