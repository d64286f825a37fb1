/** Stand-in for the hot-fix SDK's holder of the patch business singleton used by a.java. */
package com.taobao.hotfix.a;

class c {
    static final a a = new a();
}
