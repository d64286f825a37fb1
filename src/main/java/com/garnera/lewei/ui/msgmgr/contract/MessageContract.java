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
         * @param refreshMode
         */
        void showMessageList(QueryListBean data, int refreshMode);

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

        Observable<QueryListBean> queryList(int page, String type);

        /**
         * MessagePresenter.readMessage forwards its id here; it is sent as msgid.
         */
        Observable<BaseBean> read(int id);

    }

    abstract class MessageBasePresenter extends BasePresenter<MessageView, MessageModel> {
    }
}
