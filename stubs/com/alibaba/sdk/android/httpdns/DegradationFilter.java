/** Stand-in for the HTTP-DNS SDK's DegradationFilter: says when a host must use plain system DNS. */
package com.alibaba.sdk.android.httpdns;

public interface DegradationFilter {
    boolean shouldDegradeHttpDNS(String hostName);
}
