/** Stand-in for the hot-fix SDK's header helper. */
package com.taobao.hotfix.b;

import java.util.List;
import java.util.Map;

public class h {
    /** The first value of the named header (name case-insensitive), or null. */
    public static String b(Map<String, List<String>> headers, String name) {
        if (headers == null || name == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }
}
