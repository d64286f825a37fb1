package com.garnera.lewei.ui.mine.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

/**
 * Contract for the feedback screen. Beyond BaseView, the view only needs hideLoading.
 */
public interface SuggestContract {
    interface SuggestView extends BaseView{
        void hideLoading();
    }

    interface SuggestModel extends BaseModel {
        Observable<BaseBean> suggest(String content, String picPaths);
        /**
         * compressPic2Upload takes content as well as paths, matching the arguments of suggest.
         */
        Observable<String> compressPic(String paths);
    }
    abstract class SuggestPresenter extends BasePresenter<SuggestView, SuggestModel> {
        public abstract void suggest(String content, String picPaths);
        public abstract void compressPic2Upload(String content, String paths);
    }
}
