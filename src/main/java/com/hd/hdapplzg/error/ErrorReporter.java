/*
 * Routes request failures to the Android error log through one shared instance.
 */
package com.hd.hdapplzg.error;

import android.util.Log;

/**
 * 请求失败的去处：api.ApiClient 经 getReporter() 报告，api2.MallApi 经 getHandler() 处理。
 * 两者都把错误写进日志，调用方的回调不会收到它。
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static ErrorReporter instance;

    public interface Reporter {
        void report(Throwable throwable);
    }

    public interface Handler {
        void handle(Throwable throwable);
    }

    private final LogSink sink = new LogSink();

    /**
     * Lazy creation is synchronized, so two threads making the first call cannot build two
     * instances.
     */
    public static synchronized ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    /**
     * getReporter and getHandler return the same LogSink object, so both paths share one logging
     * behavior.
     */
    public Reporter getReporter() {
        return sink;
    }

    public Handler getHandler() {
        return sink;
    }

    private static class LogSink implements Reporter, Handler {
        @Override
        public void report(Throwable throwable) {
            // Logs with the throwable attached, so the stack trace appears in logcat; nothing is
            // rethrown.
            Log.e(TAG, "request failed", throwable);
        }

        @Override
        public void handle(Throwable throwable) {
            Log.e(TAG, "request failed", throwable);
        }
    }
}
