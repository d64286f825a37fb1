// Stands in for the MVP library's FormatUtil: lenient number parsing.
package com.jaydenxiao.common.commonutils;

public class FormatUtil {
    /** The number in the text, or 0 when the text is not a whole number (the caller unboxes it at once). */
    public static Integer tryInteger(String value) {
        try {
            return Integer.valueOf(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
