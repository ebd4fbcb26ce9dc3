/*
 * Entry point for a GET: queues a GetRequestTask with no headers or params on ApiClient's shared
 * pool and returns at once.
 */
package app.client.main.net;

public class HttpUtil {

    /** Asynchronous GET; the answer goes to cb. */
    public static void get(String url, ResponseCallback cb) {
        ApiClient.INSTANCE.executor.execute(new GetRequestTask(ApiClient.INSTANCE, url, null, null, cb));
    }
}
