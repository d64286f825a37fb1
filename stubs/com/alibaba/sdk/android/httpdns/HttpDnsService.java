/** Stand-in for the HTTP-DNS SDK's HttpDnsService: resolves hosts with the system resolver in the background and caches the IPs. */
package com.alibaba.sdk.android.httpdns;

import android.util.Log;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpDnsService {
    private static final String TAG = "HttpDnsService";
    /**
     * Every entry lives a fixed 60 seconds in this stub, while the real service keeps each IP for
     * the TTL that its HTTP-DNS server returns.
     */
    private static final long TTL_MS = 60_000L;

    private final String accountId;
    private final Map<String, String> ips = new ConcurrentHashMap<>();
    private final Map<String, Long> resolvedAt = new ConcurrentHashMap<>();
    private final Map<String, Boolean> pending = new ConcurrentHashMap<>();
    private volatile DegradationFilter filter;
    private volatile boolean expiredIpEnabled;

    HttpDnsService(String accountId) {
        this.accountId = accountId;
    }

    public void setDegradationFilter(DegradationFilter filter) {
        this.filter = filter;
    }

    public void setPreResolveHosts(ArrayList<String> hosts) {
        if (hosts == null) {
            return;
        }
        for (String host : hosts) {
            resolveInBackground(host);
        }
    }

    /** With this on, an IP past its lifetime is still returned while a fresh one is looked up. */
    public void setExpiredIPEnabled(boolean enabled) {
        this.expiredIpEnabled = enabled;
    }

    /**
     * Returns the cached IP of the host without blocking, or null (the caller then uses system DNS);
     * a missing or expired entry is looked up in the background. Degraded hosts always give null.
     */
    public String getIpByHostAsync(String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        DegradationFilter f = filter;
        if (f != null && f.shouldDegradeHttpDNS(host)) {
            return null;
        }
        String ip = ips.get(host);
        Long at = resolvedAt.get(host);
        boolean expired = at == null || System.currentTimeMillis() - at > TTL_MS;
        if (expired) {
            resolveInBackground(host);
            if (!expiredIpEnabled) {
                return null;
            }
        }
        return ip;
    }

    private void resolveInBackground(final String host) {
        if (host == null || host.isEmpty() || pending.put(host, Boolean.TRUE) != null) {
            return;
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String ip = InetAddress.getByName(host).getHostAddress();
                    ips.put(host, ip);
                    resolvedAt.put(host, System.currentTimeMillis());
                } catch (Exception e) {
                    Log.w(TAG, "[" + accountId + "] cannot resolve " + host + ": " + e);
                } finally {
                    pending.remove(host);
                }
            }
        }, "httpdns-" + host);
        t.setDaemon(true);
        t.start();
    }
}
