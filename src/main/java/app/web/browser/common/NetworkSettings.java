/*
 * Holds one static mutable flag shared across the process, false at start.
 */
package app.web.browser.common;

public class NetworkSettings {
    /** 网络良好时（图片模式 1）才加载图片；没有代码写它 */
    public static boolean networkFlag = false;
}
