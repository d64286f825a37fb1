package com.garnera.lewei.ui.msgmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;

import java.util.List;

import rx.Observable;

/**
 * 报警列表
 */

public interface AlarmListContract {

    interface AlarmListView extends BaseView {

        /**
         * 分页显示获取的报警信息
         * @param data
         * @param refreshMode
         */
        void showAlarmList(List<QueryAlarmListBean.DataBean.ListBean> data, int refreshMode);

        /**
         * Called after each alarm list request ends, from the presenter's _onAfter.
         */
        void hideLoading();


    }

    interface AlarmListModel extends BaseModel {

        /**
         * Takes no refreshMode. The presenter keeps it and passes it on to showAlarmList.
         */
        Observable<List<QueryAlarmListBean.DataBean.ListBean>> queryAlarmList(String groupId, int page, String keyword, String status, String alarmType);

    }

    abstract class AlarmListBasePresenter extends BasePresenter<AlarmListView, AlarmListModel> {
    }
}
