/*
 * Connects the move-and-assign view to its model, and each method adds its subscription to
 * mRxManage. queryGroupV2 feeds the group list for one corp to showGroupList, while moveEqptV2 and
 * assetV2 each end in showMessage with a fixed text of their own on success. Every failure goes to
 * showErrorTip, and each RxSubscriber here is built with the Context only.
 */
package com.garnera.lewei.ui.equmgr.presenter;

import com.jaydenxiao.common.baserx.RxSubscriber;
import com.garnera.lewei.bean.gbean.BaseBean;
import com.garnera.lewei.bean.gbean.ImeiBean;
import com.garnera.lewei.bean.gbean.QueryGroupBeanV2;
import com.garnera.lewei.ui.equmgr.contract.EquMoveHandlerS2Contract;

import java.util.List;

public class EquMoveHandleS2APresenter extends EquMoveHandlerS2Contract.EquMoveHandlerS2Presenter {

    @Override
    public void moveEqptV2(String groupId, String eqptId, String versionId, String corpId) {
        mRxManage.add(mModel.moveEqptV2(groupId, eqptId, versionId, corpId).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseBean baseBean) {
                // The BaseBean itself is not read; reaching _onNext counts as success, and the
                // view gets a fixed text.
                mView.showMessage("移机成功");
            }
        }));
    }

    @Override
    public void queryGroupV2(String corpId) {
        mRxManage.add(mModel.queryGroupV2(corpId).subscribe(new RxSubscriber<List<QueryGroupBeanV2.DataBean>>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(List<QueryGroupBeanV2.DataBean> list) {
                mView.showGroupList(list);
            }
        }));
    }

    @Override
    public void assetV2(String groupId, String corpId,int firstRenewalMonth, List<ImeiBean.DataBean> equipmentList) {
        mRxManage.add(mModel.assetV2(groupId, corpId,firstRenewalMonth, equipmentList).subscribe(new RxSubscriber<BaseBean>(mContext) {
            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _onNext(BaseBean baseBean) {
                // Same pattern as moveEqptV2 with a different fixed text, so the view can tell
                // which of the two writes finished.
                mView.showMessage("分配成功");
            }
        }));
    }
}
