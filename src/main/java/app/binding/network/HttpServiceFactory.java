package app.binding.network;

import android.content.Context;

/**
 * The start-up's part of the HTTP service factory (its clients and services wait in src/pending with the
 * classes they need).
 */
public final class HttpServiceFactory {

  public static boolean debugEnabled;

  private static Context appContext;

  private HttpServiceFactory() {}

  public static void init(Context context) {
    if (appContext == null) {
      appContext = context.getApplicationContext();
    }
  }
}
