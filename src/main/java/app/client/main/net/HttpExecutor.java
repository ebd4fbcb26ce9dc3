/*
 * Runs HTTP calls on the calling thread with HttpURLConnection: getData for a GET and uploadFile
 * for a multipart POST. Both go through open for timeouts and headers and end in fill, which
 * stores the status, the length and the unread body stream in an HttpResponse. Any exception goes
 * into its error field, and the caller must read and close bodyStream.
 */
package app.client.main.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** Blocking HTTP calls; never throws, errors go into the returned HttpResponse. */
class HttpExecutor {

    HttpResponse getData(String url, Map headers) {
        HttpResponse response = new HttpResponse();
        try {
            fill(response, open(url, headers));
        } catch (Exception e) {
            response.error = e;
        }
        return response;
    }

    /** multipart/form-data POST of the form fields, file and fileList. */
    HttpResponse uploadFile(String url, File file, List fileList, Map formFields, String fileName,
                            String mimeType, Map headers, Map queryParams, ResponseCallback callback) {
        HttpResponse response = new HttpResponse();
        // The boundary is the nano clock in hex, so it changes on each call; it must not occur
        // inside any part's content.
        String boundary = "----" + Long.toHexString(System.nanoTime());
        try {
            // Query params go onto the URL through ApiClient.getUrl, and form fields go into the
            // body.
            HttpURLConnection conn = open(ApiClient.INSTANCE.getUrl(url, queryParams), headers);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Closing the stream ends the body before fill asks for the status, so the response is
            // read only after the whole upload.
            try (OutputStream out = conn.getOutputStream()) {
                if (formFields != null) {
                    for (Object o : formFields.entrySet()) {
                        Map.Entry e = (Map.Entry) o;
                        // Each field is its own part: boundary line, Content-Disposition with the
                        // key, blank line, value, CRLF.
                        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"\r\n\r\n" + e.getValue() + "\r\n");
                    }
                }
                if (file != null) {
                    // A single file uses fileName both as the field name and as the part's
                    // filename.
                    filePart(out, boundary, fileName, fileName, mimeType, file);
                }
                if (fileList != null) {
                    for (Object f : fileList) {
                        // Files from the list share the field name fileName but keep their own
                        // file names.
                        filePart(out, boundary, fileName, ((File) f).getName(), mimeType, (File) f);
                    }
                }
                // The closing boundary has two trailing dashes; without it the body is left
                // unterminated.
                write(out, "--" + boundary + "--\r\n");
            }
            fill(response, conn);
        } catch (Exception e) {
            response.error = e;
        }
        return response;
    }

    private static HttpURLConnection open(String url, Map headers) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Ten seconds for the connect and ten for each read; a timeout ends up in the response's
        // error.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (headers != null) {
            for (Object o : headers.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
            }
        }
        return conn;
    }

    /** Status and body stream (left open for onParseResponse). */
    private static void fill(HttpResponse response, HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        // For codes from 400 up the body is on the error stream, and getInputStream would throw.
        response.bodyStream = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        // This is -1 when the server sends no Content-Length.
        response.contentLength = conn.getContentLength();
        response.statusCode = code;
    }

    private static void filePart(OutputStream out, String boundary, String name, String filename,
                                 String mimeType, File file) throws IOException {
        write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + filename + "\"\r\nContent-Type: " + mimeType + "\r\n\r\n");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        // CRLF after the file bytes, ahead of the next boundary line.
        write(out, "\r\n");
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }
}
