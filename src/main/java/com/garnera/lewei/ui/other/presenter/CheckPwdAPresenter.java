/*
 * Checks an account's operation password through the model and reports the outcome to the view.
 * Any successful emission hands the view back the same account and password that were submitted,
 * and an error passes its message to the error tip. The subscription is added to mRxManage.
 */
package com.garnera.lewei.ui.other.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.ui.other.contract.CheckPwdContract;

/**
 * Describe: 检查操作密码P层实现
 */

public class CheckPwdAPresenter extends CheckPwdContract.CheckPwdPresenter {

    @SuppressWarnings("unchecked")
    @Override
    public void checkPwd(final String useraccount, final String pwd) {
        mRxManage.add(mModel.checkPwd(useraccount, pwd).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onError(String errorMsg) {
                mView.showErrorTip(errorMsg);
            }

            @Override
            protected void _onNext(BaseBean bean) {
                // The returned bean is not inspected: reaching _onNext is itself taken as the
                // password being accepted.
                mView.showCheckPwdResult(useraccount, pwd);
            }
        }));
    }
}
