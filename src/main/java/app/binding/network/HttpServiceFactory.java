package app.binding.network;

import android.content.Context;

/**
 * The HTTP service factory's start-up part; its clients and services wait in src/pending as
 * HttpServiceFactory.2.java (an A.2 file: its members move here once the classes they need exist).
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
