// Stands in for the HTTP library's OkGo: the shared okhttp3 client, its settings, and the request factories.
package com.lzy.okgo;

import android.content.Context;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class OkGo {
    private static OkGo instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private CacheMode cacheMode;
    private long cacheTime = -1L;
    /**
     * Cached replies live only in this map and vanish with the process, where OkGo keeps its cache
     * in a database across restarts; here only text or JSON bodies are kept, under the method, url
     * and body.
     */
    private final Map<String, CachedReply> cache = new HashMap<>();

    /** Creates the shared instance; the client itself is built from the settings on first use. */
    public static void init(Context context) {
        getInstance();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    /** When on, each request and its reply code are logged under tag at level. */
    public OkGo debug(final String tag, final Level level, boolean isDebug) {
        // Logs only the method, url, reply code and time, where OkGo's debug logging also prints
        // headers and bodies.
        if (isDebug) {
            return addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Logger logger = Logger.getLogger(tag);
                    logger.log(level, "--> " + request.method() + " " + request.url());
                    long start = System.nanoTime();
                    Response response = chain.proceed(request);
                    logger.log(level, "<-- " + response.code() + " " + request.url() + " ("
                            + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + "ms)");
                    return response;
                }
            });
        }
        return this;
    }

    public synchronized OkGo setConnectTimeout(long ms) {
        builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long ms) {
        builder.readTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long ms) {
        builder.writeTimeout(ms, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public synchronized OkGo setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /** How long a stored reply may stand in, in ms; -1 means for ever. */
    public synchronized OkGo setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public synchronized OkGo setCookieStore(CookieJar cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    public synchronized OkGo addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    /** Cancels every queued and running call whose request carries this tag. */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(getOkHttpClient().dispatcher().queuedCalls());
        calls.addAll(getOkHttpClient().dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Runs the call on this thread. A reply without a 2xx code is a failure. With
     * REQUEST_FAILED_READ_CACHE, text replies are stored under the request's method, url and body,
     * and a failed request gets the reply stored for the same request, if one is still fresh.
     */
    public Response execute(Call call) throws IOException {
        CacheMode mode;
        long maxAge;
        synchronized (this) {
            mode = cacheMode;
            maxAge = cacheTime;
        }
        String key = mode == CacheMode.REQUEST_FAILED_READ_CACHE ? cacheKey(call.request()) : null;
        try {
            Response response = call.execute();
            // OkGo's synchronous execute hands back any reply as it came; here a non-2xx reply is
            // closed and thrown as an IOException, so the caller never reads its body.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("服务器错误 " + response.code());
            }
            ResponseBody body = response.body();
            MediaType type = body == null ? null : body.contentType();
            if (key != null && type != null && ("text".equals(type.type()) || type.subtype().contains("json"))) {
                byte[] bytes = body.bytes();
                synchronized (cache) {
                    cache.put(key, new CachedReply(type, bytes, System.currentTimeMillis()));
                }
                response = response.newBuilder().body(ResponseBody.create(type, bytes)).build();
            }
            return response;
        } catch (IOException e) {
            if (key == null || call.isCanceled()) {
                throw e;
            }
            CachedReply reply;
            synchronized (cache) {
                reply = cache.get(key);
            }
            if (reply == null || (maxAge >= 0 && System.currentTimeMillis() - reply.time > maxAge)) {
                throw e;
            }
            return new Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1)
                    .code(200).message("OK").body(ResponseBody.create(reply.type, reply.bytes)).build();
        }
    }

    private static String cacheKey(Request request) throws IOException {
        Buffer buffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(buffer);
        }
        return request.method() + " " + request.url() + "\n" + buffer.readUtf8();
    }

    private static class CachedReply {
        final MediaType type;
        final byte[] bytes;
        final long time;

        CachedReply(MediaType type, byte[] bytes, long time) {
            this.type = type;
            this.bytes = bytes;
            this.time = time;
        }
    }
}
