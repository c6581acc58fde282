/*
 * Builds Retrofit service proxies on OkHttp clients that are created lazily and cached in four
 * static slots, one per combination of the modifyUrl and addCache flags. init must run first,
 * because building a client and the offline cache rewrite both read the stored application
 * context. All clients share one header interceptor, so setToken changes the header on later
 * requests from every client. The transformer, configurer and debug flag are read only at build
 * time, so a cached client keeps the setup it was built with.
 */
package app.binding.network;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import app.binding.network.logging.AnalyticsClient;
import app.binding.network.logging.AnimationState;
import app.binding.network.logging.RequestLogger;

import app.binding.cache.NetworkUtils;
import app.crypt.strings.StringDecoder;
import app.json.GsonProvider;
import app.log.core.Log2;

import com.jni.strings.NativeStringDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpServiceFactory {

  public static final int LIMIT = 12;

  /**
   * Read only when a client is first built, so changing it later does not affect clients already
   * cached.
   */
  public static boolean debugEnabled;

  private static Context appContext;

  private static RequestTransformer requestTransformer;
  private static HttpConfigurer configurer;
  /**
   * Indexed by clientIndex; a slot is filled once and reused for every later call with the same
   * flags.
   */
  private static OkHttpClient[] clientCache = new OkHttpClient[4];

  private static final RequestTransformer defaultTransformer = new RequestTransformer() {
    @Override
    public Converter.Factory transformRequest(Converter.Factory factory) {
      return factory;
    }

    @Override
    public CallAdapter.Factory transformResponse(CallAdapter.Factory factory) {
      return factory;
    }
  };

  private static final Interceptor cacheControlInterceptor = new Interceptor() {
    @Override
    public Response intercept(Chain chain) throws IOException {
      Response response = chain.proceed(chain.request());
      // The header is only rewritten when the network check fails
      if (!NetworkUtils.isConnected(getAppContext())) {
        // 28 days in seconds: 28 × 86,400 = 2,419,200, appended to a fixed prefix to form the
        // header value.
        long maxAge = TimeUnit.DAYS.toSeconds(28);
        String cacheControl =
            NativeStringDecoder.decodeString(new byte[]{}, 4) + maxAge;
        return response
            .newBuilder()
            .header(
                NativeStringDecoder.decodeString(new byte[]{}, 64),
                cacheControl)
            .build();
      } else {
        return response;
      }
    }
  };

  /**
   * Its prefix is built once at class load around the device SDK level; setToken only ever appends
   * to that prefix.
   */
  private static final HeaderInterceptor headerInterceptor =
      new HeaderInterceptor(
          StringDecoder.decodeAndDecrypt(new byte[]{}, 243) + Build.VERSION.SDK_INT + StringDecoder.decodeAndDecrypt(new byte[]{}, 38));

  public static final String NAME = StringDecoder.decodeAndDecrypt(new byte[]{}, 7);

  private HttpServiceFactory() {}

  public static void init(Context context) {
    // Only the first call stores a context, and it keeps the application context rather than the
    // caller's; later calls are ignored.
    if (appContext == null) {
      appContext = context.getApplicationContext();
    }
  }

  @NonNull
  public static Context getAppContext() {
    return appContext;
  }

  public static void setRequestTransformer(@NonNull RequestTransformer requestTransformer) {
    HttpServiceFactory.requestTransformer = requestTransformer;
  }

  public static void setToken(String token) {
    headerInterceptor.setToken(token);
  }

  public static void setConfigurer(@NonNull HttpConfigurer configurer) {
    HttpServiceFactory.configurer = configurer;
  }

  /**
   * Returns the cached client for these flags or builds one; the header interceptor is added
   * first, so it is outermost and wraps the cache-control rewrite.
   */
  @NonNull
  public static OkHttpClient createClient(boolean modifyUrl, boolean addCache) {
    int index = clientIndex(modifyUrl, addCache);
    OkHttpClient client = clientCache[index];
    if (client == null) {
      OkHttpClient.Builder builder =
          new OkHttpClient.Builder()
              .proxySelector(
                  new ProxySelector() {
                    @Override
                    public List<Proxy> select(URI uri) {
                      return Collections.singletonList(Proxy.NO_PROXY);
                    }

                    @Override
                    public void connectFailed(URI uri, SocketAddress socketAddress, IOException e) {}
                  });

      builder =
          builder.addInterceptor(headerInterceptor);
      if (addCache) {
        builder = builder.addInterceptor(cacheControlInterceptor);
      }

      File httpCacheDirectory = new File(getAppContext().getCacheDir(), NativeStringDecoder.decodeString(new byte[]{}, 47));
      // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache in a subdirectory of the app cache
      // directory.
      builder = builder.cache(new Cache(httpCacheDirectory, 10 * 1024 * 1024));

      // The configurer runs before the timeouts below, so any timeouts it sets are overwritten;
      // when modifyUrl is false, its redirect settings are overwritten as well.
      if (configurer != null) {
        configurer.configureClient(builder);
      }

      if (debugEnabled) {
        Log2.verbose(NativeStringDecoder.decodeString(new byte[]{}, 216));
        builder.addInterceptor(new AnimationState.Builder()
            .setEnabled(true)
            .setLevel(AnalyticsClient.instance2)
            .setMaxBodyLength(4)
            .setLogger(new RequestLogger())
            .setTag(StringDecoder.decodeAndDecrypt(new byte[]{}, 207))
            .setPrefix(NativeStringDecoder.decodeString(new byte[]{}, 112))
            .addHeader(StringDecoder.decodeAndDecrypt(new byte[]{}, 89), StringDecoder.decodeAndDecrypt(new byte[]{}, 39))
            .build()
            );
      } else {
        Log2.verbose(NativeStringDecoder.decodeString(new byte[]{}, 0));
      }

      // Clients built with modifyUrl false follow no redirects, plain or TLS, so redirect
      // responses reach the caller as they are.
      if (!modifyUrl) {
        builder.followRedirects(false);
        builder.followSslRedirects(false);
      }

      builder.connectTimeout(10, TimeUnit.SECONDS);
      builder.writeTimeout(30, TimeUnit.SECONDS);
      builder.readTimeout(30, TimeUnit.SECONDS);

      clientCache[index] = client = builder.build();
    }
    return client;
  }

  /**
   * Normalises baseUrl, passes the Gson converter and the RxJava3 call adapter through the active
   * transformer, and attaches the cached client for the same flags.
   */
  @NonNull
  public static <S> S createService(
      @NonNull Class<S> serviceClass, @Nullable String baseUrl, boolean modifyUrl, boolean addCache) {
    if (baseUrl == null) {
      baseUrl = "";
    } else {
      // A non-empty URL whose last character is not '/' gets a fixed suffix appended; null becomes
      // empty, and an empty URL is left unchanged.
      if (baseUrl.length() > 0 && baseUrl.charAt(baseUrl.length() - 1) != '/') {
        baseUrl = baseUrl + StringDecoder.decodeAndDecrypt(new byte[]{}, 38);
      }
    }

    RequestTransformer transformer = requestTransformer != null ? requestTransformer : defaultTransformer;

    Retrofit.Builder builder =
        new Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(transformer.transformRequest(GsonConverterFactory.create(GsonProvider.get())))
            .addCallAdapterFactory(
                transformer.transformResponse(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())))
            .client(createClient(modifyUrl, addCache));

    // configureService runs last before build, so it can override anything set above, including
    // the client.
    if (configurer != null) {
      configurer.configureService(serviceClass, builder);
    }

    return builder.build().create(serviceClass);
  }

  /**
   * Maps the flags to a slot: (true, false) gives 0, (true, true) gives 1, (false, false) gives 2
   * and (false, true) gives 3.
   */
  private static int clientIndex(boolean modifyUrl, boolean addCache) {
    if (modifyUrl) {
      if (addCache) return 1;
      return 0;
    } else {
      if (!addCache) return 2;
      return 3;
    }
  }

  public interface RequestTransformer {

    Converter.Factory transformRequest(Converter.Factory factory);

    CallAdapter.Factory transformResponse(CallAdapter.Factory factory);
  }

  public interface HttpConfigurer {

    void configureService(Class<?> serviceClass, Retrofit.Builder builder);

    void configureClient(OkHttpClient.Builder builder);
  }

  /**
   * Adds one header to each request, holding the prefix alone or the prefix followed by the
   * current token.
   */
  public static class HeaderInterceptor implements Interceptor {
    private String headerValue;
    private String tokenPrefix;

    private HeaderInterceptor(String token) {
      tokenPrefix = token;
      headerValue = token;
    }

    /**
     * A null or empty token resets the value to the bare prefix; for example, token "abc" gives
     * the prefix followed by "abc".
     */
    public synchronized void setToken(String token) {
      if (!TextUtils.isEmpty(token)) {
        headerValue = tokenPrefix + token;
      } else {
        headerValue = tokenPrefix;
      }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
      Request original = chain.request();
      // The field is read once into a local, so the emptiness check and the header use the same
      // value even if setToken runs in between.
      final String token = headerValue;

      if (!TextUtils.isEmpty(token)) {
        Request.Builder builder = original.newBuilder();
        // header() replaces any existing value with that name instead of adding a second one.
        builder.header(StringDecoder.decodeAndDecrypt(new byte[]{}, 143), token);
        builder.method(original.method(), original.body());
        return chain.proceed(builder.build());
      }

      return chain.proceed(original);
    }
  }
}
