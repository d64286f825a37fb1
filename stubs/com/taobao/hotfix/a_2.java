/** Stand-in for the hot-fix SDK's patch-status callback (obfuscated com.taobao.hotfix.a, written a_2 by the app). */
package com.taobao.hotfix;

public interface a_2 {
    void a(int mode, int code, String info, int handlePatchVersion);
}
