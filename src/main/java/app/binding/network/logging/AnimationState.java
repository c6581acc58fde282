/*
 * OkHttp interceptor that copies a fixed set of headers onto every request. When it is enabled and
 * its level is not NONE, it also logs the request line and headers, and then the response code
 * with an optional body, through a RequestLogger. The built interceptor keeps a reference to its
 * Builder rather than a copy, so setters called on that Builder after build still change its
 * behaviour.
 */
package app.binding.network.logging;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/** Debug interceptor: adds its headers to each request and logs the exchange (bodies up to maxBodyLength KB). */
public final class AnimationState implements Interceptor {
    private final Builder b;

    private AnimationState(Builder b) {
        this.b = b;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Headers are applied before the enabled check, so they are added even with logging off;
        // header() replaces any value the request already had for that name.
        for (Map.Entry<String, String> h : b.headers.entrySet()) {
            builder.header(h.getKey(), h.getValue());
        }
        Request request = builder.build();
        if (!b.enabled || b.level == HttpLoggingInterceptor.Level.NONE) {
            return chain.proceed(request);
        }
        b.logger.log(b.tag, b.prefix + request.method() + ' ' + request.url() + '\n' + request.headers());
        Response response = chain.proceed(request);
        String body = b.level == HttpLoggingInterceptor.Level.BODY
                ? response.peekBody(b.maxBodyLength * 1024L).string() : "";
        b.logger.log(b.tag, b.prefix + response.code() + ' ' + request.url() + '\n' + body);
        return response;
    }

    public static final class Builder {
        private boolean enabled;
        private HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        private int maxBodyLength = 4;
        private RequestLogger logger = new RequestLogger();
        private String tag = "";
        private String prefix = "";
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder setEnabled(boolean enabled) { this.enabled = enabled; return this; }
        public Builder setLevel(HttpLoggingInterceptor.Level level) { this.level = level; return this; }
        public Builder setMaxBodyLength(int kb) { this.maxBodyLength = kb; return this; }
        public Builder setLogger(RequestLogger logger) { this.logger = logger; return this; }
        public Builder setTag(String tag) { this.tag = tag; return this; }
        public Builder setPrefix(String prefix) { this.prefix = prefix; return this; }
        public Builder addHeader(String name, String value) { headers.put(name, value); return this; }
        public AnimationState build() { return new AnimationState(this); }
    }
}
