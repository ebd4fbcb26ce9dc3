/*
 * Thread pool whose keep-alive time is given in seconds and whose queue is an unbounded
 * LinkedBlockingQueue.
 */
package app.web.browser.common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ProxyThreadPool extends ThreadPoolExecutor {

    public ProxyThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
        // Because an unbounded queue never fills, ThreadPoolExecutor never starts threads beyond
        // corePoolSize.
        super(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }
}
