/*
 * Plain mutable holder for an HTTP result: its status code, body streams, length and any caught
 * error.
 */
package app.client.main.net;

import java.io.InputStream;

public class HttpResponse {
  public int statusCode;
  public InputStream bodyStream;
  public long contentLength;
  public InputStream content;
  public Exception error;

}
