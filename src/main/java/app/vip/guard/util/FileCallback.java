/*
 * Works as a ResponseCallback that streams an HTTP response body into a file, then passes that
 * File to the subclass's typed onResponse. onParseResponse creates the directory and copies the
 * body, and its return value is the object later given to onResponse(Object).
 */
package app.vip.guard.util;

import app.client.main.net.HttpResponse;
import app.client.main.net.ResponseCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Saves a response body as destDir/destFileName; onResponse(File) then runs on the main thread. */
public abstract class FileCallback extends ResponseCallback {
    final String destDir;
    final String destFileName;

    public FileCallback(String destDir, String destFileName) {
        this.destDir = destDir;
        this.destFileName = destFileName;
    }

    public abstract void onResponse(File file);

    @Override
    public Object onParseResponse(HttpResponse response) throws Exception {
        File dir = new File(destDir);
        // The mkdirs result is ignored; if the directory cannot be made, FileOutputStream throws
        // and the exception leaves onParseResponse.
        dir.mkdirs();
        File file = new File(dir, destFileName);
        // Any existing file is overwritten; both streams are closed even if copying throws.
        try (InputStream in = response.bodyStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        return file;
    }

    @Override
    public void onResponse(Object obj) {
        // The cast holds because onParseResponse always returns a File.
        onResponse((File) obj);
    }
}
