/*
 * Tests the app's HTTP helpers against a JDK HttpServer that each test starts on a free loopback
 * port and stops afterwards. Its one handler answers 404 with no body for /missing and 200 with
 * "hello" for every other path. For a POST it first records the query, the X-T header, the
 * Content-Type and the body into upload, which the multipart test then splits apart. Asynchronous
 * GETs report through Answer, and get polls the main looper until a callback lands; the remaining
 * tests call the URL, parameter and plain-text helpers directly.
 */
package app.client.main.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private String base;
    /**
     * volatile because the handler writes it on a server thread and the test thread reads it after
     * uploadFile returns.
     */
    private volatile String upload;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            boolean ok = !x.getRequestURI().getPath().equals("/missing");
            if (x.getRequestMethod().equals("POST")) {
                // The fields are joined with "|" and the body comes last, so a split with limit 4
                // keeps any "|" inside the body in the final part.
                upload = x.getRequestURI().getQuery() + "|" + x.getRequestHeaders().getFirst("X-T") + "|"
                        + x.getRequestHeaders().getFirst("Content-Type") + "|" + new String(x.getRequestBody().readAllBytes(), "UTF-8");
            }
            // A length of -1 tells HttpServer there is no body; 5 matches "hello".
            x.sendResponseHeaders(ok ? 200 : 404, ok ? 5 : -1);
            x.getResponseBody().write(ok ? "hello".getBytes() : new byte[0]);
            x.close();
        });
        server.start();
        // The real port is read back after binding, because port 0 was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Records which thread parsed the reply and which one delivered the answer. Setting failParse
     * makes onParseResponse throw, which shows how a parse error is reported.
     */
    static class Answer extends ResponseCallback {
        boolean failParse;
        /**
         * volatile because onParseResponse runs on a worker thread; answeredOn is set by
         * main-looper tasks, which idle() runs on the test thread.
         */
        volatile Thread parsedOn;
        Thread answeredOn;
        Object result;
        /**
         * -1 marks "no failure yet"; it differs from the 0 reported for a refused connection and
         * from any HTTP code.
         */
        int status = -1;
        String error;

        @Override
        public Object onParseResponse(HttpResponse response) throws Exception {
            parsedOn = Thread.currentThread();
            if (failParse) {
                throw new Exception("bad reply");
            }
            return getRetString(response.bodyStream);
        }

        @Override
        public void onResponse(Object obj) {
            answeredOn = Thread.currentThread();
            result = obj;
        }

        @Override
        public void onFailure(int statusCode, String errorMsg) {
            answeredOn = Thread.currentThread();
            status = statusCode;
            error = errorMsg;
        }
    }

    private static Answer get(String url, boolean failParse) throws Exception {
        Answer a = new Answer();
        a.failParse = failParse;
        HttpUtil.get(url, a);
        // Up to 2000 rounds of 10 ms, about 20 s; each round idles the main looper so posted
        // callbacks run. If none ever arrives, answeredOn stays null and the assertSame below
        // fails.
        for (int i = 0; i < 2000 && a.answeredOn == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper().getThread(), a.answeredOn);
        return a;
    }

    @Test
    public void getParsesOnAWorkerAndAnswersOnTheMainThread() throws Exception {
        Answer ok = get(base + "/ok", false);
        assertEquals("hello", ok.result);
        assertNotSame(Looper.getMainLooper().getThread(), ok.parsedOn);
        assertEquals(404, get(base + "/missing", false).status);
        Answer bad = get(base + "/ok", true);
        // A parse exception reaches onFailure with the response's status, 200, and the exception's
        // message.
        assertEquals(200, bad.status);
        assertEquals("bad reply", bad.error);
        int port;
        // The socket binds a free port and is closed at once, so nothing listens there and the GET
        // is refused; the client reports status 0 with a non-null message.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Answer refused = get("http://127.0.0.1:" + port + "/", false);
        assertEquals(0, refused.status);
        assertNotNull(refused.error);
    }

    @Test
    public void urlsGetTheirQuery() {
        Map<String, String> p = new LinkedHashMap<>();
        // An empty map returns the URL unchanged, with no "?".
        assertEquals("http://h/s", ApiClient.INSTANCE.getUrl("http://h/s", p));
        p.put("q", "a b&c");
        p.put("n", "1");
        // Values are form-encoded, so a space becomes "+" and "&" becomes "%26"; the LinkedHashMap
        // keeps q before n.
        assertEquals("http://h/s?q=a+b%26c&n=1", ApiClient.INSTANCE.getUrl("http://h/s", p));
        // An existing query is extended with "&" rather than a second "?".
        assertEquals("http://h/s?x=1&q=a+b%26c&n=1", ApiClient.INSTANCE.getUrl("http://h/s?x=1", p));
        Activity a = Robolectric.buildActivity(Activity.class).get();
        assertEquals("&app.browser.main&0", AppUtil.getParas(a, "http://h/k?id=2"));
    }

    @Test
    public void uploadSendsAMultipartBody() throws Exception {
        File dir = Files.createTempDirectory("up").toFile();
        File main = new File(dir, "a.txt");
        File extra = new File(dir, "b.txt");
        Files.write(main.toPath(), "FIRST".getBytes());
        Files.write(extra.toPath(), "SECOND".getBytes());
        // Arguments in order: the URL, the main file, extra files, form fields, the part name
        // "file", the part content type, request headers, query parameters and a final null.
        HttpResponse r = new HttpExecutor().uploadFile(base + "/up", main, Collections.singletonList(extra),
                Collections.singletonMap("user", "u1"), "file", "text/plain",
                Collections.singletonMap("X-T", "7"), Collections.singletonMap("k", "v"), null);
        assertEquals(200, r.statusCode);
        String[] parts = upload.split("\\|", 4);
        assertEquals("k=v", parts[0]);
        assertEquals("7", parts[1]);
        // The boundary is recovered by stripping the header's prefix, so the test does not depend
        // on how the boundary is generated.
        String boundary = parts[2].replace("multipart/form-data; boundary=", "");
        String body = parts[3];
        // Form fields precede files; each part is a boundary line, its headers, a blank line, the
        // value and a CRLF.
        assertTrue(body.startsWith("--" + boundary + "\r\nContent-Disposition: form-data; name=\"user\"\r\n\r\nu1\r\n"));
        // The main file is sent with the filename "file", while extra files keep their own names.
        assertTrue(body.contains("name=\"file\"; filename=\"file\"\r\nContent-Type: text/plain\r\n\r\nFIRST\r\n"));
        assertTrue(body.contains("name=\"file\"; filename=\"b.txt\"\r\nContent-Type: text/plain\r\n\r\nSECOND\r\n"));
        assertTrue(body.endsWith("--" + boundary + "--\r\n"));
    }

    @Test
    public void plainTextJoinsValuesInKeyOrder() {
        Map<String, String> p = new LinkedHashMap<>();
        // A null map gives "".
        assertEquals("", CryptoUtils.generatePlainText(null));
        p.put("c", "3");
        p.put("a", "1");
        p.put("b", "2");
        // Values are joined in sorted key order a, b, c, so the result is "123" even though they
        // were inserted as c, a, b.
        assertEquals("123", CryptoUtils.generatePlainText(p));
    }
}
