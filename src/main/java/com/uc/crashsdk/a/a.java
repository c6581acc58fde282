/*
 * Static logging helpers with two gates: the one-argument methods and the tagged a overloads log
 * through Log2 only when g.P() returns true, while the two-argument b, c and d always log, via
 * JNIBridge.nativeLog when b.d_3 is set and Log2 otherwise.
 */
package com.uc.crashsdk.a;

import app.log.core.Log2;

import com.uc.crashsdk.JNIBridge;

public final class a {
  public static void a(String paramString) {
    if (!com.uc.crashsdk.g.P())
      return; 
    Log2.logFormatted("crashsdk", paramString);
  }
  
  public static void d(String paramString1, String paramString2) {
    if (com.uc.crashsdk.b.d_3) {
      // Native-routed calls pass a fixed level, 6 here, 4 in b and 5 in c, and return so nothing
      // is also written through Log2.
      JNIBridge.nativeLog(6, paramString1, paramString2);
      return;
    } 
    Log2.errorFormatted(paramString1, paramString2);
  }
  
  public static void b(String paramString1, String paramString2) {
    if (com.uc.crashsdk.b.d_3) {
      JNIBridge.nativeLog(4, paramString1, paramString2);
      return;
    } 
    Log2.fatalWithTag(paramString1, paramString2);
  }
  
  public static void a(String paramString1, String paramString2) {
    if (!com.uc.crashsdk.g.P())
      return; 
    Log2.fatalWithTag(paramString1, paramString2);
  }
  
  public static void b(String paramString) {
    if (!com.uc.crashsdk.g.P())
      return; 
    Log2.debugFormatted("crashsdk", paramString);
  }
  
  public static void a(String paramString1, String paramString2, Throwable paramThrowable) {
    if (!com.uc.crashsdk.g.P())
      return; 
    if (paramThrowable == null) {
      // A null Throwable falls back to the plain error form.
      Log2.errorFormatted(paramString1, paramString2);
      return;
    } 
    Log2.errorWithThrowable(paramString1, paramString2, paramThrowable);
  }
  
  public static void c(String paramString1, String paramString2) {
    if (com.uc.crashsdk.b.d_3) {
      JNIBridge.nativeLog(5, paramString1, paramString2);
      return;
    } 
    Log2.debugFormatted(paramString1, paramString2);
  }
}
