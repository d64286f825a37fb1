/** Stand-in for the hot-fix SDK's app info that a.java builds the signed request path from. */
package com.taobao.hotfix.a;

public class e {
    /** app id */
    public String a;
    /** app version */
    public String b;
    /** package name */
    public String c;
    /** version of the patch already stored */
    public String d;
    /** secret that signs requests and responses */
    public String e;
    /** device info header */
    public String f;
}
