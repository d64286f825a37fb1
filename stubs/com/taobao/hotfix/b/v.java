/** Stand-in for the hot-fix SDK's HTTP response: status, body and headers (names case-insensitive). */
package com.taobao.hotfix.b;

import java.util.List;
import java.util.Map;

public class v {
    public int a;
    public byte[] b;
    public Map<String, List<String>> c;
}
