package com.garnera.lewei.ui.mine.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.garnera.lewei.bean.gbean.BaseBean;

import rx.Observable;

/**
 * Contract for the feedback screen. Beyond BaseView, the view only needs showSubmitSuccess.
 */
public interface SuggestContract {
    interface SuggestView extends BaseView{
        void showSubmitSuccess();
    }

    interface SuggestModel extends BaseModel {
        Observable<BaseBean> suggest(String pic, String suggestion);
        /**
         * compressPic2Upload takes the suggestion as well as the picture's path, as suggest does.
         */
        Observable<String> compressPic(String picPath);
    }
    abstract class SuggestPresenter extends BasePresenter<SuggestView, SuggestModel> {
        public abstract void suggest(String pic, String suggestion);
        public abstract void compressPic2Upload(String picPath, String suggestion);
    }
}
