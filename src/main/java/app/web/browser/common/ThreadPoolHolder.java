/*
 * Lazily creates one shared ProxyThreadPool on the first request and returns that same instance
 * afterwards. The lock ensures that concurrent first calls build only one pool.
 */
package app.web.browser.common;

public class ThreadPoolHolder
{
    private static ProxyThreadPool threadProxyPool = null;

    private static Object lock = new Object();
    public static ProxyThreadPool getThreadProxyPool()
    {
        synchronized(lock){
            if(threadProxyPool == null){
                threadProxyPool = new ProxyThreadPool(5,10,3L);
            }
            return threadProxyPool;
        }
    }
}
