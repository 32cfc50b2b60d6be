/*
 * Integer result codes sent to script callbacks: OK is zero, and each kind of failure has its own
 * code.
 */
package com.melvolix.game.constant;

public class ResultCode {
    public static int OK = 0;

    public static int INIT_ERROR = 2037;
    public static int LOGIN_ERROR = 2038;
    public static int RESULT_ERROR = 2039;
    // 广告正在加载, 等待...
    public static int AD_LOADING = 2042;
    public static int MISC_ERROR = 2072;
}
