/** Stand-in for the hot-fix SDK's IPatchStatusCallback: how the patch download reports its outcome. */
package com.taobao.hotfix.aidl;

public interface IPatchStatusCallback {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
