/*
 * Stand-in for the ByteDance AppLog SDK (com.bytedance.applog), which no registry serves: the log sink that
 * the app hands to InitConfig. Only the members that the app implements.
 */
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable throwable);
}
