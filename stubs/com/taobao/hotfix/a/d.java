/** Stand-in for the hot-fix SDK's patch-info result filled by a.java from the query response. */
package com.taobao.hotfix.a;

public class d {
    /** a patch is available */
    public boolean a;
    /** file url */
    public String b;
    /** file size */
    public long c;
    /** patch version */
    public int d;
    /** file token */
    public String e;
    /** file hmac */
    public String f;
    /** the address sent a new date; ask again */
    public boolean h;
    /** result code */
    public int i;

    public d(boolean available) {
        this.a = available;
    }

    @Override
    public String toString() {
        return "d{available=" + a + ", url=" + b + ", size=" + c + ", version=" + d + ", hasToken=" + (e != null && !e.isEmpty())
                + ", hmac=" + f + ", retry=" + h + ", code=" + i + "}";
    }
}
