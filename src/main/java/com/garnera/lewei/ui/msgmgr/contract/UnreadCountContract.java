package com.garnera.lewei.ui.msgmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

import rx.Observable;

/**
 * 未处理报警数
 */

public interface UnreadCountContract {

    interface UnreadCountView extends BaseView {

        /**
         * 显示未处理报警数
         * @param count
         */
        void showAlarmCount(int count);
        /**
         * 显示未处理安装消息数
         * @param count
         */
        void showInstallCount(int count);
    }

    interface UnreadCountModel extends BaseModel {

        /**
         * The presenter unboxes these Integer values to int for the view, so a null emission would
         * throw.
         */
        Observable<Integer> unHandleAlarm();

        /**
         * type is passed through unchanged. The activity sends a comma-separated list.
         */
        Observable<Integer> unRead(String type);

    }

    abstract class UnreadCountBasePresenter extends BasePresenter<UnreadCountView, UnreadCountModel> {
    }
}
