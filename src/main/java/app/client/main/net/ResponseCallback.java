/*
 * Subclasses parse the body in onParseResponse on the worker thread and get the result or a
 * failure on the main thread. onSeccess and onError, called from inside the package, decide
 * whether onResponse or onFailure runs; getRetString reads a body stream into a string and closes
 * it.
 */
package app.client.main.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Answer of a request: parsed on the worker thread, delivered on the main thread. */
public abstract class ResponseCallback {

    public abstract Object onParseResponse(HttpResponse response) throws Exception;

    public abstract void onResponse(Object obj);

    public abstract void onFailure(int statusCode, String errorMsg);

    void onSeccess(HttpResponse response) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // Parsing stays on the calling thread so that slow body reads never block the main
            // thread; only delivery is posted.
            Object obj = onParseResponse(response);
            main.post(() -> onResponse(obj));
        } catch (Exception e) {
            // A parse exception becomes onFailure with the real status code, so a 200 with a bad
            // body arrives as 200 plus the exception message.
            main.post(() -> onFailure(response.statusCode, e.getMessage()));
        }
    }

    void onError(HttpResponse response) {
        // Without a stored exception the message is null, and only statusCode tells what failed.
        String msg = response.error != null ? response.error.getMessage() : null;
        new Handler(Looper.getMainLooper()).post(() -> onFailure(response.statusCode, msg));
    }

    protected String getRetString(InputStream in) {
        if (in == null) {
            return null;
        }
        // Try-with-resources closes the stream even when reading fails.
        try (InputStream is = in) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // The bytes are decoded as UTF-8 whatever charset the server declared.
            return bos.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // A read error gives null, the same as a missing stream.
            return null;
        }
    }
}
