package com.garnera.lewei.ui.msgmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.QueryAlarmListBean;
import com.garnera.lewei.bean.gbean.QueryAlarmTypeBean;
import com.garnera.lewei.bean.gbean.QueryGroupBean;

import java.util.List;

import rx.Observable;

/**
 * 报警查询
 */

public interface AlarmQueryContract {

    interface AlarmQueryView extends BaseView {

        /**
         * 显示获取的报警项目
         * @param alarmTypes
         */
        void showAlarmTypes(List<QueryAlarmTypeBean.DataBean> alarmTypes);

        /**
         * 分页显示获取的报警信息
         * @param data
         * @param refreshMode
         */
        void showAlarmList(List<QueryAlarmListBean.DataBean.ListBean> data, int refreshMode);

        /**
         * 显示获取的车组信息
         * @param data
         */
        void showGroups(List<QueryGroupBean.DataBean.GroupListBean> data);

        /**
         * Called after each alarm list request ends, from the presenter's _onAfter.
         */
        void hideLoading();

    }

    interface AlarmQueryModel extends BaseModel {

        Observable<List<QueryAlarmTypeBean.DataBean>> queryAlarmType();

        /**
         * Takes no refreshMode. The presenter keeps it and hands it to showAlarmList with the
         * result.
         */
        Observable<List<QueryAlarmListBean.DataBean.ListBean>> queryAlarmList(String groupId, int page, String keyword, String status, String alarmType);

        Observable<List<QueryGroupBean.DataBean.GroupListBean>> queryGroup();

    }

    /**
     * Binds the view and model types, so presenters get a typed mView and mModel.
     */
    abstract class AlarmQueryBasePresenter extends BasePresenter<AlarmQueryView, AlarmQueryModel> {
    }
}
