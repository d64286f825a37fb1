package com.garnera.lewei.ui.installmgr.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.HarnessBean;

import java.util.List;

import rx.Observable;

/**
 * Contract for querying harness records. The results come back as a list of HarnessBean.DataBean.
 */
public interface HarnessQueryContract {
    interface HarnessQueryView extends BaseView {

        void onQueryResult(List<HarnessBean.DataBean> lists);
    }

    interface HarnessQueryModel extends BaseModel{

        Observable<List<HarnessBean.DataBean>> queryharness(String fn, String brandId, String series,String publicKey,String secretKey);

    }

    public abstract class HarnessQueryPresenter extends BasePresenter<HarnessQueryView, HarnessQueryModel>{
        /**
         * The presenter's second parameter is named brand, but the model's matching parameter is
         * named brandId.
         */
        public abstract void queryharness(String fn, String brand, String series,String publicKey,String secretKey);
    }
}
