/** Stand-in for the filter library's OnFilterDoneListener. */
package com.baiiu.filter.b;

public interface a {
    void a(int position, String title, String value);
}
