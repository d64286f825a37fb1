// Stands in for the HTTP library's CacheMode: when a stored reply may stand in for the network.
package com.lzy.okgo.cache;

/**
 * Only one mode here; OkGo's CacheMode has several more, such as NO_CACHE.
 */
public enum CacheMode {
    /** Ask the network; when the request fails, answer with the reply last stored for the same request. */
    REQUEST_FAILED_READ_CACHE
}
