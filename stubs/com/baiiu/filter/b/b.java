/** Stand-in for the filter library's OnFilterItemClickListener: gets the clicked item. */
package com.baiiu.filter.b;

public interface b<T> {
    void a(T item);
}
