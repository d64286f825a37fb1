package com.garnera.lewei.ui.msgmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

/**
 * 消息处理
 */
public interface HandleContract {

    interface HandleView extends BaseView {

        /**
         * 显示处理结果
         * @param result
         */
        void showHandleResult(BaseBean result);


    }

    interface HandleModel extends BaseModel {

        /**
         * The alarm's id, the remark and the chosen option's code. The reply goes to
         * showHandleResult unchanged.
         */
        Observable<BaseBean> handle(String id, String remark, String disposeOption);

    }

    abstract class HandleBasePresenter extends BasePresenter<HandleView, HandleModel> {
    }
}
