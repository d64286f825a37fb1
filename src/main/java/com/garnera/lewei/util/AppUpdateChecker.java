/*
 * Runs a two-stage update check against the API: first the native app, then the H5 bundle, but
 * only when the server says the app needs no update. Each stage handles the answer in a subscriber
 * and logs errors and unexpected payloads. When an update is offered, it opens a dialog from
 * DialogUtil. The H5 request sends the code stored in preferences under "zipCode". A static flag
 * decides whether the "already latest" toast appears when the H5 stage reports nothing new.
 */
package com.garnera.lewei.util;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.utils.ToastUtils;
import com.jaydenxiao.common.baserx.RxSchedulers;
import com.jaydenxiao.common.baserx.RxSubscriber;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.CheckAppUpdateBean;
import com.garnera.lewei.bean.gbean.CheckH5UpdateBean;

public class AppUpdateChecker {

    /**
     * Read and cleared in the H5 "no update" branch, so the toast shows at most once each time the
     * flag is true.
     */
    private static boolean latestToastPending = false;

    public static void checkAppUpdate(final Activity activity) {
        ApiClient.getInstance().checkAppUpdate(activity).compose(RxSchedulers.<CheckAppUpdateBean>io_main()).subscribe(new RxSubscriber<CheckAppUpdateBean>(activity, false) {
            @Override
            protected void _onError(String message) {
                Log.i("CheckAppUpdateInfo", "onCallBack: " + message);
            }

            @Override
            protected void _onNext(CheckAppUpdateBean updateBean) {
                handleAppUpdate(updateBean);
            }

            protected void handleAppUpdate(CheckAppUpdateBean updateBean) {
                // Only status 1 with a data body counts as an answer; anything else logs the
                // server message.
                if (updateBean.getStatus() == 1 && updateBean.getData() != null) {
                    CheckAppUpdateBean.DataBean dataBean = updateBean.getData();
                    // needUpdate is a string: "true" opens the upgrade dialog, "false" moves on to
                    // the H5 check, and any other value, including null, only logs.
                    if (dataBean.getNeedUpdate() != null && "true".equals(dataBean.getNeedUpdate())) {
                        if (dataBean.getCurrentVersion() != null) {
                            final CheckAppUpdateBean.DataBean.CurrentVersionBean version = dataBean.getCurrentVersion();
                            // versionCode arrives as text and is parsed to an int here. The update
                            // is forced only when forceUpdate equals the string "true".
                            DialogUtil.showUpgradeDialog(activity, Integer.parseInt(version.getVersionCode()), version.getUpgradeUrl(), "true".equals(dataBean.getForceUpdate()));
                        } else {
                            Log.i("CheckAppUpdateInfo", "onCallBack: 更新版本数据空！");
                        }
                    } else if (dataBean.getNeedUpdate() != null && "false".equals(dataBean.getNeedUpdate())) {
                        checkH5Update(activity);
                    } else {
                        Log.i("CheckAppUpdateInfo", "onCallBack: 无更新apk文件！");
                    }
                } else {
                    Log.i("CheckAppUpdateInfo", "onCallBack: " + updateBean.getMessage());
                }
            }
        });
    }

    private static void checkH5Update(final Activity activity) {
        // The stored bundle code is read from preferences just before the request and passed with
        // it.
        int zipCode = SPUtils.getSharedIntData(activity, "zipCode");
        ApiClient.getInstance().checkH5Update(activity, zipCode).compose(RxSchedulers.<CheckH5UpdateBean>io_main()).subscribe(new RxSubscriber<CheckH5UpdateBean>(activity, false) {
            @Override
            protected void _onError(String message) {
                Log.i("CheckAppUpdateInfo", "onCallBack: " + message);
            }

            @Override
            protected void _onNext(CheckH5UpdateBean updateBean) {
                handleH5Update(updateBean);
            }

            protected void handleH5Update(CheckH5UpdateBean updateBean) {
                // Same gate as the app stage: only status 1 with a data body is handled, otherwise
                // the server message is logged.
                if (updateBean.getStatus() == 1 && updateBean.getData() != null) {
                    CheckH5UpdateBean.DataBean dataBean = updateBean.getData();
                    // Same string convention as the app check: "true" with a version body opens
                    // the H5-only update dialog.
                    if (dataBean.getNeedUpdate() != null && "true".equals(dataBean.getNeedUpdate())) {
                        if (dataBean.getCurrentVersion() != null) {
                            final CheckH5UpdateBean.DataBean.CurrentVersionBean version = dataBean.getCurrentVersion();
                            //只包括H5部分的升级
                            DialogUtil.showUpdateDialog(activity, Integer.parseInt(version.getVersionCode()), version.getUpgradeURL());
                        } else {
                            Log.i("CheckAppUpdateInfo", "onCallBack:h5暂无升级版本！");
                        }
                    } else if (dataBean.getNeedUpdate() != null && "false".equals(dataBean.getNeedUpdate())) {
                        // When the flag is false, a "false" answer is silent and nothing at all is
                        // shown.
                        if (latestToastPending) {
                            Log.i("CheckAppUpdateInfo", "onCallBack: h5暂无升级版本！");
                            ToastUtils.showShortToast("当前已是最新版本");
                            latestToastPending = false;
                        }

                    }
                } else {
                    Log.i("CheckAppUpdateInfo", "onCallBack: " + updateBean.getMessage());
                }
            }
        });
    }
}
