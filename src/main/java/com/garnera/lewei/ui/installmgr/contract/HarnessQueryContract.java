/*
 * Declares the roles for looking up harness records: the presenter takes the filters, and the view
 * gets the matching list.
 */
package com.garnera.lewei.ui.installmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.HarnessBean;

import java.util.List;

import rx.Observable;

public interface HarnessQueryContract {
    interface HarnessQueryView extends BaseView {

        void onQueryResult(List<HarnessBean.DataBean> lists);
    }

    interface HarnessQueryModel extends BaseModel{

        /**
         * All five filters are passed as strings, including the status and the id.
         */
        Observable<List<HarnessBean.DataBean>> queryHarness(String brandId, String seriesId, String modelId, String status, String id);

    }

    public abstract class HarnessQueryPresenter extends BasePresenter<HarnessQueryView, HarnessQueryModel>{
        public abstract void queryHarness(String brandId, String seriesId, String modelId, String status, String id);
    }
}
