/*
 * Shared holder of one cached thread pool and of a helper that appends encoded query parameters to
 * a URL; HttpUtil and HttpExecutor both reach it through INSTANCE.
 */
package app.client.main.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ApiClient {
    static final ApiClient INSTANCE = new ApiClient();

    /**
     * Cached pool: a new thread is made for each request when none is idle, so requests run in
     * parallel without a bound.
     */
    final ExecutorService executor = Executors.newCachedThreadPool();

    /** url with the URL-encoded params appended as a query. */
    String getUrl(String url, Map params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Keeps a query the URL already has: url a?x=1 with {q=a b} gives a?x=1&q=a+b.
        char sep = url.contains("?") ? '&' : '?';
        for (Object o : params.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            sb.append(sep).append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            sep = '&';
        }
        return sb.toString();
    }

    private static String encode(Object s) {
        try {
            return URLEncoder.encode(String.valueOf(s), StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
