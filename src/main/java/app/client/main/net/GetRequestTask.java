/*
 * Runnable for a GET request. run builds the full URL from url and params through
 * ApiClient.getUrl, then fetches it with a new HttpExecutor. Status 200 goes to onSeccess and
 * every other status goes to onError.
 */
package app.client.main.net;

import java.net.HttpURLConnection;
import java.util.Map;

class GetRequestTask implements Runnable {
    final ApiClient apiClient;
    final String url;
    final Map params;
    final Map headers;
    final ResponseCallback callback;

    GetRequestTask(ApiClient client, String url,
                   Map params, Map headers, ResponseCallback callback) {
        this.apiClient = client;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public void run() {

        // The params become part of the URL only when run executes, so the map's contents at that
        // moment are what gets sent.
        final String u = apiClient.getUrl(url, params);
        HttpResponse response = new HttpExecutor().getData(u, headers);

        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            callback.onSeccess(response);
        } else {
            callback.onError(response);
        }
    }
}
