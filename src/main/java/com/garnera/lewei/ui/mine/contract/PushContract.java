/*
 * Declares the push settings contract. PushModel exposes saving and querying as Observables, and
 * PushPresenter mirrors both as void calls. PushView's showSaveResult takes the BaseBean that
 * setPushMsg emits, and showPushInfo takes the DataBean that queryPushInfo emits.
 */
package com.garnera.lewei.ui.mine.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.QueryPushInfoBean;

import rx.Observable;

public interface PushContract {
    interface PushView extends BaseView{
        void showSaveResult(BaseBean baseBean);
        void showPushInfo(QueryPushInfoBean.DataBean dataBean);
    }
    interface PushModel extends BaseModel{
        Observable<BaseBean> setPushMsg(String alarmFlag,String installFlag);
        Observable<QueryPushInfoBean.DataBean> queryPushInfo();
    }
    abstract class  PushPresenter extends BasePresenter<PushView,PushModel>{
        public abstract void setPushMsg(String alarmFlag,String installFlag);
        public abstract void queryPushInfo();
    }
}
