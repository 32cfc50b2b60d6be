/*
 * Writes Android log lines tagged with the calling file's name and prefixed with the caller's
 * method, file and line. Each public method takes a stack trace, captureCaller copies the caller's
 * frame into the static fields, and formatMessage reads them back.
 */
package com.melvolix.game.util;

import android.util.Log;

public class LogUtils {

    static String fileName;
    static int lineNumber;
    static String methodName;

    private static String formatMessage(String msg) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("==").append(methodName)
                .append("(").append(fileName)
                .append(":").append(lineNumber).append(")")
                .append("==:").append(msg);
        return buffer.toString();
    }

    public static boolean isDebugEnabled() {
        // Always false, so debug never writes anything.
        return false;
    }

    /**
     * captureCaller: log caller info.
     */
    private static void captureCaller(StackTraceElement stack[]) {
        // Frame 0 is the debug, info or error method that created the Throwable and frame 1 is its
        // caller, so captureCaller must be called directly from those methods.
        fileName = stack[1].getFileName();
        methodName = stack[1].getMethodName();
        lineNumber = stack[1].getLineNumber();
    }

    public static void debug(String msg) {
        if (!isDebugEnabled()) {
            return;
        }
        // 定位打印行
        captureCaller(new Throwable().getStackTrace());
        Log.d(fileName, formatMessage(msg));
    }

    public static void info(String msg) {
        // 定位打印行
        captureCaller(new Throwable().getStackTrace());
        Log.i(fileName, formatMessage(msg));
    }

    public static void error(String msg) {
        // 定位打印行
        captureCaller(new Throwable().getStackTrace());
        Log.e(fileName, formatMessage(msg));
    }
}
